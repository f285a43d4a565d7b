/*
 * Wraps a RecordStore in a public repo property and nothing else.
 */
package app.usecase

import app.repository.RecordStore

class RepositoryHolder2(val repo: RecordStore)
