package logging

import timber.log.Timber

/**
 * The app's log: [appLogger] for app traces, [crashLogger] for what a crash report should carry,
 * and short forms on the object itself. Everything goes through Timber, so nothing is written
 * until a tree is planted (the application plants a DebugTree).
 */
object Logger {

    open class Channel(private val defaultTag: String) {
        private var nextTag: String? = null

        /** Sets the tag for the next message only, as Timber.tag does. */
        fun tag(tag: String): Channel {
            nextTag = tag
            return this
        }

        private fun tree(): Timber.Tree {
            val tag = nextTag ?: defaultTag
            nextTag = null
            return Timber.tag(tag)
        }

        fun log(message: String?) = tree().i(message)

        fun log(t: Throwable, message: String?) = tree().e(t, message)

        fun log(t: Throwable) = tree().e(t)

        fun logError(t: Throwable, message: String?) = tree().e(t, message)

        fun logException(t: Throwable) = tree().e(t)

        /** A caught exception that a crash report should carry. */
        fun report(t: Throwable) = tree().e(t)

        fun debug(message: String?) = tree().d(message)

        fun info(message: String?) = tree().i(message)

        fun info(tag: String, message: String?) = tag(tag).tree().i(message)

        fun warn(message: String?) = tree().w(message)

        fun warn(tag: String, message: String?) = tag(tag).tree().w(message)

        fun error(message: String?) = tree().e(message)

        fun error(t: Throwable) = tree().e(t)

        fun error(tag: String, message: String?) = tag(tag).tree().e(message)
    }

    object CrashLogger : Channel("Crash")

    val crashLogger: Channel = CrashLogger

    val appLogger: Channel = Channel("App")

    val instance: Channel = appLogger

    private var tag: String = "App"

    fun setTag(tag: String) {
        this.tag = tag
    }

    fun log(message: String?) = Timber.tag(tag).i(message)

    fun d(message: String?) = Timber.tag(tag).d(message)

    fun debug(message: String?) = Timber.tag(tag).d(message)

    fun logDebug(message: String?) = Timber.tag(tag).d(message)

    fun i(message: String?) = Timber.tag(tag).i(message)

    fun info(message: String?) = Timber.tag(tag).i(message)

    fun logInfo(message: String?) = Timber.tag(tag).i(message)

    fun warn(message: String?) = Timber.tag(tag).w(message)

    fun e(message: String?) = Timber.tag(tag).e(message)

    fun e(t: Throwable) = Timber.tag(tag).e(t)

    fun error(message: String?) = Timber.tag(tag).e(message)

    fun error(t: Throwable) = Timber.tag(tag).e(t)

    fun logError(t: Throwable) = Timber.tag(tag).e(t)

    fun logException(t: Throwable) = Timber.tag(tag).e(t)

    /** An error that a crash report should carry: logged on [crashLogger]. */
    fun critical(t: Throwable) = crashLogger.error(t)
}
