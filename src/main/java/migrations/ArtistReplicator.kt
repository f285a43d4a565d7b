package migrations

import android.content.ContentResolver
import android.content.Context


/**
 * 端末のアーティスト(MediaStore)をライブラリのテーブルへ写すときの読み取り元と更新日時
 */
class ArtistReplicator(
    context: Context
) {
    val contentResolver: ContentResolver = context.applicationContext.contentResolver

    /** The update time stamped on each row copied now. */
    val updatedAt: Long
        get() = System.currentTimeMillis()
}
