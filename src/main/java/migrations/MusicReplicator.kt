package migrations

import android.content.ContentResolver
import android.content.Context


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
}
