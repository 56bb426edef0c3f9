package app.di.services

import calendar.view.CalendarViewModel

object ServiceModules {

    private object ServiceModuleInit : (rt.a_2) -> Unit {

        override fun invoke(module: rt.a_2) {
            // Registers the definition in the root scope
            val rootScope = ut.a_2.c
            android.support.v4.media.a_2.u(
                ot.a_2(rootScope, CalendarViewModel::class, null, ConsumerServiceFactory, 2),
                module
            )
        }
    }

    /**
     * Initialized once, on first access of ServiceModules, from ServiceModuleInit.
     */
    val serviceModule = cs.d_2.p(ServiceModuleInit)
}
