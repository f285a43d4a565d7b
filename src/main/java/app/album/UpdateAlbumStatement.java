/*
 * Supplies the UPDATE that rewrites the album fields of every row with a given item_id;
 * OrderHistoryAlbumDao.updateAlbum binds its values.
 */
package app.album;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateAlbumStatement extends SharedSQLiteStatement {

    public UpdateAlbumStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // On the right side of SET, album_id reads the row's old value, so update_date moves only
        // when the album actually changes.
        String query = "\n" +
                "        UPDATE\n" +
                "        order_history_album\n" +
                "        SET\n" +
                "        album_id = ?,\n" +
                "        album_title = ?,\n" +
                "        artist_id = ?,\n" +
                "        artist_name = ?,\n" +
                "        image_url = ?,\n" +
                "        track_count = ?,\n" +
                "        sales_Date = ?,\n" +
                "        update_date = CASE WHEN album_id != ? THEN ? ELSE update_date END\n" +
                "        WHERE item_id = ?\n" +
                "        ";
        return query;
    }
}
