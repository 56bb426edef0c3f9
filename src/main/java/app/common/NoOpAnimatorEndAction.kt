/*
 * Do-nothing end callback, used as the default end action of AnimatorCallbacks.
 */
package app.common

import android.animation.Animator

object NoOpAnimatorEndAction : (Animator) -> Unit{
    override fun invoke(it: Animator) = Unit
}
