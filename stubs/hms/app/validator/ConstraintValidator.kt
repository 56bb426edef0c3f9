// Stand-in for Huawei KFS's constraint validator (KFS is not served here): set up from a field's
// constraint annotation, then checks the field's value.
package app.validator

import com.huawei.wisesecurity.kfs.exception.KfsValidationException

interface ConstraintValidator<A : Annotation, T> {
    @Throws(KfsValidationException::class)
    fun initialize(fieldName: String, annotation: A)

    fun isValid(value: T): Boolean

    fun getMessage(): String
}
