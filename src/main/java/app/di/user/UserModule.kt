package app.di.user

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val userModule: Module = module {
    // Each ViewModel request is built through UserViewModelDefinition.
    viewModel(definition = UserViewModelDefinition)
}
