/*
 * Builds a card ViewModel factory for a music item on the home screen, tagged with the
 * home-history play screen id.
 */
package app.ui2

import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlayerPlaylist
import app.viewmodel2.ItemCardMusicViewModelFactory
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ItemMusicModelProvider(
    private val homeFragment: HomeFragment,
    private val itemMusic: ItemMusic
) : Lambda<Any>(0), Function0<Any> {
    /**
     * playerFactory is read when invoke runs, not when this object is built.
     */
    override fun invoke(): Any =
        ItemCardMusicViewModelFactory(
            homeFragment.playerFactory,
            itemMusic,
            PlayerPlaylist.PlayScreenType.HOME_HISTORY.id
        )
}
