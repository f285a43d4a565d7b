package app.ui2

import jp.alvono.recmusic.model.ItemInfo

/**
 * Key of a maintenance row's ItemInfoViewModel: the notice id as text, as NoticeIdProvider2 gives
 * for notice rows.
 */
internal class MaintenanceIdProvider(
    private val info: ItemInfo
) : Function0<String> {
    override fun invoke(): String {
        return info.noticeId.toString()
    }
}
