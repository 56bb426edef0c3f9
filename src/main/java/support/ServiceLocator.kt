/*
 * Resolves HmsConfig from Koin on first use, then returns that same instance.
 */
package support

import app.platform.HmsConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object ServiceLocator : KoinComponent {
    private val serviceLazy: Lazy<HmsConfig> = lazy(LazyThreadSafetyMode.PUBLICATION) { get() }
    fun resolveService(): HmsConfig {
        return serviceLazy.value
    }

}
