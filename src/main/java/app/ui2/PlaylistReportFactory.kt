/*
 * Creates the report header factory for a playlist context menu from the sheet's report assisted
 * factory; other menus throw ClassCastException.
 */
package app.ui2

import app.viewmodel2.HeaderReportFactory
import jp.alvono.recmusic.model.CtxMenu
import kotlin.jvm.internal.Lambda

internal class PlaylistReportFactory(
    private val sheet: AbstractCtxBottomSheet,
    private val menu: CtxMenu
) : Lambda<HeaderReportFactory>(0), () -> HeaderReportFactory {
    override fun invoke() = HeaderReportFactory(sheet.reportContentsAssistedFactory, (menu as CtxMenu.Playlist).playlist)
}
