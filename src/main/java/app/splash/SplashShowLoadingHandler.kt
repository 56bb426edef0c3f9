/*
 * Animator callback that ignores the animation and posts a success value of true to
 * mainViewModel's userLoaded.
 */
package app.splash

import android.animation.Animator
import app.common.postSuccess
import com.synolin.consumer.splash.SplashFragment

internal class SplashShowLoadingHandler(
        private val fragment: SplashFragment
) : (Animator) -> Unit {
    override fun invoke(animation: Animator) {
        fragment.mainViewModel.run { userLoaded.postSuccess(true) }
    }
}
