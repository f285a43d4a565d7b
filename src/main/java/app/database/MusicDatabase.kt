package app.database

/**
 * The previous app's music database, known by its file name; OldAppDataCleaner deletes it by
 * that name when the old app's data is cleared.
 */
class MusicDatabase(val databaseName: String)
