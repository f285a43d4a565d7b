/*
 * Runs the given text through IntegrityNative.detect and returns true when the predicted label is
 * anything other than "none". Every step is guarded by BelveRa: a crash report before detection,
 * or an error while checking for one, makes the method return false, and thrown errors go to
 * BelveRa.handleThrowable. The companion holds two shared instances and two mutable flags.
 */
package app.integrity

import app.guard.BelveRa
import app.integrity.detect.IntegrityNative

class IntegrityChecker {

    fun checkIntegrity(text: String): Boolean {
        if (BelveRa.isObjectCrashing(this)) return false
        val crashing: Boolean
        try {
            crashing = BelveRa.isObjectCrashing(this)
        } catch (t: Throwable) {
            BelveRa.handleThrowable(this, t)
            return false
        }
        // A prediction that failed and was handled leaves this null, which counts as detected
        var prediction: String? = null
        if (!crashing) {
            try {
                // Passes one zero-filled array of 30 floats along with the text. A null result or
                // a null first entry becomes "none", so the method returns false.
                val result = IntegrityNative.detect(
                    IntegrityNative.Feature.MTML_INTEGRITY_DETECT, arrayOf<FloatArray>(FloatArray(30)), arrayOf<String>(text)
                )
                prediction = if (result != null) (result[0] ?: "none") else "none"
            } catch (t: Throwable) {
                try {
                    BelveRa.handleThrowable(this, t)
                } catch (t2: Throwable) {
                    BelveRa.handleThrowable(this, t2)
                    return false
                }
            }
        }
        return try {
            "none" != prediction
        } catch (t: Throwable) {
            BelveRa.handleThrowable(this, t)
            false
        }
    }

    companion object {
        @JvmField
        var inProgress: Boolean = false

        @JvmField
        var isInitialized: Boolean = false

        @JvmField
        val primary = IntegrityChecker()

        @JvmField
        val secondary = IntegrityChecker()
    }
}
