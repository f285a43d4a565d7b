package app.event

class Event<out T>(val value: T) {

    /**
     * The flag lets a consumer mark the value as used so it is not acted on twice.
     */
    var handled = false

    /** The value for the first consumer that asks; null once the event was handled. */
    val contentIfNotHandled: T?
        get() = if (handled) null else {
            handled = true
            value
        }
}
