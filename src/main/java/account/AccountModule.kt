package account

import legal.ui.LegalViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import promocodes.ui.PromoCodesViewModel

/**
 * Loaded by MaticApplication. Profile, edit profile and promo codes. viewmodel2.AppModules.appModule registers their view models; it is pointed at here once they build.
 */
val accountModule = module {
    viewModel { LegalViewModel() }  // B6 LegalViewModel
    viewModel { PromoCodesViewModel(get()) }  // B6-TEMP
}
