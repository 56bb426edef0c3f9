package validation;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;

import java.util.concurrent.ConcurrentHashMap;

import validator.ValidatorHolder;

/**
 * Validates Java beans with the validators cached for each bean class.
 */
public final class BeanValidator {
  /**
   * Maps each bean class to its ValidatorHolder, so a class's validators are set up on its first
   * validation and reused afterwards.
   */
  public static final ConcurrentHashMap validatorCache = new ConcurrentHashMap();

  /**
   * Validates the given bean with the validators held for its class.
   *
   * @param <T> Type of bean
   * @param bean Bean whose attributes we want to validate
   * @throws KfsValidationException if the bean is null or fails validation
   */
  public static <T> void validate(final T bean) throws KfsValidationException {
    // A null bean is rejected before any cache lookup, because the cache is keyed by the bean's
    // class.
    if (bean == null) {
      throw new KfsValidationException("validate bean is null");
    }

    Class<?> beanClass = bean.getClass();
    ConcurrentHashMap<Class<?>, ValidatorHolder> clazzCache = validatorCache;

    ValidatorHolder validatorHolder;
    if (clazzCache.containsKey(beanClass)) {
      validatorHolder = clazzCache.get(beanClass);
    } else {
      validatorHolder = new ValidatorHolder(beanClass, null);
      clazzCache.put(beanClass, validatorHolder);
    }

    // A class with no validators has nothing to check, so its beans always pass.
    boolean isValidatorPresent = validatorHolder.validators.size() > 0;
    if (!isValidatorPresent) {
      return;
    }

    validatorHolder.validateBean(bean);
  }
}
