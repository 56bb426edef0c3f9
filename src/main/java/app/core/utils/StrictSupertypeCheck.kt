/*
 * Callable reference presented as StrictTypeChecker.isStrictSupertype that takes two KotlinType
 * values and answers a one-way relation between them.
 */
package app.core.utils

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import org.jetbrains.kotlin.types.KotlinType

/**
 * Here the receiver is typed Any, so the cast in invoke throws ClassCastException for anything
 * other than a StrictTypeChecker.
 */
class StrictSupertypeCheck(receiver: Any) : FunctionReference(2, receiver), Function2<KotlinType, KotlinType, Boolean> {
    override val name: String
        get() = "isStrictSupertype"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(StrictTypeChecker::class.java)

    override fun getSignature(): String = "isStrictSupertype(Lorg/jetbrains/kotlin/types/KotlinType;Lorg/jetbrains/kotlin/types/KotlinType;)Z"

    override operator fun invoke(superType: KotlinType, subType: KotlinType): Boolean {
        (receiver as StrictTypeChecker).javaClass
        // The work is done by the default checker, not by the receiver.
        val checker = TypeChecking.Default.typeChecker
        val isSuper = checker.isSubtype(superType, subType)
        // Returns true only when isSubtype holds for (superType, subType) and not for the reverse
        // order. If the relation holds both ways, the result is false.
        return isSuper && !checker.isSubtype(subType, superType)
    }
}
