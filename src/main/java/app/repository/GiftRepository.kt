package app.repository

interface GiftRepository {
    /**
     * A null result carries no reason; callers see only that nothing came back.
     */
    suspend fun fetchTrackInfo(): Text.PickupMusicTrackInfo?
    suspend fun fetchTrackInfoById(trackId: Long): Text.PickupMusicTrackInfo?
}
