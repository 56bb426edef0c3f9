/*
 * Reads values from Firebase Remote Config and turns their JSON into config objects with Moshi.
 * Each getter fetches the raw string for a fixed or given key and parses it. On a null result or
 * an exception, it returns an empty list or a default-constructed object, and it logs the
 * exception. Fetching and activating are delegated to RemoteConfigManager, while the getters read
 * values directly from FirebaseRemoteConfig.
 */
package app.config3

import app.core.RemoteConfigManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.synolin.consumer.domain.model.config.DefaultLocationConfig
import com.synolin.consumer.domain.model.config.LocalizedConfig
import com.synolin.consumer.domain.model.config.SupplierLogoConfig
import com.synolin.consumer.domain.model.config.TermAndCondition
import com.synolin.consumer.domain.model.config.Vertical
import com.synolin.consumer.domain.model.config.ViewContentConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import timber.log.Timber

class RemoteConfigProvider(
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    val moshi: Moshi,
    private val remoteConfigManager: RemoteConfigManager
) {

    suspend fun fetchAndActivate(): Boolean {
        return remoteConfigManager.fetchAndActivate()
    }

    /**
     * Returns the stored value without parsing, for callers that handle the format themselves.
     */
    fun getRawString(key: String): String {
        return firebaseRemoteConfig.getString(key)
    }

    fun getDefaultLocationConfig(): DefaultLocationConfig {
        val adapter = moshi.adapter<DefaultLocationConfig>(DefaultLocationConfig::class.java)
        return try {
            // fromJson yields null when the JSON is the literal null, and that maps to an empty
            // DefaultLocationConfig just as a parse failure does.
            adapter.fromJson(getRawString("location_default_location")) ?: DefaultLocationConfig()
        } catch (ex: Exception) {
            reportError(ex)
            DefaultLocationConfig()
        }
    }

    /**
     * Shared by getters whose value is localized, such as getTermsAndConditionsUrl; the key comes
     * from the caller.
     */
    fun getLocalizedConfig(key: String): LocalizedConfig {
        val adapter = moshi.adapter<LocalizedConfig>(LocalizedConfig::class.java)
        return try {
            adapter.fromJson(getRawString(key)) ?: LocalizedConfig()
        } catch (ex: Exception) {
            reportError(ex)
            LocalizedConfig()
        }
    }

    fun getSupplierLogos(): List<SupplierLogoConfig> {
        // The parameterized type tells Moshi the element class, which the erased List class cannot
        // carry, so a JSON array decodes into SupplierLogoConfig items.
        val type = Types.newParameterizedType(
            List::class.java,
            SupplierLogoConfig::class.java
        )
        val adapter: JsonAdapter<List<SupplierLogoConfig>> = moshi.adapter(type)
        return try {
            adapter.fromJson(getRawString("suppliers_logos")) ?: emptyList()
        } catch (ex: Exception) {
            reportError(ex)
            emptyList()
        }
    }

    fun getTermsAndConditions(): List<TermAndCondition> {
        val type = Types.newParameterizedType(List::class.java, TermAndCondition::class.java)
        val adapter: JsonAdapter<List<TermAndCondition>> = moshi.adapter(type)
        return try {
            adapter.fromJson(getRawString("terms_and_conditions")) ?: emptyList()
        } catch (ex: Exception) {
            reportError(ex)
            emptyList()
        }
    }

    /**
     * The terms URL is read through getLocalizedConfig, so it shares that method's fallback to an
     * empty LocalizedConfig.
     */
    fun getTermsAndConditionsUrl(): LocalizedConfig = getLocalizedConfig("url_terms_and_conditions")

    fun getVerticals(): List<Vertical> {
        val type = Types.newParameterizedType(List::class.java, Vertical::class.java)
        val adapter: JsonAdapter<List<Vertical>> = moshi.adapter(type)
        return try {
            adapter.fromJson(getRawString("verticals_list")) ?: emptyList()
        } catch (ex: Exception) {
            reportError(ex)
            emptyList()
        }
    }

    /**
     * A JSON list under key, as items of cls; empty when the value is missing or malformed.
     */
    fun <T> getParsedStringList(key: String, cls: Class<T>): List<T> {
        val adapter: JsonAdapter<List<T>> = moshi.adapter(Types.newParameterizedType(List::class.java, cls))
        return try {
            adapter.fromJson(getRawString(key)) ?: emptyList()
        } catch (ex: Exception) {
            reportError(ex)
            emptyList()
        }
    }

    /**
     * Reified T supplies the Class at the call site, so getList<Vertical>("verticals_list") builds
     * the same adapter as getVerticals and returns the same list.
     */
    inline fun <reified T> getList(key: String): List<T> = getParsedStringList(key, T::class.java)

    fun getCleaningSectionViewContent(): ViewContentConfig {
        val adapter = moshi.adapter<ViewContentConfig>(ViewContentConfig::class.java)
        return try {
            adapter.fromJson(getRawString("verticals_cleaning_section_view_content")) ?: ViewContentConfig()
        } catch (ex: Exception) {
            reportError(ex)
            ViewContentConfig()
        }
    }

    /**
     * Failures are only logged through Timber, and no getter rethrows, so a caught Exception
     * reaches the caller as a fallback value.
     */
    private fun reportError(ex: Exception) {
        Timber.e(ex)
    }
}
