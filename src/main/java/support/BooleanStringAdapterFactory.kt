/*
 * Gives Moshi an adapter for any type annotated with @BooleanString, reading string or boolean
 * JSON as a Boolean. The factory removes that qualifier, asks Moshi for the next adapter under the
 * remaining annotations, and wraps it. Writing is refused.
 */
package support

import com.synolin.consumer.domain.model.BooleanString
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import java.util.Collections

class BooleanStringAdapterFactory : JsonAdapter.Factory {
    override fun create(
        type: Type,
        annotations: Set<Annotation>,
        moshi: Moshi,
    ): JsonAdapter<*>? {
        // Checked on every create call; throws IllegalArgumentException if BooleanString is not
        // marked as a JsonQualifier.
        require(
            BooleanString::class.java.isAnnotationPresent(
                JsonQualifier::class.java,
            ),
        ) {
            "${BooleanString::class.java} is not a JsonQualifier."
        }
        // Null when @BooleanString is absent; otherwise the other annotations, so {@BooleanString,
        // @Other} becomes {@Other}.
        val delegateAnnotations: Set<Annotation>? =
            annotations
                .firstOrNull {
                    (it as java.lang.annotation.Annotation).annotationType() == BooleanString::class.java
                }?.let { skipAnnotation ->
                    Collections.unmodifiableSet(
                        mutableSetOf<Annotation>(
                            *annotations.toTypedArray(),
                        ).apply {
                            remove(skipAnnotation)
                        },
                    )
                }
        return if (delegateAnnotations != null) {
            // nextAdapter skips this factory, so the lookup cannot return here.
            val delegate = moshi.nextAdapter<Any>(this, type, delegateAnnotations)
            BooleanStringAdapter(delegate)
        } else {
            null
        }
    }

    class BooleanStringAdapter(
        private val delegate: JsonAdapter<*>,
    ) : JsonAdapter<Any>() {
        /**
         * Null, numbers, arrays and objects are skipped and read as false, leaving the reader past
         * the value.
         */
        override fun fromJson(reader: JsonReader): Any =
            when (reader.peek()) {
                // Any string other than "0" after trimming is true: " 0 " gives false, while "1"
                // and "false" give true.
                JsonReader.Token.STRING -> {
                    val stringValue = reader.nextString()
                    stringValue.trim() != "0"
                }

                JsonReader.Token.BOOLEAN -> reader.nextBoolean()

                else -> false.also { reader.skipValue() }
            }

        override fun toJson(
            writer: JsonWriter,
            value: Any?,
        ) {
            throw UnsupportedOperationException("@BooleanString is only used to deserialize objects.")
        }
    }
}
