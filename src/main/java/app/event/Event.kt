package app.event

class Event<out T>(val value: T) {

    /**
     * The flag lets a consumer mark the value as used so it is not acted on twice.
     */
    var handled = false

    /** The value, whether handled or not. */
    val content: T get() = value

    /** The value the first time it is asked for (marking it handled), null after that. */
    val contentIfNotHandled: T?
        get() = if (handled) null else value.also { handled = true }
}
