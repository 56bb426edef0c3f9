/*
 * Maps each supported constraint annotation to a TargetValidatorResolver that lists the candidate
 * validator classes for that constraint, one per kind of target such as String, Collection, Map or
 * a given array type. The map is filled once in the static initializer. resolveTarget looks up the
 * annotation's resolver, asks it for the validator class matching the target type, and raises
 * KfsValidationException when the resolver returns none.
 */
package app.validation3;

import arraysize.BooleanArraySizeValidator;
import arraysize.ByteArraySizeValidator;
import arraysize.CharArraySizeValidator;
import arraysize.DoubleArraySizeValidator;
import arraysize.FloatArraySizeValidator;
import arraysize.IntArraySizeValidator;
import arraysize.LongArraySizeValidator;
import arraysize.ObjectArraySizeValidator;
import arraysize.ShortArraySizeValidator;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;

import constraints.AssertFalse;
import constraints.AssertTrue;
import constraints.Email;
import constraints.Max;
import constraints.Min;
import constraints.NotBlank;
import constraints.NotEmpty;
import constraints.NotNull;
import constraints.Null;
import constraints.Pattern;
import constraints.Size;

import java.lang.annotation.Annotation;
import java.util.concurrent.ConcurrentHashMap;

import app.validation.IntMaxValidator;
import app.validation.LongMaxValidator;

import min.IntMinValidator;
import min.LongMinValidator;

import notblank.NotBlankCharSequenceValidator;
import notblank.NotBlankStringBufferValidator;
import notblank.NotBlankStringBuilderValidator;
import notblank.NotBlankStringValidator;

import notempty.NotEmptyCollectionValidator;
import notempty.NotEmptyMapValidator;
import notempty.NotEmptyStringValidator;

import notemptyarray.NotEmptyBooleanArrayValidator;
import notemptyarray.NotEmptyByteArrayValidator;
import notemptyarray.NotEmptyCharArrayValidator;
import notemptyarray.NotEmptyDoubleArrayValidator;
import notemptyarray.NotEmptyFloatArrayValidator;
import notemptyarray.NotEmptyIntArrayValidator;
import notemptyarray.NotEmptyLongArrayValidator;
import notemptyarray.NotEmptyObjectArrayValidator;
import notemptyarray.NotEmptyShortArrayValidator;

import app.validation2.CollectionSizeValidator;
import app.validation2.MapSizeValidator;
import app.validation2.StringLengthValidator;

import validators.AssertFalseValidator;
import validators.AssertTrueValidator;
import validators.ConstraintValidator;
import validators.EmailValidator;
import validators.NotNullValidator;
import validators.NullValidator;
import validators.PatternValidator;

/**
 * 支持的注解和注解执行类建立映射关系
 */
public final class ConstraintMapping {
    /**
     * Keys are annotation classes and values are resolvers; the map is a raw type, so
     * resolveTarget must cast what it reads.
     */
    public static final ConcurrentHashMap constraintMap;

    static {
        constraintMap = new ConcurrentHashMap();
        constraintMap.put(NotNull.class, new TargetValidatorResolver<>(NotNullValidator.class));
        // Covers String, Collection and Map as well as object arrays and each primitive array
        // type, so NotEmpty applies to all of these.
        constraintMap.put(NotEmpty.class, new TargetValidatorResolver<>(NotEmptyStringValidator.class,
            NotEmptyCollectionValidator.class, NotEmptyMapValidator.class, NotEmptyObjectArrayValidator.class,
            NotEmptyBooleanArrayValidator.class, NotEmptyByteArrayValidator.class, NotEmptyCharArrayValidator.class,
            NotEmptyDoubleArrayValidator.class, NotEmptyFloatArrayValidator.class, NotEmptyIntArrayValidator.class,
            NotEmptyShortArrayValidator.class, NotEmptyLongArrayValidator.class));
        constraintMap.put(NotBlank.class, new TargetValidatorResolver<>(NotBlankCharSequenceValidator.class,
            NotBlankStringValidator.class, NotBlankStringBuilderValidator.class, NotBlankStringBufferValidator.class));
        // Size mirrors the NotEmpty targets: text length, collection and map size, and the length
        // of each array type.
        constraintMap.put(Size.class, new TargetValidatorResolver<>(StringLengthValidator.class,
            CollectionSizeValidator.class, MapSizeValidator.class, ObjectArraySizeValidator.class,
            BooleanArraySizeValidator.class, ByteArraySizeValidator.class, CharArraySizeValidator.class,
            DoubleArraySizeValidator.class, FloatArraySizeValidator.class, IntArraySizeValidator.class,
            ShortArraySizeValidator.class, LongArraySizeValidator.class));
        constraintMap.put(Null.class, new TargetValidatorResolver<>(NullValidator.class));
        // Only int and long validators are registered for Min, and likewise for Max below, so a
        // target the resolver cannot match to either of these gets no validator.
        constraintMap.put(Min.class, new TargetValidatorResolver<>(IntMinValidator.class, LongMinValidator.class));
        constraintMap.put(Max.class, new TargetValidatorResolver<>(IntMaxValidator.class, LongMaxValidator.class));
        constraintMap.put(AssertTrue.class, new TargetValidatorResolver<>(AssertTrueValidator.class));
        constraintMap.put(AssertFalse.class, new TargetValidatorResolver<>(AssertFalseValidator.class));
        constraintMap.put(Pattern.class, new TargetValidatorResolver<>(PatternValidator.class));
        constraintMap.put(Email.class, new TargetValidatorResolver<>(EmailValidator.class));
    }

    public static <A extends Annotation> Class<? extends ConstraintValidator<A, ?>> resolveTarget(Class<A> constraint,
        Class<?> target) throws KfsValidationException {
        // An annotation type with no entry gives a null resolver, so the next line throws
        // NullPointerException rather than KfsValidationException.
        ValidatorResolver<A> resolver = (ValidatorResolver<A>)constraintMap.get(constraint);

        Class<? extends ConstraintValidator<A, ?>> validatorClass = resolver.resolve(target);
        // Null means no registered validator for this constraint accepts the target type, for
        // example Min on a target the resolver cannot match to its int or long validators.
        if (validatorClass == null) {
            throw new KfsValidationException(
                "unsupported target class:" + target.getSimpleName() + " for constraint:" + constraint.getSimpleName());
        }
        return validatorClass;
    }
}
