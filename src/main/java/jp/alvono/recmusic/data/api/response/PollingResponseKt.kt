/*
 * Flattens a polling push reply into its polling ids; entries whose id is null become empty
 * strings instead of being dropped.
 */
@file:JvmName("PollingResponseKt")

package jp.alvono.recmusic.data.api.response

fun PollingResponse.PollingPushResponse.toPollingIdList(): List<String> =
    pollingIdList.map {
        it.pollingId.orEmpty()
    }
