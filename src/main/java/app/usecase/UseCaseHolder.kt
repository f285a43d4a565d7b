/*
 * Holds a TrackRepository as service for code given this holder.
 */
package app.usecase

import app.repository.TrackRepository

class UseCaseHolder(
    val service: TrackRepository
)
