package app.repository

/**
 * スリープタイマーの設定値と残り時間を保持する
 *
 * startTime / endTime hold the chosen duration in milliseconds (0 = no timer); reminderTime the
 * minutes left, written by [SleepTimerFlow] once a minute.
 */
class SleepTimerRepository {

    @Volatile
    var startTime: Long = 0L

    /** A new duration also sets the minutes left to all of it, so a new timer reads its own length at once; clearing it (0) leaves the countdown's minutes. */
    @Volatile
    var endTime: Long = 0L
        set(value) {
            field = value
            if (value != 0L) reminderTime = value / 60000L
        }

    @Volatile
    var reminderTime: Long = 0L

    /** Minutes left of a running timer; 0 when none runs. */
    val remainingTime: Long
        get() = if (endTime == 0L) 0L else reminderTime

    /** The chosen duration in milliseconds, as the timer dialog's items compare it. */
    val remainingMinutes: Long
        get() = endTime
}
