/*
 * Property delegate for a nullable String setting, with an encrypt flag that is passed to each
 * write.
 */
package app.settings

import android.content.SharedPreferences
import androidx.annotation.WorkerThread
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class StringPreference(
    private val spref: Lazy<SharedPreferences>,
    private val key: Int,
    private val defaultValue: String?,
    private val encrypt: Boolean,
) : ReadOnlyProperty<Any, String?> {

    @WorkerThread
    override fun getValue(thisRef: Any, property: KProperty<*>): String? {
        val readString = spref.value.readString(key.keyFor())
        // The default is returned only when nothing is stored under the key.
        return readString ?: defaultValue
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
        // Assigning null writes nothing, so the earlier value stays in place.
        value?.let {
            spref.value.writeString(key.keyFor(), value, encrypt)
        }
    }
}
