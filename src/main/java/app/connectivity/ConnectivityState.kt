package app.connectivity

import androidx.lifecycle.MutableLiveData
import support.SingleLiveEvent

/**
 * The Boolean flags are plain fields; changing one posts nothing to the matching LiveData.
 */
class ConnectivityState {
    var hasInternet = false
    var isRetrying = false
    var isChecking = false
    var isPaused = false

    val connectedLiveData = MutableLiveData<Boolean>()
    val retryingLiveData = MutableLiveData<Boolean>()
    val checkingLiveData = MutableLiveData<Boolean>()
    val connectionEvents = SingleLiveEvent<Any>()
    val retryEvents = SingleLiveEvent<Any>()
    val apiEvents = SingleLiveEvent<Any>()
    val errorCountLiveData = MutableLiveData<Int>()
    val pendingCalls = SingleLiveEvent<Any>()
}
