/*
 * Every call resets the timer, even when the callback is skipped, so clicks every 300 ms fire only
 * the first one.
 */
package clickable

class ClickThrottleImpl : ClickThrottle {
    private var lastClickTime : Long = ClickThrottle.initialValue.toLong()
    override fun tryInvoke(onClick: () -> Unit) {
        (System.currentTimeMillis() - lastClickTime >= CLICK_CONTROL_INTERVAL)
                .also {
                    if (it) onClick.invoke()
                    lastClickTime = System.currentTimeMillis()
                }
    }

}
