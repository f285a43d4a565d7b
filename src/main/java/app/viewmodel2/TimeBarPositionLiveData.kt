/*
 * Turns ExoPlayer TimeBar scrub callbacks into LiveData events of Triple(start position, current
 * position, kind). position keeps the scrub start so move and stop events can be measured from it.
 * A cancelled stop posts nothing.
 */
package app.viewmodel2

import androidx.lifecycle.LiveData
import app.event.Event
import com.google.android.exoplayer2.ui.TimeBar

class TimeBarPositionLiveData : LiveData<Event<Triple<Int, Int, TimeBarPositionLiveData.TimeBarEvent>>>(), TimeBar.OnScrubListener {
    var position = 0

    override fun onScrubMove(timeBar: TimeBar, positionMs: Long) {
        // Example: a scrub started at 30000 ms and moved to 45000 gives (30000, 45000,
        // ON_PROGRESS); toInt wraps values beyond Int range.
        value = Event(Triple(position, positionMs.toInt(), TimeBarEvent.ON_PROGRESS))
    }

    override fun onScrubStop(timeBar: TimeBar, positionMs: Long, canceled: Boolean) {
        if (canceled) return
        value = Event(Triple(position, positionMs.toInt(), TimeBarEvent.ON_STOP))
    }

    override fun onScrubStart(timeBar: TimeBar, positionMs: Long) {
        this.position = positionMs.toInt()
        value = Event(
            Triple(
                this.position,
                positionMs.toInt(),
                TimeBarEvent.ON_START
            )
        )
    }

    enum class TimeBarEvent {
        ON_PROGRESS,
        ON_START,
        ON_STOP
    }
}
