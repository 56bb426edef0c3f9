package app.di

object PaymentCardDefinition : Function2<vt.h_2, st.a_2, Any> {
    override fun invoke(scope: vt.h_2, parameters: st.a_2): Any {
        // Uses neither scope nor parameters; AppModuleInitializer binds this as a singleton.
        return yt.a_2.a_3(yt.p_2.u())
    }
}
