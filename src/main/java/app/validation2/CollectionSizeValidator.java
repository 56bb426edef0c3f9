/*
 * Checks that a collection's element count lies within bounds read from a SizeRange annotation.
 * initialize must run first: it checks the annotation's range, stores the bounds and resolves the
 * message that isValid and getMessage then use.
 */
package app.validation2;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;

import java.lang.annotation.Annotation;
import java.util.Collection;

import app.constraints.SizeRange;
import app.validator.ConstraintValidator;
import app.validation3.SizeConstraintValidator;
import helpers.AnnotationUtils;

public final class CollectionSizeValidator implements ConstraintValidator {
    public int minSize;
    public int maxSize;
    public String message;

    @Override
    public boolean isValid(Object arg) {
        Collection value = (Collection) arg;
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
