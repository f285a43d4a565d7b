/*
 * Property delegate that keeps a Boolean setting as text in lazily opened SharedPreferences.
 */
package app.settings

import android.content.SharedPreferences
import android.text.TextUtils
import androidx.annotation.WorkerThread
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class BooleanPreference(
    private val spref: Lazy<SharedPreferences>,
    private val key: Int,
    private val defaultValue: Boolean
) : ReadOnlyProperty<Any, Boolean> {
    @WorkerThread
    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
        val stringValue = spref.value.readString(key.keyFor())
        return if (stringValue == null) {
            defaultValue
        } else {
            // Only the exact text "1" reads as true; any other stored text, such as "0", gives
            // false and not the default.
            TextUtils.equals(stringValue, "1")
        }
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        // Writing "1" or "0" keeps the stored text in the form getValue checks for.
        spref.value.writeString(key.keyFor(), if (value) "1" else "0")
    }
}
