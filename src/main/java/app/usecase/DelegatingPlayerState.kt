/*
 * Reports readiness as whether the repository says automatic time is enabled.
 */
package app.usecase

import app.repository.AutoTimeCheck

class DelegatingPlayerState(val repository: AutoTimeCheck) : Checkable {
    override fun isReady(): Boolean {
        return repository.isAutoTimeEnabled()
    }
}
