/*
 * Checks that a character sequence's length lies within bounds from a SizeRange annotation.
 * initialize sets the bounds and message; isValid and getMessage depend on it having run first.
 */
package app.validation2;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;

import java.lang.annotation.Annotation;

import app.constraints.SizeRange;
import app.validator.ConstraintValidator;
import app.validation3.SizeConstraintValidator;
import helpers.AnnotationUtils;

public final class StringLengthValidator implements ConstraintValidator {
    public int minLength;
    public int maxLength;
    public String message;

    @Override
    public boolean isValid(Object arg) {
        CharSequence value = (CharSequence) arg;
        if (value == null) {
            return true;
        }
        int length = value.length();
        return length >= minLength && length <= maxLength;
    }

    @Override
    public void initialize(String propertyName, Annotation annotation) throws KfsValidationException {
        SizeRange constraint = (SizeRange) annotation;
        SizeConstraintValidator.validateRange(constraint);
        this.minLength = constraint.min();
        this.maxLength = constraint.max();
        this.message = AnnotationUtils.resolveMessage(constraint, propertyName);
    }

    @Override
    public String getMessage() {
        return message;
    }
}
