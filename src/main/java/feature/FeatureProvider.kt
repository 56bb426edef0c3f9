package feature

import org.koin.dsl.module

/**
 * Loaded by MaticApplication. Feature screens' view models that no other module names.
 */
val featureProvider = module {
}
