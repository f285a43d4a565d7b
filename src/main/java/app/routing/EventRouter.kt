/*
 * Routes one AndroidAutoUseCase to a RouterHost. dispatch hands the event's drawable to
 * onLoadStarted for a CacheClearer and to onLoadCleared for ArtworkComposables, and ignores any
 * other type.
 */
package app.routing

import app.usecase.AndroidAutoUseCase
import app.core.ArtworkComposables
import app.core.CacheClearer

class EventRouter(
    val host: RouterHost,
    val event: AndroidAutoUseCase
) {
    class Factory : RouterFactory {
        override fun create(host: RouterHost, event: AndroidAutoUseCase): EventRouter {
            return EventRouter(host, event)
        }

        /**
         * Factory holds no state, so every instance compares equal and shares one hash code.
         */
        override fun equals(other: Any?): Boolean = other is Factory

        override fun hashCode(): Int = Factory::class.java.hashCode()
    }

    fun dispatch() {
        when(event) {
            is CacheClearer -> {
                host.onLoadStarted(event.drawable)
            }

            is ArtworkComposables -> {
                host.onLoadCleared(event.drawable)
            }
        }
    }
}
