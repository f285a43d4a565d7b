/*
 * Property delegate for a nullable Long setting, stored as decimal text under a given key.
 */
package app.settings

import android.content.SharedPreferences
import androidx.annotation.WorkerThread
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class LongPreference(
    private val spref: Lazy<SharedPreferences>,
    private val key: Int,
    private val defaultValue: Long?
) : ReadOnlyProperty<Any, Long?> {

    @WorkerThread
    override fun getValue(thisRef: Any, property: KProperty<*>): Long? {
        val readString = spref.value.readString(key.keyFor())
        return if (readString == null) {
            defaultValue
        } else {
            // Text that does not parse as a Long, such as "1.5", gives the default.
            readString.toLongOrNull() ?: defaultValue
        }
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, value: Long?) {
        // Assigning null skips the write, so the last stored value is kept.
        value?.let {
            spref.value.writeString(key.keyFor(), value.toString())
        }
    }
}
