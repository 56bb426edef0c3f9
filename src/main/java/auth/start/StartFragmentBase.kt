/*
 * Declares an empty view model that has only what BaseViewModel supplies.
 */
package auth.start

import app.ui.base.BaseViewModel

class StartFragmentBase : BaseViewModel() {

}
