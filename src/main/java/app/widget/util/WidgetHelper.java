/*
 * Static helpers with no shared state: the two static instances are never read by these methods.
 * They pick Glance colors and drawables from the SDK level and a boolean, and read string columns
 * from a Cursor. They also make read-only copies of lists and maps, turn joined database rows into
 * offline music items, check arguments and iterator state, and pull a 33-bit clock value out of a
 * packet buffer.
 */
package app.widget.util;

import android.database.Cursor;
import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.glance.ImageKt;
import androidx.glance.ImageProvider;
import androidx.glance.unit.ColorProvider;
import androidx.glance.unit.ColorProviderKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.ItemMusic;
import jp.alvono.recmusic.model.OfflineItem;
import jp.alvono.recmusic.ui.fragment.AutoClearedValue;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.exoplayer2.util.ParsableByteArray;

import app.db.entity.LocalMusicsWithArtistAndAlbum;

public final class WidgetHelper {
    public static final WidgetHelper instance = new WidgetHelper();
    public static final WidgetHelper altInstance = new WidgetHelper();

    public static final <T> AutoClearedValue<T> autoClear(Fragment fragment) {
        // The non-null check runs before the wrapper is built, so a null fragment fails here and
        // not later inside AutoClearedValue.
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        return new AutoClearedValue<>(fragment);
    }

    public static final ColorProvider textColorProvider(boolean status) {
        // Above API 30 a single color resource is used and status is ignored; below that, true
        // gives black text and false gives white text.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.R ? ColorProviderKt.ColorProvider(R.color.base_text_color) : status ? ColorProviderKt.ColorProvider(R.color.text_black) : ColorProviderKt.ColorProvider(R.color.text_white);
    }

    public static void checkNextCalled(boolean condition) {
        if (!condition) {
            throw new IllegalStateException("no calls to next() since the last call to remove()");
        }
    }

    public static void checkNonNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
    }

    public static final String getNullableStringColumn(Cursor cursor, String columnName) {
        // getColumnIndexOrThrow throws IllegalArgumentException for an unknown column, so a
        // misspelled name fails even when the value would be null.
        int columnIndex = cursor.getColumnIndexOrThrow(columnName);
        return cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
    }

    public static final String getStringColumn(Cursor cursor, String columnName) {
        String value;
        value = cursor.getString(cursor.getColumnIndexOrThrow(columnName));
        // Unlike getNullableStringColumn, a SQL NULL is not passed through: getString returning
        // null makes this Kotlin check throw.
        Intrinsics.checkNotNullExpressionValue(value, "getString(getColumnIndexOrThrow(columnName))");
        return value;
    }

    public static final ImageProvider grayJacketImageProvider(boolean status) {
        // The choice works like textColorProvider: above API 30 the status flag has no effect.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.R ? ImageKt.ImageProvider(R.drawable.mask_jacket_gray) : status ? ImageKt.ImageProvider(R.drawable.mask_jacket_light) : ImageKt.ImageProvider(R.drawable.mask_jacket_gray_dark);
    }

    public static final ImageProvider jacketImageProvider(boolean status) {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.R ? ImageKt.ImageProvider(R.drawable.mask_jacket) : status ? ImageKt.ImageProvider(R.drawable.mask_jacket_light) : ImageKt.ImageProvider(R.drawable.mask_jacket_dark);
    }

    // Reads the 33-bit clock value from the packet's adaptation field, or returns -9223372036854775807L if there is none.
    public static long readPcr(ParsableByteArray buffer, int position, int adapterIndex) {
        // Every rejection path returns the same sentinel, so callers cannot tell which check
        // failed.
        buffer.setPosition(position);
        if (buffer.bytesLeft() < 5) {
            return -9223372036854775807L;
        }
        // readInt consumes four bytes, so the reads below continue from position + 4.
        int header = buffer.readInt();
        if ((0x800000 & header) != 0) {
            return -9223372036854775807L;
        }
        // The 13 bits under mask 0x1fff00 are shifted down and must equal adapterIndex. For
        // example, header 0x00012300 yields 0x123.
        if ((0x1fff00 & header) >> 8 != adapterIndex) {
            return -9223372036854775807L;
        }
        if ((header & 0x20) == 0) {
            return -9223372036854775807L;
        }
        // Short-circuit order matters. The flags byte is read only after the length byte is at
        // least 7 and at least 7 bytes remain, so the six-byte read below cannot run past the end.
        if (buffer.readUnsignedByte() >= 7 && buffer.bytesLeft() >= 7 && (buffer.readUnsignedByte() & 0x10) == 16) {
            byte[] atoms = new byte[6];
            buffer.readBytes(atoms, 0, 6);
            // Four whole bytes give 32 bits and the top bit of atoms[4] gives the 33rd. Bytes ff
            // ff ff ff 80 give 2^33 - 1 = 8589934591.
            return (atoms[0] & 0xffL) << 25 | (atoms[1] & 0xffL) << 17 | (atoms[2] & 0xffL) << 9 | (atoms[3] & 0xffL) << 1
                    | (atoms[4] & 0xffL) >> 7;
        }
        return -9223372036854775807L;
    }

    public static final List copyToImmutableList(List list) {
        int sequenceGap = list.size();
        List result;
        // Empty input returns the shared Kotlin EmptyList and one element returns a singleton
        // list. Larger input is copied into a new ArrayList before wrapping, so later changes to
        // the source list do not show through.
        if (sequenceGap != 0) {
            if (sequenceGap != 1) {
                result = Collections.unmodifiableList(new ArrayList(list));
            } else {
                result = Collections.singletonList(CollectionsKt.first(list));
            }
        } else {
            result = EmptyList.INSTANCE;
        }
        return result;
    }

    public static final Map copyToImmutableMap(Map map) {
        Map singletonMap;
        int sequenceGap = map.size();
        if (sequenceGap != 0) {
            if (sequenceGap != 1) {
                // Copying into a LinkedHashMap keeps the source's iteration order in the read-only
                // result.
                singletonMap = Collections.unmodifiableMap(new LinkedHashMap(map));
            } else {
                // A single-entry map is read through its one entry, and its key and value are
                // stored directly in a singleton map.
                Map.Entry entry = (Map.Entry) CollectionsKt.first(map.entrySet());
                singletonMap = Collections.singletonMap(entry.getKey(), entry.getValue());
            }
        } else {
            singletonMap = MapsKt.emptyMap();
        }
        return singletonMap;
    }

    public static int toOneBasedIndex(int index) {
        int i = 0;
        // Scans 1 to 6 for a value one greater than index, so index 0 to 5 maps to 1 to 6. Any
        // other index falls through to 1. For example, 3 returns 4, while 9 or -1 returns 1.
        while (i < 6) {
            int[] values = new int[]{1, 0x2, 0x3, 0x4, 0x5, 0x6};
            int value = values[i];
            if (value == 0) {
                throw null;
            }
            if ((value - 1) == index) {
                return value;
            }
            i++;
        }
        return 1;
    }

    public static void requireNonNullEntry(Object key, Object value) {
        // The key is checked first, so an entry with both key and value null reports the null-key
        // message.
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        } else if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }

    public static final ArrayList toOfflineMusicItems(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // The list is a Collection, so the capacity equals its size and the result never has to
        // grow.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            LocalMusicsWithArtistAndAlbum localMusic = (LocalMusicsWithArtistAndAlbum) it.next();
            // Each row's fields are passed in order to the Local constructor, and the final
            // argument is always -1L for rows built here.
            ItemMusic.Local local = new ItemMusic.Local(localMusic.getMsMediaId(), localMusic.getCloudTrackId(), localMusic.getTitle(), localMusic.getMsArtistId(), localMusic.getArtistName(), localMusic.getMsAlbumId(), localMusic.getAlbumName(), localMusic.getDuration(), localMusic.getFileSize(), localMusic.getMusicContentUri(), localMusic.getImageUrl(), localMusic.getTrackNumber(), localMusic.getDiscNumber(), -1L);
            // The three sort keys come from the row itself, and output order matches input order.
            arrayList.add(new OfflineItem.Music(local, localMusic.getSortKey(), localMusic.getAlbumSortKey(), localMusic.getArtistSortKey()));
        }
        return arrayList;
    }

    public static final ImageProvider roundedBackgroundProvider(boolean status) {
        // Uses the same rule as the other providers: a single drawable above API 30, otherwise a
        // light or dark variant chosen by status.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.R ? ImageKt.ImageProvider(R.drawable.rounded_widget_background) : status ? ImageKt.ImageProvider(R.drawable.rounded_widget_background_light) : ImageKt.ImageProvider(R.drawable.rounded_widget_background_dark);
    }

    public static final ImageProvider roundedBottomBackgroundProvider(boolean status) {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.R ? ImageKt.ImageProvider(R.drawable.rounded_widget_background_bottom) : status ? ImageKt.ImageProvider(R.drawable.rounded_widget_background_bottom_light) : ImageKt.ImageProvider(R.drawable.rounded_widget_background_bottom_dark);
    }
}
