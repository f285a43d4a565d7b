/*
 * Gson TypeToken that carries the full generic list type, so a list of PreStages can be
 * deserialized with its element type.
 */
package app.settings

import com.google.gson.reflect.TypeToken
import jp.alvono.recmusic.data.api.response.BootResponse

class PreStageListType : TypeToken<List<BootResponse.PreStages?>?>()
