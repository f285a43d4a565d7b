/*
 * Binds an OrderHistoryAlbumEntity onto a fifteen-column INSERT OR REPLACE for
 * order_history_album. Room's base adapter compiles the SQL from createQuery, then calls bind for
 * each entity before executing the statement.
 */
package app.album;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.OrderHistoryAlbumEntity;

public final class OrderHistoryAlbumInsertionAdapter extends EntityInsertionAdapter<OrderHistoryAlbumEntity> {
    public OrderHistoryAlbumInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    /**
     * Positions 1 to 15 follow the column list in createQuery, so reordering columns there needs
     * the same change here. Nullable text fields bind NULL explicitly, while numeric fields are
     * always bound.
     */
    @Override
    public void bind(SupportSQLiteStatement statement, OrderHistoryAlbumEntity entity) {
        statement.bindLong(1, entity.getOrderSeq());
        statement.bindLong(2, entity.getAlbumId());

        String albumTitle = entity.getAlbumTitle();
        if (albumTitle == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, albumTitle);
        }
        statement.bindLong(4, entity.getArtistId());

        String artistName = entity.getArtistName();
        if (artistName == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, artistName);
        }

        String imageUrl = entity.getImageUrl();
        if (imageUrl == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, imageUrl);
        }

        String orderStoreName = entity.getOrderStoreName();
        if (orderStoreName == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, orderStoreName);
        }
        statement.bindLong(8, entity.getOrderTimestamp());

        statement.bindLong(9, entity.getTrackCount());

        String salesDate = entity.getSalesDate();
        if (salesDate == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, salesDate);
        }
        statement.bindLong(11, entity.getItemId());


        String itemTitle = entity.getItemTitle();
        if (itemTitle == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, itemTitle);
        }

        String itemArtistName = entity.getItemArtistName();
        if (itemArtistName == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, itemArtistName);
        }

        String releaseDate = entity.getReleaseDate();
        if (releaseDate == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, releaseDate);
        }

        statement.bindLong(15, entity.getUpdateDate());
    }

    /**
     * OR REPLACE makes a row that conflicts on a primary or unique key replace the existing one
     * instead of failing the insert.
     */
    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `order_history_album` (`order_seq`,`album_id`,`album_title`,`artist_id`,`artist_name`,`image_url`,`order_store_name`,`order_timestamp`,`track_count`,`sales_date`,`item_id`,`item_title`,`item_artist_name`,`release_date`,`update_date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
