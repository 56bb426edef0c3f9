/*
 * Adapts Animator.AnimatorListener to four optional lambdas, one per callback, so a caller passes
 * only the actions it needs. Each callback forwards the animator to its lambda, and unset lambdas
 * default to no-op objects.
 */
package app.common

import android.animation.Animator

class AnimatorCallbacks(
    val onRepeatAction: (Animator) -> Unit = NoOpAnimatorAction,
    val onEndAction: (Animator) -> Unit = NoOpAnimatorEndAction,
    val onCancelAction: (Animator) -> Unit = NoOpAnimatorCancelAction,
    val onStartAction: (Animator) -> Unit = NoOpAnimatorAction
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) = onRepeatAction(animation)

    override fun onAnimationEnd(animation: Animator) = onEndAction(animation)

    override fun onAnimationCancel(animation: Animator) = onCancelAction(animation)

    override fun onAnimationStart(animation: Animator) = onStartAction(animation)
}
