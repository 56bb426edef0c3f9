/*
 * Checks that a size range's bounds make sense, throwing KfsValidationException when either bound
 * is negative or max is below min.
 */
package app.validation3;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;

import app.constraints.SizeRange;

public final class SizeConstraintValidator {
    /**
     * 检查{Size}注解中的min和max参数冲突问题
     *
     * @param constraint {Size}
     * @throws KfsValidationException KfsValidationException
     */
    public static void validateRange(SizeRange constraint) throws KfsValidationException {
        int min = constraint.min();
        int max = constraint.max();
        // Zero for both bounds passes; the bounds are read directly and no other rule applies.
        if (min < 0) {
            throw new KfsValidationException("min can't be negative");
        }
        if (max < 0) {
            throw new KfsValidationException("max can't be negative");
        }
        // Equal bounds pass, so min 3 and max 3 is allowed, while min 5 and max 3 fails.
        if (max < min) {
            throw new KfsValidationException("max should be bigger than min");
        }
    }
}
