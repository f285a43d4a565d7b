package app.event

class Event<out T>(val value: T) {

    /**
     * The flag lets a consumer mark the value as used so it is not acted on twice.
     */
    var handled = false
}
