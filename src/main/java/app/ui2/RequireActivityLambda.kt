/*
 * On the first delivery of a non-null event, marks it handled and shows a question dialog on the
 * fragment's activity with two click listeners; later deliveries are ignored.
 */
package app.ui2

import app.event.Event
import app.common.EventFactory.showQuestionDialog as showDialog
import kotlin.jvm.internal.Lambda
import kotlin.Unit

class RequireActivityLambda(private val fragment: CloudMusicCacheDeleteFragment) :
        Lambda<Unit>(1), Function1<Event<*>?, Unit> {

    override fun invoke(event: Event<*>?) {
        if (event == null || event.handled) return else event.handled = true
        val activity = fragment.requireActivity()
        showDialog(
                activity,
                ActionClickListener(fragment, 1),
                NoOpClickListener3(2)
        )
    }
}
