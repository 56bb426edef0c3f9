/*
 * Adds nothing to BaseViewModel. Despite its name, it is a view model, not a fragment.
 */
package webview

import app.ui.base.BaseViewModel

class WebViewFragmentBase : BaseViewModel()
