package migrations

import android.content.ContentResolver
import android.content.Context
import app.usecase.DrawableBitmapConverter

/**
 * 端末のアルバム(MediaStore)をライブラリのテーブルへ写すときの読み取り元と更新日時
 */
class AlbumReplicator(
    context: Context,
    val albumArtUseCase: DrawableBitmapConverter
) {
    val contentResolver: ContentResolver = context.applicationContext.contentResolver

    /** The update time stamped on each row copied now. */
    val updatedAt: Long
        get() = System.currentTimeMillis()
}
