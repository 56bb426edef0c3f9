package app.connectivity

import androidx.lifecycle.MutableLiveData
import support.SingleLiveEvent

/**
 * The state of the screen that MainActivity shows around the current fragment. Each flag that
 * the host observes posts its new value to the matching LiveData.
 */
class ConnectivityState {
    var hasInternet = false
    /** The back arrow: retryingLiveData. */
    var isRetrying = false
        set(value) { field = value; retryingLiveData.value = value }
    var isChecking = false
    /** The bottom navigation: connectedLiveData. */
    var isPaused = false
        set(value) { field = value; connectedLiveData.value = value }
    var isLocked = false
    /** The toolbar title's colour resource: errorCountLiveData. */
    var errorCount = 0
        set(value) { field = value; errorCountLiveData.value = value }

    /** The loader, set through BaseViewModel.setLoading. */
    val state = MutableLiveData<Boolean>()
    /** Set by the verticals screen when a load brings no verticals; errorEvent then fires. */
    var isInternetError = false
    val errorEvent = SingleLiveEvent<Any>()
    /** Set when a verticals load brings an empty list; emptyListEvent then fires. */
    var isListEmpty = false
    val emptyListEvent = SingleLiveEvent<Any>()
    /** The bookings lists' empty-state button (hidden there: no layout shows it); nothing observes it yet. */
    val emptyStateAction = SingleLiveEvent<Any>()
    /** Home in form mode: no screen turns it on yet. */
    var formEnabled = false
    /** Whether the soft keyboard shows: KeyboardVisibilityListener's flag, through ForcedFlagObserver. */
    var isKeyboardShown = false

    fun forceToLocation(flag: Boolean) {
        isKeyboardShown = flag
    }

    /** Lets home handle package links even when the config shows verticals first. */
    var refreshHome = false
    /** Set once a rating was sent from home's prompt; home then asks for unrated visits no more. */
    var unratedChecked = false
    /** A deep link's pending move to the bookings or the profile tab; handled links clear it. */
    val bookingsTabEvent = MutableLiveData<Any?>()
    val profileTabEvent = MutableLiveData<Any?>()
    val connectedLiveData = MutableLiveData<Boolean>()
    val retryingLiveData = MutableLiveData<Boolean>()
    val checkingLiveData = MutableLiveData<Boolean>()
    val connectionEvents = SingleLiveEvent<Any>()
    val retryEvents = SingleLiveEvent<Any>()
    val apiEvents = SingleLiveEvent<Any>()
    val errorCountLiveData = MutableLiveData<Int>()
    val pendingCalls = SingleLiveEvent<Any>()
}
