package migrations

import android.content.ContentResolver
import android.content.Context
import android.os.Environment


/**
 * 端末の楽曲(MediaStore)をライブラリのテーブルへ写すときの読み取り元と更新日時
 */
class MusicReplicator(
    context: Context
) {
    val contentResolver: ContentResolver = context.applicationContext.contentResolver

    /** The update time stamped on each row copied now. */
    val updatedAt: Long
        get() = System.currentTimeMillis()

    companion object {
        /** Folders of the device's system sounds (ringtones, notification and alarm sounds): not library music. */
        @Suppress("DEPRECATION")
        val EXCLUDED_PATHS: List<String> = listOf(
            Environment.DIRECTORY_RINGTONES,
            Environment.DIRECTORY_NOTIFICATIONS,
            Environment.DIRECTORY_ALARMS
        ).map { Environment.getExternalStoragePublicDirectory(it).path + "/" }
    }
}
