// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry here
// serves. It keeps the defaults the app sets from its XML resource and serves them as the active
// values; there is no config server, so a fetch activates nothing new.
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor(private val context: Context) {

    private val values = HashMap<String, String>()
    private var settings = FirebaseRemoteConfigSettings.Builder().build()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** Reads `<entry><key/><value/></entry>` pairs from the XML resource [resourceId]. */
    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        val parser = context.resources.getXml(resourceId)
        var tag: String? = null
        var key: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.END_TAG -> tag = null
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text.trim()
                    "value" -> key?.let { values[it] = parser.text.trim() }
                }
            }
        }
        return Tasks.forResult(null)
    }

    /** Defaults given in code, as a config server's values would be (tests use it). */
    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        defaults.forEach { (key, value) -> values[key] = value.toString() }
        return Tasks.forResult(null)
    }

    /** No server stands behind this: nothing newer than the active values is ever activated. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun getString(key: String): String = values[key] ?: ""

    fun getBoolean(key: String): Boolean = values[key]?.lowercase() in setOf("true", "1", "yes", "on")

    fun getLong(key: String): Long = values[key]?.toLongOrNull() ?: 0L

    companion object {
        private var instance: FirebaseRemoteConfig? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseRemoteConfig =
            instance ?: FirebaseRemoteConfig(FirebaseApp.getInstance().applicationContext).also { instance = it }
    }
}
