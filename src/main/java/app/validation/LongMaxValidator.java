/*
 * Checks that a Long does not exceed the Max annotation's limit. initialize must run before
 * isValid to set the limit and the message, and a null value passes.
 */
package app.validation;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;

import java.lang.annotation.Annotation;

import annotations.Max;
import app.validator.ConstraintValidator;
import helpers.AnnotationUtils;

public final class LongMaxValidator implements ConstraintValidator {
    public String message;
    public long maxValue;

    @Override
    public boolean isValid(Object value) {
        Long value2 = (Long) value;
        // The comparison is inclusive: with maxValue 5, the value 5 passes and 6 fails. Both sides
        // are long, so no range guard is needed.
        return value2 == null || value2.compareTo(Long.valueOf(this.maxValue)) <= 0;
    }

    @Override
    public void initialize(String fieldName, Annotation annotation) throws KfsValidationException {
        Max max = (Max) annotation;
        this.message = AnnotationUtils.resolveMessage(max, fieldName);
        this.maxValue = max.value();
    }

    @Override
    public String getMessage() {
        return this.message;
    }
}
