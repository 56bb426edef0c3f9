/*
 * Checks an attribute value's type and passes it to an AttributeCache, choosing the cache method
 * by the value's runtime type. Exceptions thrown inside the cache are logged, not rethrown.
 */
package core.properties

import android.location.Location

import app.model.GeoLocation

import core.cache.AttributeCache
import core.logger.Logger

import org.json.JSONArray
import org.json.JSONObject

import java.util.Date

class CoreAttributeTracker {
    private val attributeCache = AttributeCache()
    private val tag = "Core_Properties"

    fun addAttribute(key: Any?, attributeName: String) {

        if (attributeName.isBlank()) {
            return
        }

        // A null value, or any type outside this list such as a Short or a List, is dropped
        // silently with no log.
        if (key == null || (key !is String &&
                    key !is Int && key !is Long && key !is Double && key !is Float &&
                    key !is Boolean && key !is Date && key !is GeoLocation && key !is JSONArray &&
                    key !is JSONObject && key !is Location)
        ) {
            return
        }

        try {
            if (attributeName.isBlank()) {
                return
            }

            // GeoLocation, Date and Location each have their own cache method, while String,
            // numbers, Boolean and JSON values all go to addObject. The name is the first argument
            // for the first two and the second for the others.
            when (key) {
                is GeoLocation ->
                    attributeCache.addGeoLocation(attributeName, key)
                is Date ->
                    attributeCache.addDate(attributeName, key)
                is Location ->
                    attributeCache.addLocation(key, attributeName)
                else ->
                    attributeCache.addObject(key, attributeName)
            }

        } catch (e: Exception) {
            Logger.print(1, e) {
                "$tag addAttributeInternal() : "
            }
        }

    }

    internal fun disableTracking() {
        attributeCache.isTrackingEnabled = false
    }

}
