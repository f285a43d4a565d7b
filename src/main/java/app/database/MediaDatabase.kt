package app.database

/**
 * The previous app's media database, known by its file name; OldAppDataCleaner deletes it by
 * that name when the old app's data is cleared.
 */
class MediaDatabase(val databaseName: String)
