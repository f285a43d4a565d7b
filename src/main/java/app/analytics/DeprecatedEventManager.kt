/*
 * Removes app events whose names are marked deprecated in the fetched app settings.
 * loadDeprecatedEventConfig parses the restrictive data setting as JSON keyed by event name. Names
 * flagged is_deprecated_event go into deprecatedEventKeys, and every other key is stored in
 * configs with its deprecated_param list. filterDeprecatedEvents then drops matching events from a
 * list in place, but only while enabled is true. CrashShieldHandler wraps both entry points and
 * skips them once the object is flagged as crashing.
 */
package app.analytics

import androidx.annotation.RestrictTo
import com.facebook.internal.Utility
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import org.json.JSONObject
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEvent

/**
 * Contains methods responsible for filtering deprecated events
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object DeprecatedEventManager {
    /**
     * A hash set so each event costs one lookup during filtering; loading only adds to it, because
     * the clear step touches configs alone.
     */
    val deprecatedEventKeys = HashSet<String>()
    val configs = ArrayList<DeprecatedEventConfig>()
    /**
     * Nothing in this object sets this, so filtering does nothing until a caller sets it to true.
     */
    var enabled = false

    /**
     * Removes the deprecated events from the given list
     *
     * @param events the list of events to filter
     */
    @JvmStatic
    fun filterDeprecatedEvents(events: ArrayList<AppEvent>) {
        if (CrashShieldHandler.isObjectCrashing(DeprecatedEventManager::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            // Removing through the iterator edits the caller's list without a
            // ConcurrentModificationException; for example, [a, b, a] with a deprecated leaves
            // [b].
            val iterator = events.iterator()
            while (iterator.hasNext()) {
                val event = iterator.next()
                val eventName = event.name
                if (deprecatedEventKeys.contains(eventName)) {
                    iterator.remove()
                }
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, DeprecatedEventManager::class.java)
        }
    }

    // loads the deprecated events and parameters from the fetched app settings
    @Synchronized
    fun loadDeprecatedEventConfig() {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            val dialogFeatureConfig =
                FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false)
            if (dialogFeatureConfig != null) {
                val data = dialogFeatureConfig.restrictiveDataSetting
                // A null or empty setting leaves both collections exactly as the previous load
                // left them.
                if (data != null && data.length > 0) {
                    val json = JSONObject(data)
                    // configs is rebuilt from scratch so it reflects only this JSON, unlike
                    // deprecatedEventKeys.
                    configs.clear()
                    val iter: Iterator<String> = json.keys()
                    while (iter.hasNext()) {
                        val key = iter.next()
                        val restrictedObject = json.getJSONObject(key)
                        if (null != restrictedObject) {
                            // A missing flag reads as false, so the key is stored as a parameter
                            // config instead.
                            val isDeprecatedEvent = restrictedObject.optBoolean("is_deprecated_event")
                            if (isDeprecatedEvent) {
                                deprecatedEventKeys.add(key)
                            } else {
                                val jsonArray = restrictedObject.optJSONArray("deprecated_param")
                                val config = DeprecatedEventConfig(key, ArrayList())
                                if (jsonArray != null) {
                                    // Without a deprecated_param array the config keeps the empty
                                    // list it was created with.
                                    config.deprecatedParams = Utility.convertJSONArrayToList(jsonArray).toMutableList()
                                }
                                configs.add(config)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // no-op
        } catch (e: Throwable) {
            // Only throwables that are not Exceptions reach the crash shield, because JSON parse
            // failures are swallowed by the catch above, possibly after part of the keys were
            // stored.
            CrashShieldHandler.handleThrowable(e, this)
        }
    }

    /**
     * Pairs an event name with the parameter names deprecated for it; both fields are mutable, and
     * deprecatedParams may be null.
     */
    class DeprecatedEventConfig(var eventName: String, var deprecatedParams: MutableList<String>?)
}
