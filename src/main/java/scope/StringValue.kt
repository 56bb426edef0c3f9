/*
 * Koin qualifier keyed by a string; equal strings give equal qualifiers.
 */
package scope

import org.koin.core.qualifier.Qualifier

data class StringValue(override val value: String) : Qualifier {

    override fun toString(): String = value
}
