/*
 * Declares the Koin definitions for the main, start, sign-in, sign-up and verify screens. Each
 * view model resolves its dependencies with get(). One CallbackManager instance is shared by
 * everything that resolves it, and each StateHolder request gets a new instance.
 */
package app.di.user

import app.auth.signin.SignInViewModel
import app.signup.SignUpViewModel
import app.verify.VerifyViewModel
import app.state.StateHolder
import auth.start.StartFragmentBase
import auth.start.StartViewModel
import com.facebook.CallbackManager
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val userModule: Module = module {
    viewModel(definition = UserViewModelDefinition)

    // The start screen and its Facebook sign-in.
    viewModel { StartViewModel() }
    viewModel { StartFragmentBase() }
    viewModel { SignInViewModel(get()) }
    viewModel { SignUpViewModel(get()) }
    viewModel { VerifyViewModel(get()) }
    single { CallbackManager.Factory.create() }
    // SuppliersLogosView's view model, injected by the view itself.
    factory { StateHolder() }
}
