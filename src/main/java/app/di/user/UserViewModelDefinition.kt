package app.di.user

import app.main.MainViewModel
import org.koin.core.definition.Definition

/**
 * get() resolves the AddressRepositoryHolder from Koin; it must be declared in a loaded module, or
 * creating MainViewModel fails.
 */
val UserViewModelDefinition: Definition<MainViewModel> = {
    MainViewModel(
        addressUseCase = get()
    )
}
