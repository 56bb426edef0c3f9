package app.di

import app.connectivity.AppNavigator
import app.connectivity.ConnectivityState
import app.connectivity.DeepLinkRouter
import app.connectivity.RetryQueue
import app.platform.DeviceInfo
import network.service.DialogController

/**
 * Registers every app binding under the root qualifier.
 */
object AppModuleInitializer : Function1<rt.a_2, Unit> {

    override fun invoke(module: rt.a_2) {
        val rootQualifier = ut.a_2.c

        // Singletons (kind 1); when the module creates at start, each is also queued for eager creation
        val deviceInfoFactory = a2.a_2.q(ot.a_2(rootQualifier, DeviceInfo::class, null, ContextDefinition, 1), module)
        // If module.a is false, nothing is queued and each singleton is built only on its first
        // request.
        if (module.a) {
            module.c.add(deviceInfoFactory)
        }
        // Kind 1 entries are shared, so every resolution returns the same ConnectivityState.
        val connectivityStateFactory = a2.a_2.q(ot.a_2(rootQualifier, ConnectivityState::class, null, VerticalsApiDefinition, 1), module)
        if (module.a) {
            module.c.add(connectivityStateFactory)
        }
        val retryQueueFactory = a2.a_2.q(ot.a_2(rootQualifier, RetryQueue::class, null, VerticalsDefinition, 1), module)
        if (module.a) {
            module.c.add(retryQueueFactory)
        }
        val clockFactory = a2.a_2.q(ot.a_2(rootQualifier, yt.a_2::class, null, PaymentCardDefinition, 1), module)
        if (module.a) {
            module.c.add(clockFactory)
        }

        // Factories (kind 2)
        android.support.v4.media.a_2.u(ot.a_2(rootQualifier, AppNavigator::class, null, NavigationDefinition, 2), module)
        android.support.v4.media.a_2.u(ot.a_2(rootQualifier, DeepLinkRouter::class, null, ServiceDefinition, 2), module)
        // Callers resolve this as DialogController; asking for ActivityDialogController matches no
        // binding here.
        android.support.v4.media.a_2.u(ot.a_2(rootQualifier, DialogController::class, null, ActivityDefinition, 2), module)
    }

}
