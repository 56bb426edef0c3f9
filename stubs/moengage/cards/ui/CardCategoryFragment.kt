// Stand-in for MoEngage cards-ui (not served here): one category's cards screen, which CardsFragment puts
// in its category container: the category's cards under pull-to-refresh, or the no-cards view.
package cards.ui

import adapters.CardListAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.cards.jobs.TaskJob
import app.booking.HeaderObserver
import app.main.TargetObserver
import app.model.SdkInstance
import app.sdk.SdkInstanceManager
import cardmodel.SyncResult
import cardstate.CardCategoryDisplayState
import cards.CardParser
import cards.core.CardsInstanceProvider
import cards.listener.CardActionListener
import com.synolin.consumer.R
import global.MainThreadHandler
import promo.model.RefreshTrigger

class CardCategoryFragment : Fragment() {
    /** The category shown, from the "category_name" argument. */
    @JvmField var category: String = ""
    @JvmField var sdkInstance: SdkInstance? = null
    @JvmField var viewModel: CardViewModel? = null
    /** A loaded list is shown only while this is set. */
    @JvmField var refreshOnLoad = true
    @JvmField var noCardsLayout: View? = null
    @JvmField var recyclerView: RecyclerView? = null
    @JvmField var adapter: CardListAdapter? = null
    @JvmField var refreshLayout: SwipeRefreshLayout? = null

    fun logTag() = "CardCategoryFragment_$category"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val sdk = SdkInstanceManager.getInstance(arguments?.getString("moe_app_id").orEmpty())
            ?: SdkInstanceManager.defaultInstance ?: throw IllegalStateException("SDK not initialised")
        sdkInstance = sdk
        category = arguments?.getString("category_name").orEmpty()
        val view = inflater.inflate(R.layout.moe_card_category, container, false)
        noCardsLayout = view.findViewById(R.id.noCards)
        adapter = CardListAdapter(requireActivity(), sdk) { showEmptyState() }
        recyclerView = view.findViewById<RecyclerView>(R.id.cardsList).also {
            it.layoutManager = LinearLayoutManager(inflater.context)
            it.adapter = adapter
        }
        refreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.cardsRefresh).also {
            it.setOnRefreshListener {
                sdk.logger.log(message = RefreshRequestedLogger(this))
                CardsInstanceProvider.getController(sdk)
                    .fetchCards(requireContext(), RefreshTrigger.PULL_TO_REFRESH, RefreshEndListener(this))
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val sdk = sdkInstance!!
        val model = CardViewModel(requireContext().applicationContext, sdk)
        viewModel = model
        model.cards.observe(viewLifecycleOwner, HeaderObserver(this, 2))
        // A sync that changed something reloads the list (TargetObserver's cards case).
        CardsInstanceProvider.getCache(sdk).updates.observe(viewLifecycleOwner, TargetObserver(2, this))
        model.loadCards(category)
    }

    fun showEmptyState() {
        noCardsLayout?.visibility = View.VISIBLE
        recyclerView?.visibility = View.GONE
    }

    companion object {
        const val CLASS_INIT = 0
        const val DEFAULT_CODE = 0
    }
}

/** Ends the pull's spinner once its sync is done; a sync that changed something reloads through the cache's updates. */
private class RefreshEndListener(private val fragment: CardCategoryFragment) : CardActionListener {
    override fun onComplete(result: SyncResult?) {
        MainThreadHandler.handler.post(CardUiTask(fragment, 1))
    }
}

/** The category's cards: loadCards reads them from the repository on the instance's thread. */
class CardViewModel(private val context: Context, private val sdkInstance: SdkInstance) {
    val cards = MutableLiveData<CardCategoryDisplayState>()

    fun loadCards(category: String) = sdkInstance.taskHandler.execute(TaskJob("CARDS_LOAD_CATEGORY", false) {
        val repository = CardsInstanceProvider.getRepository(context, sdkInstance)
        cards.postValue(CardCategoryDisplayState(CardParser(sdkInstance.logger).toCardTemplates(repository.cardsByCategory(category))))
    })
}

/** A UI step of the cards screen posted to the main thread; step 1 ends the pull-to-refresh spinner. */
class CardUiTask(private val fragment: CardCategoryFragment, private val step: Int) : Runnable {
    override fun run() {
        if (step == 1) fragment.refreshLayout?.isRefreshing = false
    }
}
