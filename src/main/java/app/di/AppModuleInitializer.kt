package app.di

import app.connectivity.AppNavigator
import app.connectivity.ConnectivityState
import app.connectivity.DeepLinkRouter
import app.connectivity.RetryQueue
import app.platform.DeviceInfo
import org.koin.core.module.Module
import org.threeten.bp.Clock

/**
 * Registers every app binding under the root qualifier.
 */
object AppModuleInitializer : Function1<Module, Unit> {

    override fun invoke(module: Module) {
        // Singletons; when the module creates at start, each is also queued for eager creation
        module.single { ContextDefinition(this, it) as DeviceInfo }
        // If the module does not create at start, nothing is queued and each singleton is built
        // only on its first request.
        // Singletons are shared, so every resolution returns the same ConnectivityState.
        module.single { VerticalsApiDefinition(this, it) as ConnectivityState }
        module.single { VerticalsDefinition(this, it) as RetryQueue }
        module.single { PaymentCardDefinition(this, it) as Clock }

        // Factories
        module.factory { NavigationDefinition(this, it) as AppNavigator }
        module.factory { ServiceDefinition(this, it) as DeepLinkRouter }
        // Callers resolve this as network.service.AppNavigator; asking for ActivityDialogController
        // matches no binding here.
        module.factory { ActivityDefinition(this, it) as network.service.AppNavigator }
    }

}
