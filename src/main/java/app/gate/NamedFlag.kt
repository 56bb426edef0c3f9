/*
 * Pairs a name with a boolean, hashing the name times 31, plus one when true.
 */
package app.gate

data class NamedFlag(val name: String, val value: Boolean) {
    override fun toString(): String = "GateKeeper(name=$name, value=$value)"

    override fun hashCode(): Int = name.hashCode() * 31 + if (value) 1 else 0
}
