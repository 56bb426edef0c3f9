/*
 * Forwards each loading value straight to the help view model's loading flag.
 */
package app.ui.bindings

import com.synolin.consumer.misc.help.HelpFragment

class HelpLoadingHandler(
    val fragment: HelpFragment
) : (Boolean) -> Unit {

    override fun invoke(isLoading: Boolean) {
        fragment.viewModel.setLoading(isLoading)
    }
}
