/*
 * Runs the card inbox screen. onCreate resolves an SdkInstance from the "moe_app_id" argument, or
 * the default instance when that argument is absent or empty. It then logs and tracks the
 * inbox-open event, queues a delivery-tracking task and starts a card fetch. onCreateView reads
 * the category names and picks one of three layouts: an empty state, a single category with no
 * tabs, or one tab per category. Each of the last two swaps a CardCategoryFragment into the
 * category container. The sdkInstance field set in onCreate is read by every later callback, and
 * onStop clears the cached cards.
 */
package cards.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.synolin.consumer.R
import app.sdk.AppServices
import app.sdk.SdkInstanceManager
import app.cards.jobs.TaskJob
import core.properties.CoreAttributeTracker
import promo.model.RefreshTrigger
import cards.api.InstanceMissingMessage
import cards.core.CardsInstanceProvider
import app.cards.log.InboxOpenLogMessage
import cards.core.StopErrorMessage
import cards.core.StopMessage
import cards.core.ViewLoadErrorMessage
import cards.listener.CardActionListener
import cardsui.DefaultSyncListener
import core.logger.SdkLogger
import core.model.SdkInstance

class CardsFragment : Fragment() {
    /**
     * Appended or prepended to every lifecycle log line so this fragment's entries can be told
     * apart.
     */
    val logTag = "CardsUI_1.2.1_CardFragment"

    /**
     * Assigned only in onCreate; any callback reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sdkInstance: SdkInstance

    /**
     * Replaces the content of the category container with the given fragment.
     */
    fun replaceCategoryFragment(fragment: CardCategoryFragment) {
        // Uses the child manager, so category fragments belong to this fragment; replace drops
        // whatever was in the container, and commit() applies the swap later on the main thread,
        // not immediately.
        childFragmentManager.beginTransaction().run {
            replace(R.id.categoryContainer, fragment)
            commit()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null or empty id selects the default instance; a non-empty id must match an
        // initialised instance.
        val appId = arguments?.getString("moe_app_id")
        // Either miss throws IllegalStateException, so the fragment cannot be created without a
        // resolvable instance.
        sdkInstance = if (appId.isNullOrEmpty()) {
            SdkInstanceManager.defaultInstance
                ?: throw IllegalStateException("Either pass instance Id or initialise default Instance")
        } else {
            SdkInstanceManager.getInstance(appId)
                ?: throw IllegalStateException("SDK not initialised with given App-id")
        }
        sdkInstance.logger.log { " onCreate(): $logTag" }
        // With retainInstance the fragment survives configuration changes, so onCreate and the
        // fetch below are not repeated on rotation.
        retainInstance = true
        val context = requireContext()
        // The same listener receives the fetch completion, or onComplete(null) when no instance is
        // found.
        val listener: CardActionListener = DefaultSyncListener
        // Looked up again by the resolved instance's app id; a null result skips all tracking and
        // fetching.
        val instance = SdkInstanceManager.getInstance(sdkInstance.config.appId)
        if (instance != null) {
            instance.logger.log(message = InboxOpenLogMessage)
            // No attributes are added to this tracker before it is passed to trackEvent.
            val properties = CoreAttributeTracker()
            // Reports the inbox clicked event
            SdkInstanceManager.getInstance(instance.config.appId)?.let {
                AppServices.getSessionHolder(it).trackEvent(context, "MOE_CARD_INBOX_CLICKED", properties)
            }
            val controller = CardsInstanceProvider.getController(instance)
            // Schedules the card delivery task
            controller.sdkInstance.taskHandler.execute(
                TaskJob(
                    "CARD_DELIVERY_TASK", true,
                    { controller.businessLogic.trackCardDelivered(context) }
                )
            )
            // Fetch is tagged INBOX_OPEN and reports through the listener; it runs alongside the
            // queued delivery task.
            CardsInstanceProvider.getController(instance).fetchCards(context, RefreshTrigger.INBOX_OPEN, listener)
        } else {
            // Without an instance nothing is tracked or fetched, but the listener is still
            // completed with null.
            SdkLogger.print(1, message = InstanceMissingMessage)
            listener.onComplete(null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        sdkInstance.logger.log { " onCreateView(): $logTag" }
        // attachToRoot is false because the framework attaches the returned view itself.
        val view = inflater.inflate(R.layout.moe_fragment_card, container, false)
        val context = requireContext()
        // var because it may be replaced by a list with "All" in front; it is empty when the
        // instance is missing or the repository throws.
        var categoryNames: List<String> = getCategoryNames(context)

        val isAllCategoryEnabled = SdkInstanceManager.getInstance(sdkInstance.config.appId)?.let {
            CardsInstanceProvider.getRepository(context, it).isAllCategoryEnabled()
        } ?: false
        if (isAllCategoryEnabled) {
            // For example ["Offers", "News"] becomes ["All", "Offers", "News"], so tab 0 shows the
            // combined category.
            categoryNames = mutableListOf("All").apply { addAll(categoryNames) }.toList()
        }
        sdkInstance.logger.log { "$logTag onCreateView(): Category Names: $categoryNames" }
        val tabs = view.findViewById<View>(R.id.tabs) as TabLayout
        when {
            // Reached only when "All" is disabled and the repository has no categories, because an
            // enabled "All" makes the list non-empty.
            categoryNames.isEmpty() -> {
                view.findViewById<LinearLayout>(R.id.noCards).visibility = View.VISIBLE
                view.findViewById<FrameLayout>(R.id.categoryContainer).visibility = View.GONE
            }
            // For example "All" disabled with ["Offers"], or "All" enabled with no categories,
            // giving ["All"]; the tab strip is not made visible.
            categoryNames.size == 1 -> {
                val instanceAppId = sdkInstance.config.appId
                val name = categoryNames[0]
                replaceCategoryFragment(CardCategoryFragment().apply {
                    arguments = Bundle().apply {
                        putString("category_name", name)
                        putString("moe_app_id", instanceAppId)
                    }
                })
            }
            else -> {
                tabs.visibility = View.VISIBLE
                // The first tab is selected before the listener exists, so no onTabSelected fires
                // for it; the explicit replace below loads its fragment.
                tabs.addTab(tabs.newTab().setText(categoryNames[0]), true)
                for (i in 1 until categoryNames.size) {
                    tabs.addTab(tabs.newTab().setText(categoryNames[i]))
                }
                tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        sdkInstance.logger.log { "$logTag onTabSelected() : ${tab.position}" }
                        val instanceAppId = sdkInstance.config.appId
                        // Tabs were added in list order, so tab.position is the matching index
                        // into categoryNames.
                        val categoryName = categoryNames[tab.position]
                        replaceCategoryFragment(CardCategoryFragment().apply {
                            arguments = Bundle().apply {
                                putString("category_name", categoryName)
                                putString("moe_app_id", instanceAppId)
                            }
                        })
                    }

                    // Reselecting the current tab keeps the existing category fragment rather than
                    // recreating it.
                    override fun onTabReselected(tab: TabLayout.Tab?) {
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                    }
                })
                val instanceAppId = sdkInstance.config.appId
                val name = categoryNames[0]
                replaceCategoryFragment(CardCategoryFragment().apply {
                    arguments = Bundle().apply {
                        putString("category_name", name)
                        putString("moe_app_id", instanceAppId)
                    }
                })
                return view
            }
        }
        return view
    }

    /**
     * Returns an empty list, which leads to the empty state, when the instance is missing or the
     * repository throws; the exception is logged.
     */
    private fun getCategoryNames(context: Context): List<String> {
        val instance = SdkInstanceManager.getInstance(sdkInstance.config.appId) ?: return emptyList()
        return try {
            CardsInstanceProvider.getRepository(context, instance).getCategoryNames()
        } catch (e: Exception) {
            instance.logger.log(1, e, ViewLoadErrorMessage())
            emptyList()
        }
    }

    /**
     * This callback and the ones through onStart only log the transition.
     */
    override fun onDestroy() {
        super.onDestroy()
        sdkInstance.logger.log { " onDestroy() : $logTag" }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        sdkInstance.logger.log { " onDestroyView() : $logTag" }
    }

    override fun onDetach() {
        super.onDetach()
        sdkInstance.logger.log { " onDetach() : $logTag" }
    }

    override fun onPause() {
        super.onPause()
        sdkInstance.logger.log { " onPause() : $logTag" }
    }

    override fun onResume() {
        super.onResume()
        sdkInstance.logger.log { " onResume() : $logTag" }
    }

    override fun onStart() {
        super.onStart()
        sdkInstance.logger.log { " onStart() : $logTag" }
    }

    override fun onStop() {
        super.onStop()
        sdkInstance.logger.log { " onStop() : $logTag" }
        // Safe to call here because the fragment is still attached during onStop.
        val context = requireContext()
        SdkInstanceManager.getInstance(sdkInstance.config.appId)?.let {
            try {
                it.logger.log(message = StopMessage())
                // Cached cards are dropped every time the screen stops; any exception is logged
                // instead of propagating out of the lifecycle callback.
                CardsInstanceProvider.getCache(it).cachedCards.clear()
            } catch (e: Exception) {
                it.logger.log(1, e, StopErrorMessage())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        const val defaultTab = 0
    }
}
