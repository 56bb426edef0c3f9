package legal.ui

import app.ui.base.BaseViewModel

/** The legal screen's view model: it only reads the remote config (BaseViewModel.config), for the pages' URLs. */
class LegalViewModel : BaseViewModel()
