/*
 * Property delegate that keeps a list of strings as one comma-separated text value.
 */
package app.settings

import android.content.SharedPreferences
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class StringListPreference(
    private val sharedPrefs: Lazy<SharedPreferences>,
    private val prefKey: Int
) : ReadOnlyProperty<Any, List<String>> {
    private val defaultValue = emptyList<String>()

    override fun getValue(
        thisRef: Any,
        property: KProperty<*>
    ): List<String> {
        val values = sharedPrefs.value.readString(prefKey.keyFor())
        return if (values == null) {
            defaultValue
        } else {
            // Each piece is trimmed and blank pieces are dropped, so " a , ,b" reads back as [a,
            // b].
            values.split(",")
                .map { it.trim() }
                .filter { it.isNotEmpty() }
        }
    }

    operator fun setValue(
        thisRef: Any,
        property: KProperty<*>,
        value: List<String>
    ) {
        // joinToString puts ", " between entries, so an entry must not contain a comma or have
        // edge spaces if it is to read back unchanged.
        sharedPrefs.value.writeString(prefKey.keyFor(), value.joinToString())
    }
}
