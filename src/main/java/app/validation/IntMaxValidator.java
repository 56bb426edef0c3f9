/*
 * Checks that an Integer does not exceed the limit from a Max annotation. initialize must run
 * first to load the limit and the message, and a null value always passes.
 */
package app.validation;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;

import java.lang.annotation.Annotation;

import annotations.Max;
import app.validator.ConstraintValidator;
import helpers.AnnotationUtils;

public final class IntMaxValidator implements ConstraintValidator {
    public String message;
    public long maxValue;

    @Override
    public boolean isValid(Object value) {
        // Example: with maxValue 10, the value 10 passes and 11 fails. The limit is parsed back to
        // an int from its decimal string.
        Integer valueOf = (Integer) value;
        // a limit beyond the int range accepts every value
        return valueOf == null || this.maxValue >= 2147483647L || valueOf.compareTo(Integer.valueOf(Integer.parseInt(this.maxValue + ""))) <= 0;
    }

    @Override
    public void initialize(String fieldName, Annotation annotation) throws KfsValidationException {
        Max max = (Max) annotation;
        this.message = AnnotationUtils.resolveMessage(max, fieldName);
        // The limit is kept as a long.
        this.maxValue = max.value();
    }

    @Override
    public String getMessage() {
        return this.message;
    }
}
