/*
 * Sets up the root scope on construction. It builds a ScopeInstanceHolder for the root qualifier,
 * keeps it as rootScope, and adds that holder's scope to scopes.
 */
package di.registry

import di.core.KoinInstance
import scope.Scope
import scope.StringValue
import di.scope.ScopeInstanceHolder
import java.util.concurrent.ConcurrentHashMap

class KoinScopeRegistry(koin: KoinInstance) {
    val scopes: HashSet<Scope> = hashSetOf()

    /**
     * Holds reference to root scoped instances
     */
    val rootScope: ScopeInstanceHolder

    init {
        val scopeInstancesMap = ConcurrentHashMap<StringValue, ScopeInstanceHolder>()
        rootScope = ScopeInstanceHolder(rootQualifier, koin)
        scopes.add(rootScope.scope)
        scopeInstancesMap[rootScope.qualifier] = rootScope
    }

    companion object {
        /**
         * Every registry uses this same qualifier for its root holder.
         */
        val rootQualifier = StringValue("_root_")
    }
}
