package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic
import kotlin.jvm.internal.Lambda

class AddCloudMusicAction(
    private val binding: MusicPagerChildFragment
) : Lambda<Unit>(1), (Event<ItemMusic>?) -> Unit {
    override fun invoke(event: Event<ItemMusic>?) {
        // Casts to ItemMusic.Cloud, so a null event or any other music kind throws.
        val item = event?.value as ItemMusic.Cloud
        binding.addMusicPagerViewModel.addMusic(item)
    }
}
