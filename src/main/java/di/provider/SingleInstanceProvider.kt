package di.provider

import definition.Factory
import resolution.ResolutionContext

/**
 * Makes object created at most once, and store it inside provider
 * Next time when instance is requested it will return it
 *
 * @param[factory] object which is responsible for creating objects
 */
class SingleInstanceProvider<T>(factory: Factory<T>) : BaseProvider<T>(factory) {

    private var instance: T? = null

    /**
     * Before the first creation this falls through to the base resolve; afterwards it returns the
     * stored instance.
     */
    override fun resolve(context: ResolutionContext): T {
        return if (instance == null) {
            super.resolve(context)
        } else {
            instance ?: error("Single instance created couldn't return value")
        }
    }

    override fun create(context: ResolutionContext): T {
        // The lock makes concurrent first requests store only one instance, which later calls
        // reuse.
        synchronized(this) {
            if (instance == null) {
                instance = resolve(context)
            }
        }
        return instance ?: error("Single instance created couldn't return value")
    }
}
