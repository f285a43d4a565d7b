/*
 * Declares one call that turns a session state into request headers.
 */
package app.repository

import app.webclient.RequestHeaders
import app.webclient.SessionState

interface MediaSourceResolver {
    fun resolveSource(session: SessionState): RequestHeaders
}
