// Stand-in for Huawei KFS's helper (KFS is not served here): a constraint's failure message (the
// field and the constraint with its values) and a string builder.
package helpers

object AnnotationUtils {
    @JvmStatic
    fun resolveMessage(constraint: Annotation, fieldName: String): String = "$fieldName fails $constraint"

    @JvmStatic
    fun newStringBuilder(start: String): StringBuilder = StringBuilder(start)
}
