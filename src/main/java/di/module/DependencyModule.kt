/*
 * Keeps a map from Koin index keys to instance factories and rejects a second factory for the same
 * key unless overriding is allowed. register derives the key from the definition's primary type,
 * qualifier and scope qualifier, then declares it without override. Identity rests on a random
 * UUID made for each instance.
 */
package di.module

import org.koin.core.error.DefinitionOverrideException
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.InstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.core.definition.indexKey
import java.util.UUID

class DependencyModule(val isRoot: Boolean = false) {

    val uuid = UUID.randomUUID().toString()
    var scopes: HashSet<SingleInstanceFactory<*>> = hashSetOf()
    val factories = HashMap<String, InstanceFactory<*>>()
    val instances = hashSetOf<Qualifier>()
    val callbacks = arrayListOf<Any>()

    fun register(factory: InstanceFactory<*>) {
        val definition: BeanDefinition<*> = factory.beanDefinition
        declare(
            mapping = indexKey(definition.primaryType, definition.qualifier, definition.scopeQualifier),
            factory = factory,
            allowOverride = false
        )
    }

    fun declare(mapping: String, factory: InstanceFactory<*>, allowOverride: Boolean) {
        if (!allowOverride && factories.containsKey(mapping)) {
            // Throws: an existing mapping may only be replaced when overriding is allowed
            throw DefinitionOverrideException("Already existing definition for ${factory.beanDefinition} at $mapping")
        }
        factories[mapping] = factory
    }

    /**
     * Only the uuid is compared, so two modules with identical factories are still unequal. Since
     * each instance draws its own UUID, equality in practice means the same object.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DependencyModule

        if (uuid != other.uuid) return false

        return true
    }

    override fun hashCode(): Int {
        return uuid.hashCode()
    }

}
