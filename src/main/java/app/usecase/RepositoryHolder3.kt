package app.usecase

import app.repository.CacheRepository

/**
 * Holds the genre cache repository the search screens read their themes from.
 */
class RepositoryHolder3(val repository: CacheRepository)
