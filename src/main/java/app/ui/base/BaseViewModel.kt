/*
 * Base class for view models: it injects shared app services through Koin, runs coroutines on Main
 * under its own job and on IO under viewModelScope, and turns failures into text for the user.
 * getErrorMessage maps a throwable to a message. That message is empty for IO failures or while a
 * logged-in session is loading, parsed from the HTTP error body for server errors, and otherwise a
 * general error string. handleError queues a retry block for IO failures, and the remote-config
 * readers fall back to empty lists when parsing fails. The job is cancelled in onCleared, so
 * coroutines launched on this scope end with the view model.
 */
package app.ui.base

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.ErrorResponse
import com.synolin.consumer.domain.model.config.CountryTimeZoneConfig
import com.synolin.consumer.domain.model.config.LocalizedConfig
import com.synolin.consumer.domain.model.settings.UserLanguage
import com.squareup.moshi.Types
import app.common.getLocalizedText
import app.config3.RemoteConfigProvider
import app.connectivity.ConnectivityState
import app.connectivity.RetryQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.launch
import app.network.JsonAdapterHolder
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.platform.DeviceInfo
import app.platform.MoshiHolder
import retrofit2.HttpException
import network.service.AppConfigService
import app.core.LocaleHelper
import app.core.UserManager
import java.io.IOException
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import timber.log.Timber

/**
 * Subclasses can launch directly on this CoroutineScope, which is separate from the viewModelScope
 * that createFlow and launchAsync use.
 */
open class BaseViewModel : ViewModel(), CoroutineScope, KoinComponent {
    private val job = Job()
    /**
     * Cancelling job in onCleared stops every coroutine launched on this scope, since each one is
     * a child of it.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + job

    val resourceProvider: DeviceInfo by inject()

    val sessionState: UserManager by inject()

    val config: RemoteConfigProvider by inject()

    val tracker: FirebaseAnalytics by inject()

    val appConfigService: AppConfigService by inject()

    val moshiHolder: MoshiHolder by inject()

    val localeHelper: LocaleHelper by inject()

    val connectivityState: ConnectivityState by inject()

    val retryQueue: RetryQueue by inject()

    val jsonAdapterHolder: JsonAdapterHolder by inject()

    /**
     * Being a MediatorLiveData, subclasses can feed other LiveData sources into this busy flag
     * with addSource.
     */
    val isProcessing = MediatorLiveData<Boolean>()

    fun isArabicLocale(): Boolean {
        // Compares only the language part of the process default Locale at call time, so any
        // Arabic region counts.
        return Locale.getDefault().language == Locale(UserLanguage.AR.languageCode).language
    }

    /** An actor on IO: each value sent to it runs action in turn. */
    @OptIn(ExperimentalCoroutinesApi::class, kotlinx.coroutines.ObsoleteCoroutinesApi::class)
    fun <T> createFlow(action: suspend (T) -> Unit): SendChannel<T> =
            viewModelScope.actor(Dispatchers.IO) { for (item in channel) action(item) }

    /**
     * Without JvmName this extension would compile to getErrorMessage(Throwable), the same JVM
     * signature as the member below.
     */
    @JvmName("errorMessageOf")
    fun Throwable.getErrorMessage(): String = getErrorMessage(this)

    fun getErrorMessage(throwable: Throwable): String {
        // While a logged-in session's loading flag is true, every error yields empty text, so
        // callers show nothing.
        if (sessionState.isLoggedIn && sessionState.loadingState.value == true) {
            return ""
        }
        return when {
            // IO failures give empty text; handleError deals with them through the retry queue
            // instead.
            throwable is IOException -> ""
            throwable is HttpException -> {
                val adapter = jsonAdapterHolder.moshi.adapter(ErrorResponse::class.java)
                val message = try {
                    // errorBody().string() consumes the body, so it is read once here and reused
                    // for both the Crashlytics log and parsing.
                    val apiUrl = throwable.response()?.raw()?.request()?.url().toString()
                    val errorBody = throwable.response()?.errorBody()?.string() ?: ""
                    FirebaseCrashlytics.getInstance().log("$apiUrl $errorBody")
                    val errorResponse: ErrorResponse? = adapter.fromJson(errorBody)
                    // Takes the first message in ErrorResponse, falling back to the HTTP status
                    // message when the body has none or does not parse to a response.
                    errorResponse?.message?.firstOrNull() ?: throwable.message()
                } catch (e: Exception) {
                    val tagHolder = ThreadLocal<String>()
                    val tag = tagHolder.get()
                    if (tag != null) {
                        tagHolder.remove()
                    }
                    // logged only when a tag is set
                    if (tag != null) {
                        Timber.tag(tag)
                        Timber.e(e, "n/a")
                    }
                    throwable.message()
                }
                // Strips JSON list brackets with quotes, e.g. ["Invalid code"] becomes Invalid
                // code; a blank result becomes the general error string.
                message
                        .replace("[\"", "")
                        .replace("\"]", "")
                        .ifBlank { resourceProvider.getString(R.string.error_api_general) }
            }
            else -> resourceProvider.getString(R.string.error_api_general)
        }.also {
            val tagHolder = ThreadLocal<String>()
            val tag = tagHolder.get()
            if (tag != null) {
                tagHolder.remove()
            }
            // logged only when a tag is set
            if (tag != null) {
                Timber.tag(tag)
                Timber.e(Throwable(throwable), it)
            }
        }
    }

    fun hasErrors(): Boolean {
        return sessionState.addresses.isNotEmpty()
    }

    fun getLoaderQuote(): String {
        // newParameterizedType builds the List<LocalizedConfig> type so Moshi can read a JSON
        // array.
        val adapter = config.moshi.adapter<List<LocalizedConfig>>(
                Types.newParameterizedType(List::class.java, LocalizedConfig::class.java)
        )
        // A parse exception or a null result from the adapter both give an empty list.
        val quotes = try {
            adapter.fromJson(config.getRawString("loader_quotes")) ?: listOf()
        } catch (e: Exception) {
            val tagHolder = ThreadLocal<String>()
            val tag = tagHolder.get()
            if (tag != null) {
                tagHolder.remove()
            }
            // logged only when a tag is set
            if (tag != null) {
                Timber.tag(tag)
                Timber.e(e, "n/a")
            }
            listOf()
        }
        // An empty or unreadable "loader_quotes" gives a null quote and an empty text.
        val quote = quotes.randomOrNull()
        return quote?.getLocalizedText() ?: ""
    }

    /**
     * Returns the timeZone of the first entry whose currency equals countryCode, or null when
     * nothing matches or the config cannot be parsed.
     */
    fun getTimeZone(countryCode: String): String? {
        val adapter = config.moshi.adapter<List<CountryTimeZoneConfig>>(
                Types.newParameterizedType(List::class.java, CountryTimeZoneConfig::class.java)
        )
        val list = try {
            adapter.fromJson(config.getRawString("countries_time_zones")) ?: listOf()
        } catch (e: Exception) {
            val tagHolder = ThreadLocal<String>()
            val tag = tagHolder.get()
            if (tag != null) {
                tagHolder.remove()
            }
            // logged only when a tag is set
            if (tag != null) {
                Timber.tag(tag)
                Timber.e(e, "n/a")
            }
            listOf()
        }
        val found = list.firstOrNull {
            it.currency == countryCode
        }
        return found?.timeZone
    }

    /**
     * Only IOException is handled: it posts true to retryLiveData and appends the block to the
     * queued actions, while other throwables are ignored here.
     */
    fun handleError(throwable: Throwable, retryBlock: suspend () -> Unit) {
        if (throwable is IOException) {
            retryQueue.retryLiveData.postValue(true)
            retryQueue.actions.add { retryBlock() }
        }
    }

    fun launchAsync(block: suspend () -> Unit) {
        // Runs on IO within viewModelScope, so the ViewModel framework cancels it on clear;
        // exceptions are not caught here.
        viewModelScope.launch(Dispatchers.IO) { block() }
    }

    fun setLoading(isActive: Boolean) {
        connectivityState.state.value = isActive
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels only this class's own job; viewModelScope is cancelled separately by ViewModel.
        job.cancel()
    }
}
