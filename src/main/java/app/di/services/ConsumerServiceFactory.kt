package app.di.services

import calendar.view.CalendarViewModel
import vt.h_2

object ConsumerServiceFactory : (h_2, st.a_2) -> CalendarViewModel {

    /**
     * Ignores scope and parameters; each call returns a new CalendarViewModel.
     */
    override fun invoke(scope: h_2, parametersHolder: st.a_2): CalendarViewModel {
        return CalendarViewModel()
    }
}
