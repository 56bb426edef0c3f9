package account

import org.koin.dsl.module
import org.koin.androidx.viewmodel.dsl.viewModel  // B6-TEMP

/**
 * Loaded by MaticApplication. Profile, edit profile and promo codes. viewmodel2.AppModules.appModule registers their view models; it is pointed at here once they build.
 */
val accountModule = module {
    viewModel { app.profile.actions.ProfileViewModel(get(), get()) }  // B6-TEMP
    viewModel { app.profile.edit.EditProfileViewModel(get()) }  // B6-TEMP
}
