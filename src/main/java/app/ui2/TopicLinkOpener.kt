/*
 * Observer callback that opens a home topic's link in a web screen, passing otherFragment, the
 * URL, true, the home tag and the "Topic" label to openWebFragment.
 */
package app.ui2

import app.dialog.SchemeNavigator
import app.event.Event
import jp.alvono.recmusic.model.HomeItemTopics

internal class TopicLinkOpener(
    private val fragment: HomeFragment,
    private val otherFragment: HomeFragment
) : Function1<Event<HomeItemTopics>?, Unit> {
    override fun invoke(event: Event<HomeItemTopics>?) {
        // A null event or one already taken opens nothing.
        val topicItem = event?.contentIfNotHandled as HomeItemTopics? ?: return
        // The URL is passed on as it is, with no check here.
        val url = topicItem.linkUrl

        fragment.openWebFragment(otherFragment, url, true, HomeFragment.TAG, "Topic")
    }
}
