package app.media2

import android.os.Bundle

/**
 * Result callback for sendCommand that discards both arguments.
 */
object EqualizerCommand {
    // Ignores the command result.
    val changeToDrivingMode: (Int, Bundle) -> Unit = { _, _ ->
    }
}
