/*
 * Holds an AppInfo2 and exposes it to this module as repository.
 */
package app.usecase

import app.repository.AppInfo2

class SettingsRepositoryHolder(
    internal val repository: AppInfo2
)
