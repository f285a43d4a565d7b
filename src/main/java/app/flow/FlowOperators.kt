package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.map

/**
 * An empty text becomes null, so an empty query reads the same as no query.
 */
fun Flow<String?>.emptyToNull(): Flow<String?> = map { if (it.isNullOrEmpty()) null else it }

/**
 * A slow collector gets only the newest value; the ones emitted meanwhile are dropped.
 */
fun <T> Flow<T>.latestOnly(): Flow<T> = conflate()
