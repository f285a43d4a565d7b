package app.settings

import android.content.SharedPreferences
import androidx.annotation.WorkerThread
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Nullable Long preference stored as a decimal string.
 */
internal class LongPreference(
    private val sharedPrefs: Lazy<SharedPreferences>,
    private val prefKey: Int,
    private val defaultValue: Long?
) : ReadOnlyProperty<Any, Long?> {

    @WorkerThread
    override fun getValue(thisRef: Any, property: KProperty<*>): Long? {
        val readString = sharedPrefs.value.readString(prefKey.keyFor())
        return if (readString == null) {
            defaultValue
        } else {
            // A missing key or an unparsable string both yield the default.
            readString.toLongOrNull() ?: defaultValue
        }
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, value: Long?) {
        // A null value is ignored and leaves the stored number unchanged.
        value?.let {
            sharedPrefs.value.writeString(prefKey.keyFor(), value.toString())
        }
    }
}
