/*
 * Property delegate that stores a list of BootResponse.PreStages as JSON array text under a fixed
 * key, with the encrypt flag set on write. A read parses the whole array in one Gson call using
 * PreStageListType. A write serializes each element on its own and joins the results into an
 * array.
 */
package app.settings

import android.content.SharedPreferences
import com.google.gson.Gson
import jp.alvono.recmusic.data.api.response.BootResponse
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class PreStagesPreference(
    private val sharedPrefs: Lazy<SharedPreferences>
) : ReadOnlyProperty<Any, List<BootResponse.PreStages?>> {

    /**
     * The key is fixed, so every instance shares one stored entry.
     */
    private val prefKey = 28
    private val defaultValue = emptyList<BootResponse.PreStages>()
    private val encrypt = true

    override fun getValue(thisRef: Any, property: KProperty<*>): List<BootResponse.PreStages?> {
        val readString = sharedPrefs.value.readString(prefKey.keyFor())
        return if (readString == null) {
            defaultValue
        } else {
            // Without the TypeToken type, Gson would build generic maps in place of PreStages
            // elements.
            Gson().fromJson<List<BootResponse.PreStages?>>(readString, PreStageListType().type) as List<BootResponse.PreStages?>
        }
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, value: List<BootResponse.PreStages?>) {
        val elementList = arrayListOf<String>()
        // An empty list is written as an empty JSON array, replacing the previous stored list.
        run {
            value.forEach {
                // A null element serializes as JSON null, so it reads back as a null entry.
                val preStages = Gson().toJson(it)
                elementList.add(preStages)
            }

            // joinToString puts ", " between elements, giving text such as [{...}, {...}], which
            // is still valid JSON for fromJson.
            sharedPrefs.value.writeString(
                prefKey.keyFor(),
                elementList.joinToString(prefix = "[", postfix = "]"),
                encrypt
            )
        }
    }
}
