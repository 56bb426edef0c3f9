/*
 * Holds the ViewState passed to restoreState, null until then; the private setter blocks other
 * outside writes.
 */
package app.state

import app.ui.base.BaseViewModel
import ui.viewstate.ViewModelContract
import ui.viewstate.ViewState

class StateHolder : BaseViewModel(), ViewModelContract<ViewState> {
    final override var state: ViewState? = null
        private set

    override fun restoreState(state: ViewState) {
        this.state = state
    }
}
