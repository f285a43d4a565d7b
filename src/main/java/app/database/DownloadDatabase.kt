package app.database

/**
 * The previous app's download database, known by its file name; OldAppDataCleaner deletes it by
 * that name when the old app's data is cleared.
 */
class DownloadDatabase(val databaseName: String)
