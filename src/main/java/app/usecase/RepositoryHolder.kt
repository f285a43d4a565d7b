/*
 * Holds one StorageState reference as a read-only property.
 */
package app.usecase

import app.repository.StorageState

class RepositoryHolder(val repository: StorageState)
