package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic
import kotlin.jvm.internal.Lambda

class AddCloudMusicAction(
    private val binding: MusicPagerChildFragment
) : Lambda<Unit>(1), (Event<ItemMusic>?) -> Unit {
    override fun invoke(event: Event<ItemMusic>?) {
        // Casts to ItemMusic.Cloud (any other music kind throws); taken once: a null event, or one already taken when the view was rebuilt, does nothing.
        val item = event?.contentIfNotHandled as ItemMusic.Cloud? ?: return
        binding.addMusicPagerViewModel.addMusic(item)
    }
}
