/*
 * Do-nothing animator cancel callback, also reachable through the NoOpAnimatorCancel alias.
 */
package app.common

import android.animation.Animator

object NoOpAnimatorCancelAction : (Animator) -> Unit{
    override fun invoke(it: Animator) = Unit
}

typealias NoOpAnimatorCancel = NoOpAnimatorCancelAction
