// Stand-in for MoEngage cards-ui (not served here): one category's cards screen, as far as TargetObserver reads it.
package cards.ui

import app.model.SdkInstance

class CardCategoryFragment(@JvmField val category: String = "") {
    @JvmField var sdkInstance: SdkInstance? = null
    @JvmField var viewModel: CardViewModel? = null

    fun logTag() = "CardCategoryFragment_$category"

    companion object {
        const val CLASS_INIT = 0
    }
}

/** The category's cards; loadCards asks for them again (the stand-in has no inbox to read). */
class CardViewModel {
    var loads = 0

    fun loadCards(category: String) {
        loads++
    }
}

/** A UI step of the cards screen posted to the main thread; the stand-in screen has no views to change. */
class CardUiTask(private val fragment: CardCategoryFragment, private val step: Int) : Runnable {
    override fun run() {}
}
