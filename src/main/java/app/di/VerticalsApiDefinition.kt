package app.di

import app.connectivity.ConnectivityState

object VerticalsApiDefinition : Function2<vt.h_2, st.a_2, Any> {
    override fun invoke(scope: vt.h_2, parameters: st.a_2): Any {
        // Uses neither scope nor parameters; returns a new ConnectivityState each call.
        return ConnectivityState()
    }
}
