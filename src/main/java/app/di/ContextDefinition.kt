package app.di

import android.content.Context
import app.platform.DeviceInfo

/**
 * Builds DeviceInfo from the Context the scope resolves by class alone.
 */
object ContextDefinition : Function2<vt.h_2, st.a_2, Any> {
    override fun invoke(scope: vt.h_2, parameters: st.a_2): Any {
        return DeviceInfo(context = scope.a(null, Context::class, null))
    }
}
