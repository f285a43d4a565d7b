/*
 * An error callback that resets the tracker's optimizing flag for any throwable, even null.
 */
package app.download

class ClearUpdatingFlagOnError(private val tracker: MediaDownloadTracker) :
    (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        tracker.optimizing.set(false)
    }
}
