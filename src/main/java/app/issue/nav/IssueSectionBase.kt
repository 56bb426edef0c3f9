/*
 * Declares a view model that adds nothing to BaseViewModel.
 */
package app.issue.nav

import app.ui.base.BaseViewModel

class IssueSectionBase : BaseViewModel()
