package app.ui2

import android.os.Bundle
import app.event.Event
import app.util.ActivityLauncher
import jp.alvono.recmusic.R

class AddSongAction(
    private val owner: MyPlaylistDetailEditFragment,
    private val self: MyPlaylistDetailEditFragment
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Once only: the view rebuilt on the way back from the add-music screen is handed the same event again.
        if ((p1 as Event<*>?)?.contentIfNotHandled == null) return

        ActivityLauncher.launch(owner.requireActivity())

        if (self.activity != null) {
            val fragment = AddMusicFragment()
            val args = Bundle()
            // The added fragment reads its title from the "title" argument.
            args.putString("title", "楽曲を追加")
            fragment.arguments = args
            // 301 is the request code the result comes back under in this fragment.
            fragment.setTargetFragment(self, 301)
            self.requireActivity().supportFragmentManager.beginTransaction().addToBackStack(AddMusicFragment.TAG).replace(R.id.fragment_container, fragment, AddMusicFragment.TAG).commit()
        }
    }
}
