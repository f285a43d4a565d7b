package app.album;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.OrderHistoryAlbumEntity;

/**
 * Binds an entity to the 15 placeholders of the INSERT below; index order must match the column
 * list exactly.
 */
public final class OrderHistoryAlbumInsertionAdapter extends EntityInsertionAdapter<OrderHistoryAlbumEntity> {
    public OrderHistoryAlbumInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public void bind(SupportSQLiteStatement statement, OrderHistoryAlbumEntity entity) {
        statement.bindLong(1, entity.orderSeq);
        statement.bindLong(2, entity.albumId);

        String albumTitle = entity.albumTitle;
        if (albumTitle == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, albumTitle);
        }
        statement.bindLong(4, entity.artistId);

        String artistName = entity.artistName;
        if (artistName == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, artistName);
        }

        String imageUrl = entity.imageUrl;
        if (imageUrl == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, imageUrl);
        }

        String orderStoreName = entity.orderStoreName;
        if (orderStoreName == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, orderStoreName);
        }
        statement.bindLong(8, entity.orderTimestamp);

        // trackCount is read back as a long and bound as one, so no value is narrowed here.
        statement.bindLong(9, entity.trackCount);

        String salesDate = entity.salesDate;
        if (salesDate == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, salesDate);
        }
        statement.bindLong(11, entity.itemId);


        String itemTitle = entity.itemTitle;
        if (itemTitle == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, itemTitle);
        }

        String itemArtistName = entity.itemArtistName;
        if (itemArtistName == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, itemArtistName);
        }

        String releaseDate = entity.releaseDate;
        if (releaseDate == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, releaseDate);
        }

        statement.bindLong(15, entity.updateDate);
    }

    @Override
    public String createQuery() {
        // OR REPLACE means a row whose key conflicts with an existing one overwrites it, so
        // reinserting the same order data adds no duplicates and raises no errors.
        return "INSERT OR REPLACE INTO `order_history_album` (`order_seq`,`album_id`,`album_title`,`artist_id`,`artist_name`,`image_url`,`order_store_name`,`order_timestamp`,`track_count`,`sales_date`,`item_id`,`item_title`,`item_artist_name`,`release_date`,`update_date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
