/*
 * Defines a Koin module of view model factories. Each get() resolves one constructor argument from
 * the container when the view model is created, so those types must be declared in a loaded module
 * or creation fails.
 */
package viewmodel2

import app.profile.actions.ProfileViewModel
import app.profile.edit.EditProfileViewModel
import app.standalone.StandaloneViewModel
import legal.ui.LegalViewModel
import org.koin.dsl.module
import org.koin.androidx.viewmodel.dsl.viewModel
import promocodes.ui.PromoCodesViewModel

object AppModules {

    val appModule = module {

        viewModel {
            ProfileViewModel(
                    get(),
                    get()
            )
        }

        viewModel {
            EditProfileViewModel(get())
        }

        viewModel {
            PromoCodesViewModel(
                    get()
            )
        }

        viewModel {
            StandaloneViewModel()
        }

        viewModel { LegalViewModel() }

    }
}
