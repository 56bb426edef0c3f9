package com.synolin.consumer

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.util.SparseArray
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.viewbinding.ViewBinding
import app.common.BottomNavSelectionListener
import app.common.KeyboardVisibilityListener
import app.common.bottomNavTag
import app.common.findOrCreateNavHost
import app.connectivity.AppNavigator
import app.connectivity.ConnectivityState
import app.connectivity.DeepLinkRouter
import app.connectivity.RetryQueue
import app.core.HmsAvailability
import app.core.PushManager
import app.core.UserManager
import app.main.AddUserToRealtimeDatabaseTask
import app.main.AppUpdateObserver
import app.main.BackArrowObserver
import app.main.BottomNavVisibilityObserver
import app.main.ErrorObserver
import app.main.ForcedFlagObserver
import app.main.LocationObserver
import app.main.LoaderVisibilityObserver
import app.main.LoginResultHandler
import app.main.LoginStateObserver
import app.main.MainActivityObserver
import app.main.TargetObserver
import app.core.RemoteConfigManager
import app.main.MainActivityClickListener
import app.main.MainViewModel
import app.main.NavControllerObserver
import app.main.NoInternetVisibilityObserver
import app.main.ToolbarColorObserver
import app.ui.bindings.FragmentObserver
import com.freshchat.consumer.sdk.Freshchat
import com.google.firebase.analytics.FirebaseAnalytics
import databinding.MainBinding
import kotlin.jvm.internal.Ref
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import network.service.AnalyticsTracker
import network.service.AppNavigator as DialogNavigator

/**
 * The app's one activity. It holds the toolbar, one NavHostFragment per bottom-navigation tab in
 * hostFragmentContainer, the loader and the no-internet view. The home tab starts on the splash,
 * which routes on through navigateToSplash(), navigateToLaunchDestination() or
 * openVerticalsOrHome().
 */
class MainActivity : AppCompatActivity() {

    companion object {
        const val CLASS_INIT = 0
        const val DEFAULT_FLAG = 0

        /** Extra of a push notification's intent: the link to open. */
        const val DEEP_LINK_EXTRA = "deeplink"

        /** The tabs in bottom-navigation order: each graph's resource and its id. */
        private val tabs = listOf(
            R.xml.main_home_nav_graph to R.id.main_home_nav_graph,
            R.xml.main_bookings_nav_graph to R.id.main_bookings_nav_graph,
            R.xml.main_profile_nav_graph to R.id.main_profile_nav_graph
        )
    }

    lateinit var binding: MainBinding

    val bindingNoInternetConnectionViewGroup = ViewBinding { binding.noInternetConnectionViewGroup }

    val mainViewModel: MainViewModel by viewModel()

    val analytics: FirebaseAnalytics by inject()

    /** The session: loginStatus on sign-in and sign-out, loadingState when the server ends it. */
    val userManager: UserManager by inject()

    private val tracker: AnalyticsTracker by inject()

    val deepLinkHandler: Lazy<DialogNavigator> = lazy { get<DialogNavigator> { parametersOf(this) } }

    val pushHelper: Lazy<PushManager> = inject()

    val retryQueue: Lazy<RetryQueue> = inject()

    /** The state of the screen around the fragments; ForcedFlagObserver reaches it by this name. */
    val connectivityState: ConnectivityState by inject()

    private val hmsAvailability: HmsAvailability by inject()

    /** The selected tab's NavController. */
    val navControllerLiveData = MutableLiveData<NavController>()

    val navigationHelper: AppNavigator by lazy { get<AppNavigator> { parametersOf(homeNavController) } }

    private val homeNavController: NavController
        get() = supportFragmentManager.findOrCreateNavHost(bottomNavTag(0), tabs[0].first).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        readDeepLink(intent)

        navControllerLiveData.observe(this, Observer(NavControllerObserver(this)))
        connectivityState.connectedLiveData.observe(this, Observer(BottomNavVisibilityObserver(this)))
        connectivityState.retryingLiveData.observe(this, Observer(BackArrowObserver(this)))
        connectivityState.errorCountLiveData.observe(this, Observer(ToolbarColorObserver(this)))
        connectivityState.state.observe(this, Observer(LoaderVisibilityObserver(this)))
        retryQueue.value.retryLiveData.observe(this, Observer(NoInternetVisibilityObserver(this)))
        userManager.loginStatus.observe(this, FragmentObserver(0, LoginResultHandler(this)))
        userManager.loadingState.observe(this, FragmentObserver(0, LoginStateObserver(this)))
        mainViewModel.addressesState.observe(this, FragmentObserver(0, ErrorObserver(this)))
        userManager.locationDetails.observe(this, FragmentObserver(0, LocationObserver(this)))
        connectivityState.bookingsTabEvent.observe(this, TargetObserver(0, this))
        connectivityState.profileTabEvent.observe(this, MainActivityObserver(this, 1))
        connectivityState.errorEvent.observe(this, MainActivityObserver(this, 2))
        connectivityState.emptyListEvent.observe(this, MainActivityObserver(this, 2))
        get<RemoteConfigManager>().configReady.observe(this, Observer(AppUpdateObserver(this)))
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(
            KeyboardVisibilityListener(100f, binding.root, Rect(), ForcedFlagObserver(this))
        )

        setupBottomNavigation(savedInstanceState == null)
        binding.helpButton.setOnClickListener(MainActivityClickListener(this, 0))
        binding.retryButton.setOnClickListener(MainActivityClickListener(this, 1))
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A push opens this activity again with CLEAR_TOP|SINGLE_TOP: its link waits for the router,
        // which home's BookingHostFragment runs on resume, so the home tab comes forward.
        intent?.let { readDeepLink(it) }
        returnToHome()
    }

    private fun readDeepLink(intent: Intent) {
        (intent.getStringExtra(DEEP_LINK_EXTRA)?.let(Uri::parse) ?: intent.data)?.let {
            DeepLinkRouter.pendingUri = it
        }
    }

    /**
     * One NavHostFragment per tab under the tag bottomNavigation#<index>. The first tab's is added
     * now; another tab's when it is first chosen.
     */
    private fun setupBottomNavigation(isFirstStart: Boolean) {
        val graphIdToTagMap = SparseArray<String>()
        tabs.forEachIndexed { index, tab -> graphIdToTagMap.put(tab.second, bottomNavTag(index)) }
        val firstHost = supportFragmentManager.findOrCreateNavHost(bottomNavTag(0), tabs[0].first)
        if (isFirstStart) {
            supportFragmentManager.beginTransaction().setPrimaryNavigationFragment(firstHost).commitNow()
        }
        val selectedItemTag = Ref.ObjectRef<String>().apply { element = bottomNavTag(0) }
        val isOnFirstFragment = Ref.BooleanRef().apply { element = true }
        val selectionListener = BottomNavSelectionListener(
            supportFragmentManager, graphIdToTagMap, selectedItemTag, bottomNavTag(0),
            isOnFirstFragment, navControllerLiveData
        )
        binding.bottomNavigationView.setOnNavigationItemSelectedListener { item ->
            val index = tabs.indexOfFirst { it.second == item.itemId }
            supportFragmentManager.findOrCreateNavHost(bottomNavTag(index), tabs[index].first)
            selectionListener.onNavigationItemSelected(item)
        }
        navControllerLiveData.value = firstHost.navController
    }

    override fun onSupportNavigateUp(): Boolean =
        navControllerLiveData.value?.navigateUp() == true || super.onSupportNavigateUp()

    fun selectTab(@IdRes graphId: Int) {
        binding.bottomNavigationView.selectedItemId = graphId
    }

    /** Replaces the home tab's screens, splash included, with the given destination. */
    private fun showOnHomeTab(@IdRes destinationId: Int) {
        val controller = homeNavController
        controller.navigate(
            destinationId, null,
            NavOptions.Builder().setPopUpTo(controller.graph.id, true).build()
        )
    }

    /**
     * Signed out: the start (onboarding) screen. Sign-out may come from another tab (the profile's Log out), whose
     * hidden home tab ignores moves: the home tab is chosen first.
     */
    fun navigateToSplash() {
        if (binding.bottomNavigationView.selectedItemId != R.id.main_home_nav_graph) {
            selectTab(R.id.main_home_nav_graph)
            supportFragmentManager.executePendingTransactions()
        }
        showOnHomeTab(R.id.startFragment)
    }

    /** Signed in with no address yet: the location picker, to add one. */
    fun navigateToLaunchDestination() = showOnHomeTab(
        if (hmsAvailability.isHmsAvailable) R.id.hmsLocationFragment else R.id.gmsLocationFragment
    )

    /** Signed in: verticals or home, as the remote config "show_verticals" says. */
    fun openVerticalsOrHome() = showOnHomeTab(
        if (mainViewModel.config.getRawString("show_verticals").toBoolean()) R.id.verticalsFragment
        else R.id.homeFragment
    )

    /** Verticals had nothing to show: home itself, which then takes package links (refreshHome). */
    fun openHome() {
        selectTab(R.id.main_home_nav_graph)
        connectivityState.refreshHome = true
        showOnHomeTab(R.id.homeFragment)
    }

    fun returnToHome() = selectTab(R.id.main_home_nav_graph)

    /** Analytics follows the session: the customer when signed in, anonymous when not. */
    fun refreshSessionData() {
        tracker.modifyUser(userManager.getUserInfo())
        tracker.setAnonymous(!userManager.isLoggedIn)
        if (userManager.isLoggedIn) mainViewModel.launchAsync(AddUserToRealtimeDatabaseTask(mainViewModel))
    }

    /** The support chat knows the signed-in customer by id, and forgets them on sign-out. */
    fun syncFreshchatUser() {
        if (userManager.isLoggedIn) Freshchat.getInstance(this).identifyUser(userManager.getUserId(), null)
        else Freshchat.resetUser(this)
    }
}
