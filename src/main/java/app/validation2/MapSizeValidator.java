/*
 * Checks that a map's entry count lies within bounds from a SizeRange annotation. Callers must
 * call initialize first, which sets the bounds and message that isValid and getMessage read.
 */
package app.validation2;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;

import java.lang.annotation.Annotation;
import java.util.Map;

import app.constraints.SizeRange;
import app.validator.ConstraintValidator;
import app.validation3.SizeConstraintValidator;
import helpers.AnnotationUtils;

public final class MapSizeValidator implements ConstraintValidator {
    public int minSize;
    public int maxSize;
    public String message;

    @Override
    public boolean isValid(Object arg) {
        Map value = (Map) arg;
        if (value == null) {
            return true;
        }
        int size = value.size();
        return size >= minSize && size <= maxSize;
    }

    @Override
    public void initialize(String propertyName, Annotation annotation) throws KfsValidationException {
        SizeRange constraint = (SizeRange) annotation;
        SizeConstraintValidator.validateRange(constraint);
        this.minSize = constraint.min();
        this.maxSize = constraint.max();
        this.message = AnnotationUtils.resolveMessage(constraint, propertyName);
    }

    @Override
    public String getMessage() {
        return message;
    }
}
