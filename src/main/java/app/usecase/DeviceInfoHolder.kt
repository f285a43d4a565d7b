/*
 * Holds a CacheProvider and exposes it to this module as deviceRepository.
 */
package app.usecase

import app.repository.CacheProvider

class DeviceInfoHolder(
    internal val deviceRepository: CacheProvider
)
