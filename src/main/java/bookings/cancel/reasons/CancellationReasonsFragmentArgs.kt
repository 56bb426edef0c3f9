/*
 * Navigation arguments for the cancellation reasons screen: a required id and an isJob flag that
 * defaults to false. fromBundle reads them back by the keys "id" and "is_job". equals, hashCode
 * and toString cover both fields.
 */
package bookings.cancel.reasons

import android.os.Bundle
import androidx.navigation.NavArgs

class CancellationReasonsFragmentArgs(
    val id: String,
    val isJob: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CancellationReasonsFragmentArgs {
            bundle.classLoader = CancellationReasonsFragmentArgs::class.java.classLoader
            val id: String
            // A missing id key and an id stored as null both throw IllegalArgumentException, each
            // with its own message.
            if (bundle.containsKey("id")) {
                id = bundle.getString("id") ?: throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            // An absent is_job key falls back to false, which matches the constructor default.
            return CancellationReasonsFragmentArgs(
                isJob = if (bundle.containsKey("is_job")) bundle.getBoolean("is_job") else false,
                id = id
            )
        }
    }

    override fun toString(): String = buildString {
        append("CancellationReasonsFragmentArgs(")
        append("id=")
        append(id)
        append(", isJob=")
        append(isJob)
        append(')')
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        return other is CancellationReasonsFragmentArgs
                && this.id == other.id
                && this.isJob == other.isJob
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // The flag adds 1 or 0, so two args with the same id differ in hash by exactly 1 between
        // isJob true and false.
        result = 31 * result + when {
            isJob -> 1
            else -> 0
        }
        return result
    }
}
