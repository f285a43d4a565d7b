package app.ui2

import app.event.Event
import extensions.showDialog
import kotlin.jvm.internal.Lambda
import kotlin.Unit

class RequireActivityLambda(private val fragment: FragmentTarget4) :
        Lambda<Unit>(1), Function1<Event<*>, Unit> {

    override fun invoke(p1: Event<*>) {
        // Resolves the activity only when the event fires, so it throws if the fragment is no
        // longer attached.
        val activity = fragment.requireActivity()
        showDialog(
                activity,
                OrderListToggleHandler(fragment, 1),
                NoOpClickListener3(2)
        )
    }
}
