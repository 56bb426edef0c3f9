package support

import app.platform.HmsConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import util.coroutines.CoroutineUtils

/**
 * Resolves HmsConfig from Koin through a lazy, so Koin must be started before the first call.
 */
object ServiceLocator : KoinComponent {
    private val serviceLazy: Lazy<HmsConfig> = CoroutineUtils.createLazy(1) { get() }
    fun resolveService(): HmsConfig {
        return serviceLazy.value
    }

}
