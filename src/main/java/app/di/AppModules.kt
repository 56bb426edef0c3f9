package app.di

class AppModules {

    companion object {
        /**
         * Built once, when the companion is first loaded, from AppModuleInitializer.
         */
        val appModule = cs.d_2.p(AppModuleInitializer)
    }

}
