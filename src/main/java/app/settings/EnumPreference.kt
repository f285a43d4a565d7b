/*
 * Property delegate for an enum-like setting: it stores the value's toString() text and turns it
 * back into a constant through the given EnumParser.
 */
package app.settings

import android.content.SharedPreferences
import androidx.annotation.WorkerThread
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class EnumPreference<T : ChoiceValue>(
    private val spref: Lazy<SharedPreferences>,
    private val key: Int,
    private val defaultValue: T,
    private val parser: EnumParser,
    private val encrypt: Boolean = false
) : ReadOnlyProperty<Any, T> {

    @WorkerThread
    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        val readString = spref.value.readString(key.keyFor())
        return if (readString == null) {
            defaultValue
        } else {
            // The parser must match T, e.g. HomeTabParser for HomeTab, because the cast to T
            // cannot check the type at run time.
            parser.parse(readString) as? T ?: defaultValue
        }
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        // Stores the constant's name, which the parser reads back; the encrypt flag is passed on
        // to writeString.
        spref.value.writeString(key.keyFor(), value.toString(), encrypt)
    }
}
