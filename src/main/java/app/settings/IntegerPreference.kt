/*
 * Property delegate for a nullable Int setting, stored as decimal text under a key fixed in the
 * class.
 */
package app.settings

import android.content.SharedPreferences
import androidx.annotation.WorkerThread
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class IntegerPreference(
    private val sharedPrefs: Lazy<SharedPreferences>,
    private val defaultValue: Int?
) : ReadOnlyProperty<Any, Int?> {
    /**
     * The key is fixed, so every instance reads and writes the same entry.
     */
    private val prefKey = 66

    @WorkerThread
    override fun getValue(thisRef: Any, property: KProperty<*>): Int? {
        val stringValue = sharedPrefs.value.readString(prefKey.keyFor())
        return if (stringValue == null) {
            defaultValue
        } else {
            // Text that is not a valid Int, such as "12a" or a number beyond Int range, gives the
            // default.
            stringValue.toIntOrNull() ?: defaultValue
        }
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, value: Int?) {
        // Assigning null leaves the stored value unchanged and does not clear it.
        value?.let {
            sharedPrefs.value.writeString(prefKey.keyFor(), value.toString())
        }
    }
}
