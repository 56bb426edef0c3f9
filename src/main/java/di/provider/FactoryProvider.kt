package di.provider

import definition.Factory
import resolution.ResolutionContext

/**
 * Provides instances which are created per request
 *
 * @param[factory] object which is responsible for creating objects
 */
class FactoryProvider<T>(factory: Factory<T>) : BaseProvider<T>(factory) {

    /**
     * Each call goes straight to resolve, so every request builds a new instance.
     */
    override fun create(context: ResolutionContext): T = resolve(context)
}
