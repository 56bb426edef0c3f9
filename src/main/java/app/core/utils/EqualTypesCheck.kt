/*
 * Callable reference to TypeChecker.equalTypes that can be used wherever a two-argument KotlinType
 * predicate is expected. Its name, owner and signature describe the target for reflection.
 */
package app.core.utils

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import org.jetbrains.kotlin.types.KotlinType

class EqualTypesCheck(receiver: TypeChecker) : FunctionReference(2, receiver), Function2<KotlinType, KotlinType, Boolean> {
    override val name: String
        get() = "equalTypes"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(TypeChecker::class.java)

    override fun getSignature(): String = "equalTypes(Lorg/jetbrains/kotlin/types/KotlinType;Lorg/jetbrains/kotlin/types/KotlinType;)Z"

    override operator fun invoke(p1: KotlinType, p2: KotlinType): Boolean {
        // The constructor accepts only a TypeChecker, so this cast always matches the stored
        // receiver.
        val typeChecker = receiver as TypeChecker
        return typeChecker.equalTypes(p1, p2)
    }
}
