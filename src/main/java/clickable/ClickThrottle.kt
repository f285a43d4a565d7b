/*
 * Contract for running a click callback only after a quiet interval.
 */
package clickable

interface ClickThrottle {
    companion object {
        const val initialValue = 0
    }

    /**
     * 前回のクリックから一定時間が経過していればonClickを実行する
     */
    fun tryInvoke(onClick: (() -> Unit))
}
