package app.media2

import android.os.Bundle

/**
 * Result callback for sendCommand that discards both arguments.
 */
object EqualizerCommand : (Int, Bundle?) -> Unit {
    // Ignores the command result.
    override fun invoke(resultCode: Int, resultData: Bundle?) {
    }
}
