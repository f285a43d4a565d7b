package app.database

/**
 * The previous app's playback database, known by its file name; OldAppDataCleaner deletes it by
 * that name when the old app's data is cleared.
 */
class PlaybackDatabase(val databaseName: String)
