package scope

import org.koin.core.qualifier.Qualifier as Scope

data class StringValue(override val value: String) : Scope {

    /**
     * Returns the bare value so interpolation shows no data-class wrapper.
     */
    override fun toString(): String = value
}
