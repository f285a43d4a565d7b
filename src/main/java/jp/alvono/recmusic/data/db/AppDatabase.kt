/*
 * A Room database at schema version 8 that declares the app's entity tables and two views, and
 * exposes one DAO accessor for each data area, each implemented by Room. Callers get one shared
 * instance from getInstance, which builds it on first use and caches it in a volatile field, so
 * later calls skip the build. The shared Converters class supplies column conversions for every
 * table and view. Upgrades from older files go through the declared auto-migration chain.
 */
package jp.alvono.recmusic.data.db

import android.content.Context
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.album.AdditionalInfoDao
import app.album.AlbumDao
import app.album.CachedApiDao
import app.album.CloudArtistDao
import app.album.FileInfoDao
import app.album.GenreDao
import app.album.MaintenanceDao
import app.album.MusicDao
import app.album.MyPlaylistDao
import app.album.NewsDao
import app.album.NoticeDao
import app.album.OrderHistoryDao
import app.album.PlayHistoryDao
import app.album.PlaylistDao
import app.album.SearchHistoryDao
import app.album.SortOrderDao
import app.album.UserPlaylistDao
import app.album.VideoDao
import app.db.entity.AdditionalInfoEntity
import app.db.entity.CachedApiEntity
import app.db.entity.CloudAlbumEntity
import app.db.entity.CloudArtistEntity
import app.db.entity.CloudMusicEntity
import app.db.entity.CloudMusicView
import app.db.entity.CloudVideoEntity
import app.db.entity.CloudVideoView
import app.db.entity.DownloadedMusicEntity
import app.db.entity.DownloadedVideoEntity
import app.db.entity.FileInfoEntity
import app.db.entity.GenreEntity
import app.db.entity.LocalAlbumEntity
import app.db.entity.LocalArtistEntity
import app.db.entity.LocalMusicEntity
import app.db.entity.LocalVideo
import app.db.entity.Notice
import app.db.entity.NewsEntity
import app.db.entity.OrderHistoryAlbumEntity
import app.db.entity.PlayHistoryEntity
import app.db.entity.PlaylistEntity
import app.db.entity.PlaylistEntity2
import app.db.entity.RoomMaintenanceEntity
import app.db.entity.SearchHistoryEntity
import app.db.entity.SortOrderEntity
import app.db.entity.UserPlaylistEntity
import migrations.Converters

/**
 * The auto-migrations cover each step from 2 up to 8, and the builder below adds no manual
 * migrations, so raising version needs a matching migration here. Room's auto-migrations also need
 * the exported schema files for both versions of each step.
 */
@Database(
    entities = [
        LocalArtistEntity::class,
        LocalAlbumEntity::class,
        LocalMusicEntity::class,
        LocalVideo::class,

        CloudAlbumEntity::class,
        CloudArtistEntity::class,
        CloudMusicEntity::class,
        CloudVideoEntity::class,

        CachedApiEntity::class,
        DownloadedMusicEntity::class,
        DownloadedVideoEntity::class,

        SearchHistoryEntity::class,

        GenreEntity::class,

        Notice::class,

        // DBメンテナンス
        RoomMaintenanceEntity::class,

        // 再生履歴
        PlayHistoryEntity::class,

        // ローカルプレイリスト
        PlaylistEntity2::class,
        PlaylistEntity::class,

        FileInfoEntity::class,
        AdditionalInfoEntity::class,

        SortOrderEntity::class,

        // 新着
        NewsEntity::class,

        // ユーザープレイリスト
        UserPlaylistEntity::class,

        // 注文履歴用アルバムのみ
        OrderHistoryAlbumEntity::class,
    ],
    views = [
        CloudMusicView::class,
        CloudVideoView::class,
    ],
    autoMigrations = [
        AutoMigration(from = 2, to = 3),
        AutoMigration(from = 3, to = 4),
        AutoMigration(from = 4, to = 5),
        AutoMigration(from = 5, to = 6),
        AutoMigration(from = 6, to = 7),
        AutoMigration(from = 7, to = 8),
    ],
    version = 8,
)
/**
 * Declared on the database, so these converters apply to every entity, view and DAO method, not
 * just one table.
 */
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Room generates these accessor bodies, and every DAO they return works on this same
     * database's connections and transactions.
     */
    abstract fun myPlaylistDao(): MyPlaylistDao
    abstract fun userPlaylistDao(): UserPlaylistDao
    abstract fun additionalInfoDao(): AdditionalInfoDao
    abstract fun albumDao(): AlbumDao
    abstract fun cloudArtistDao(): CloudArtistDao
    abstract fun cachedApiDao(): CachedApiDao
    abstract fun fileInfoDao(): FileInfoDao
    abstract fun genreDao(): GenreDao
    abstract fun maintenanceDao(): MaintenanceDao
    abstract fun musicDao(): MusicDao
    abstract fun playlistDao(): PlaylistDao
    abstract fun playHistoryDao(): PlayHistoryDao
    abstract fun searchHistoryDao(): SearchHistoryDao
    abstract fun sortOrderDao(): SortOrderDao
    abstract fun noticeDao(): NoticeDao
    abstract fun videoDao(): VideoDao
    abstract fun newsDao(): NewsDao
    abstract fun orderHistoryDao(): OrderHistoryDao

    companion object {
        /**
         * Volatile makes the instance written inside the lock visible to threads on the unlocked
         * fast path, so they see either null or a fully built database.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

        /**
         * Only the context passed on the call that builds the database is used; contexts passed on
         * later calls are ignored.
         */
        fun getInstance(context: Context): AppDatabase {
            // Fast path: once the database exists, it is returned without taking the lock.
            INSTANCE?.let {
                return it
            }

            // The instance is checked again inside the lock, so two threads that both miss the
            // fast path share the one database built by whichever takes the lock first.
            return synchronized(this) {
                // Because let and synchronized are inline, this return leaves getInstance directly
                // and releases the lock on the way out.
                INSTANCE?.let {
                    return it
                }
                // The file name fixes the on-disk database; changing it would make the app open a
                // new empty file instead of the existing data.
                val instance: AppDatabase = Room.databaseBuilder(
                    context,
                    AppDatabase::class.java,
                    name = "trm_db"
                )
                    .build()
                // The field is set before the lock is released, so a thread that waited at the
                // lock finds it at the second check and does not build a second database.
                INSTANCE = instance
                instance
            }
        }
    }
}
