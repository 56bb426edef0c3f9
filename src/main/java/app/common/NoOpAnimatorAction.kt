/*
 * One shared do-nothing animator callback, reused under the start and repeat aliases.
 */
package app.common

import android.animation.Animator

object NoOpAnimatorAction : (Animator) -> Unit {
    override fun invoke(it: Animator) = Unit
}

typealias NoOpAnimatorStart = NoOpAnimatorAction
typealias NoOpAnimatorRepeat = NoOpAnimatorAction
