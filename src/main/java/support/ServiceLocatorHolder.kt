/*
 * Exposes HmsConfig from Koin lazily, built by CoroutineUtils.createLazy with 1.
 */
package support

import app.platform.HmsConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import util.coroutines.CoroutineUtils

object ServiceLocatorHolder : KoinComponent {
    val service: Lazy<HmsConfig> = CoroutineUtils.createLazy(1) { get() }
}
