package app.settings

import android.content.SharedPreferences
import android.text.TextUtils
import androidx.annotation.WorkerThread
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Boolean preference stored as the string "1" or "0".
 */
internal class BooleanPreference(
    private val sharedPrefs: Lazy<SharedPreferences>,
    private val prefKey: Int,
    private val defaultValue: Boolean
) : ReadOnlyProperty<Any, Boolean> {
    @WorkerThread
    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
        val stringValue = sharedPrefs.value.readString(prefKey.keyFor())
        // A missing key yields the default; any stored string other than "1" reads as false.
        return if (stringValue == null) {
            defaultValue
        } else {
            TextUtils.equals(stringValue, "1")
        }
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        // Writes "1" for true and "0" for false, matching the read rule.
        sharedPrefs.value.writeString(prefKey.keyFor(), if (value) "1" else "0")
    }
}
