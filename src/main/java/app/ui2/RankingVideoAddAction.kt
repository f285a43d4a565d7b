package app.ui2

import jp.alvono.recmusic.model.ItemVideo
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import jp.alvono.recmusic.ui.viewmodel.RankingVideoViewModel
import app.event.Event

internal class RankingVideoAddAction(
    private val firstHolder: PagerChildVideoFragment,
    private val secondHolder: PagerChildVideoFragment
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // Non-Cloud content throws here; taken once: a null event, or one already taken when the view was rebuilt, does nothing.
        val video = event?.contentIfNotHandled as ItemVideo.Cloud? ?: return
        val host = firstHolder
        val rankingHost = secondHolder

        (host.playerViewModelLazy.value as MainActivityForPlayerViewModel).playVideo(
            rankingHost.rankingViewModelLazy.value.videoListData.value ?: listOf(video),
            video,
            "home_more_ranking_video"
        )
        // The analytics event carries whether a valid network was present at the moment of
        // selection.
        host.firebaseAnalyticsHelper.logStartVideo("ホーム_デイリーランキングミュージックビデオ一覧", host.connectivityHelper.hasValidNetwork())
    }
}
