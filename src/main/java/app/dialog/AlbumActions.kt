package app.dialog

import jp.alvono.recmusic.model.ItemAlbum
import o6.v9_2
import app.flow.collect.r0_2
import app.flow.collect.t0_2
import ui.ArtistDetailFragment

/**
 * Bit 4 blanks the category, bit 8 passes an empty list instead of null, bit 0x10 forces the menu
 * off; for example defaults = 0x14 sends "" and false.
 */
object AlbumActions : r0_2 {
    // The bits of defaults select which arguments fall back to their default values.
    @JvmStatic
    fun openAlbum(
        fragment: ArtistDetailFragment,
        target: ArtistDetailFragment,
        album: ItemAlbum.Cloud,
        category: String,
        isShowMenu: Boolean,
        defaults: Int,
    ) {
        // Bits 1 and 2 of defaults are ignored, so fragment and target are always passed through
        // as given.
        fragment.openAlbumScheme(
            target,
            album,
            if ((defaults and 4) != 0) "" else category,
            if ((defaults and 8) != 0) emptyList() else null,
            if ((defaults and 0x10) != 0) false else isShowMenu,
        )
    }

    override fun a(): Any? {
        val flags: List<*> = t0_2.a
        return v9_2.v.a().s().toInt()
    }
}
