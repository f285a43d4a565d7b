package app.usecase

import app.repository.CacheRepository

/**
 * Holds the theme genre repository (the boot themes kept in memory and in the genre table).
 */
class RepositoryHolder3(val repository: CacheRepository)
