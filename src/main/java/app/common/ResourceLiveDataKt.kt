package app.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.ui.base.Resource
import app.ui.base.ResourceState

/**
 * Keeps the previous data so screens can show it while the reload runs.
 */
fun <T : Any> MutableLiveData<Resource<T>>.postLoading() =
    postValue(
        Resource(
            ResourceState.Loading,
            value?.data
        )
    )

fun <T : Any> MutableLiveData<Resource<T>>.postSuccess(value: T) =
    postValue(
        Resource(
            ResourceState.Success,
            value,
            null
        )
    )

/**
 * Keeps the last data on failure, so a failed refresh does not blank the screen.
 */
fun <T : Any> MutableLiveData<Resource<T>>.postError(message: String? = null, exception: Exception? = null) =
    postValue(
        Resource(
            ResourceState.Failure,
            value?.data,
            message,
            exception
        )
    )

/**
 * postValue applies later, so a value posted but not yet applied is not seen by this check.
 */
fun <T> MediatorLiveData<T>.setIfChanged(value: T) {
    if (value != this.value) this.postValue(value)
}

fun MediatorLiveData<Boolean>.mergeLoadingStates(vararg sources: LiveData<out Resource<*>>) = sources.forEach { source ->
    this.addSource(source) {
        // True while any source is loading. The triggering value is checked directly, as it may
        // not be stored yet.
        val anyLoading = it.state == ResourceState.Loading || sources.any { liveData ->
            liveData.value?.state == ResourceState.Loading
        }
        // Set at once (sources call back on the main thread): a posted true not yet applied would
        // hide the false that follows it, and the flag would stay true.
        if (anyLoading != this.value) this.value = anyLoading
    }
}
