/*
 * Bundles six collaborators into one object with module-internal access and no behaviour of its
 * own. Each property has the type declared beside it, not the type its name implies; for example,
 * bannerRepository is a ShopPlayerService and configRepository is an AnalyticsLogger.
 */
package app.usecase

import app.analytics2.AnalyticsLogger
import app.playback.MediaComponentController
import app.repository.AppPreferences
import app.repository.LoginLauncher
import app.repository.ShopPlayerService
import app.repository.StoredValueSetter

class HomeDataSources internal constructor(
    internal val configRepository: AnalyticsLogger,
    internal val favoriteRepository: MediaComponentController,
    internal val historyRepository: LoginLauncher,
    internal val recommendationRepository: AppPreferences,
    internal val bannerRepository: ShopPlayerService,
    internal val newReleaseRepository: StoredValueSetter
)
