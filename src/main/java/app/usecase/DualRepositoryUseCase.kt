/*
 * Bundles an audio effect factory with a cache data source provider and holds no logic.
 */
package app.usecase

import app.repository.AudioEffectFactory
import app.repository.CacheDataSourceProvider

class DualRepositoryUseCase(
    val firstRepository: AudioEffectFactory,
    val secondRepository: CacheDataSourceProvider,
)
