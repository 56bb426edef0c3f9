package app.validation3;

import java.lang.annotation.Annotation;

import app.validator.ConstraintValidator;

/**
 * 注解处理器接口
 */
public interface ValidatorResolver<A extends Annotation> {
    /**
     * 解析注解处理器
     * @param target Class<?>
     * @return Class<? extends ConstraintValidator<A, ?>>
     */
    Class<? extends ConstraintValidator<A, ?>> resolve(Class<?> target);
}
