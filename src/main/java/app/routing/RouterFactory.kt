/*
 * Declares how EventRouters are built and exposes one shared EventRouter.Factory as INSTANCE.
 */
package app.routing

import app.usecase.AndroidAutoUseCase

interface RouterFactory {
    fun create(host: RouterHost, event: AndroidAutoUseCase): EventRouter

    companion object {
        @JvmField
        val INSTANCE: EventRouter.Factory = EventRouter.Factory()
    }
}
