/*
 * Converts track data between the media session's MediaMetadataCompat, MediaDescriptionCompat and
 * QueueItem forms, the app's ItemMusic and PlayerMusic models and ExoPlayer's MediaItem. App
 * fields live under custom string keys, both in metadata and in description extras. fillMetadata
 * writes a track from the model. The description and queue converters move those keys across
 * forms, and the readers rebuild or compare models. They pick Cloud or Local from the stored
 * simple class name and match tracks by the raw URI key. Beside these sit unrelated static
 * helpers: a header-based initialization-data builder, a six-mode cost look-ahead for picking a
 * text encoding mode, a path formatter over parallel arrays, character-class tests, a Hilt
 * component lookup and an RTP data spec factory.
 */
package media.util;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.offline.DownloadRequest;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.collections.CollectionsKt;
import dagger.hilt.android.internal.Contexts;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.offline.Download;
import dagger.hilt.internal.GeneratedComponentManager;
import kotlin.jvm.internal.Intrinsics;
import jp.alvono.recmusic.model.ItemMusic;
import jp.alvono.recmusic.model.ItemMusicKtKt;
import jp.alvono.recmusic.model.PlaybackInfo;
import jp.alvono.recmusic.model.PlayerMusic;
import kotlin.NoWhenBranchMatchedException;
import kotlin.random.Random;
import kotlin.ranges.CharRange;
import kotlin.ranges.IntProgression;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;
import app.download.MediaDownloadTracker;
import com.google.android.exoplayer2.util.Util;

/**
 * A stateless holder of static conversion helpers, with one shared INSTANCE.
 */
public final class MetadataMapper {

    /**
     * Copies the long under {@code copyFrom} into {@code extras} as {@code copyTo}, then returns the
     * long under {@code readKey} (one sequence shared by the mappers below).
     */
    private static long readLong(MediaMetadataCompat metadata, String copyFrom, Bundle extras, String copyTo,
            String readKey) {
        // The copy runs before the read, and callers pass the returned long into a second putLong,
        // so one call fills two keys of extras; a key absent from metadata reads as 0 from
        // MediaMetadataCompat.getLong.
        extras.putLong(copyTo, metadata.getLong(copyFrom));
        return metadata.getLong(readKey);
    }
    /**
     * Shared instance of a class whose methods are all static; it holds no state of its own.
     */
    public static final MetadataMapper INSTANCE = new MetadataMapper();

    /**
     * Copies display text, the art bitmap, the art URI and the media URI into the builder, then
     * gathers the app keys into one extras bundle. ALBUM_ART_URI and MEDIA_URI must both be
     * present: a null string fails the Intrinsics check before Uri.parse is reached. String keys
     * are copied only when present, while long keys are always written, so an absent long arrives
     * in extras as 0, or as -1 for the two flags.
     */
    public static final void fillDescription(MediaMetadataCompat metadata, MediaDescriptionCompat.Builder builder) {
        // The title comes from TITLE rather than DISPLAY_TITLE, while subtitle and description
        // come from the DISPLAY_ keys.
        builder.setTitle(metadata.getString("android.media.metadata.TITLE"));
        builder.setSubtitle(metadata.getString("android.media.metadata.DISPLAY_SUBTITLE"));
        builder.setDescription(metadata.getString("android.media.metadata.DISPLAY_DESCRIPTION"));
        builder.setIconBitmap(metadata.getBitmap("android.media.metadata.ART"));
        String albumArtUri = metadata.getString("android.media.metadata.ALBUM_ART_URI");
        Intrinsics.checkNotNullExpressionValue(albumArtUri, "this.getString(MediaMeta\u2026TADATA_KEY_ALBUM_ART_URI)");
        Uri iconUri = Uri.parse(albumArtUri);
        Intrinsics.checkNotNullExpressionValue(iconUri, "parse(this)");
        builder.setIconUri(iconUri);
        String mediaUriString = metadata.getString("android.media.metadata.MEDIA_URI");
        Intrinsics.checkNotNullExpressionValue(mediaUriString, "this.getString(MediaMeta\u2026t.METADATA_KEY_MEDIA_URI)");
        Uri mediaUri = Uri.parse(mediaUriString);
        Intrinsics.checkNotNullExpressionValue(mediaUri, "parse(this)");
        builder.setMediaUri(mediaUri);
        // Extras are collected in a fresh bundle and attached to the builder only at the end,
        // after every key is in place.
        Bundle extras = new Bundle();
        String playlistTitle = metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_PLAYLIST_TITLE");
        if (playlistTitle != null) {
            extras.putString("jp.alvono.recmusic.media.METADATA_KEY_PLAYLIST_TITLE", playlistTitle);
        }
        // readLong copies ARTIST_ID into extras, and its return value is then written as ALBUM_ID.
        // The same pairing fills DOWNLOADED_FILE_SIZE with PLAY_TIME_NORMAL, PLAY_TIME_HIGH with
        // DATA_SIZE_NORMAL, and QUEUE_INDEX with QUEUE_ID further down.
        extras.putLong("jp.alvono.recmusic.media.METADATA_KEY_ALBUM_ID",
                readLong(metadata, "jp.alvono.recmusic.media.METADATA_KEY_ARTIST_ID", extras,
                "jp.alvono.recmusic.media.METADATA_KEY_ARTIST_ID",
                "jp.alvono.recmusic.media.METADATA_KEY_ALBUM_ID"));
        String album = metadata.getString("android.media.metadata.ALBUM");
        if (album != null) {
            extras.putString("android.media.metadata.ALBUM", album);
        }
        long favorite = metadata.getLong("jp.alvono.recmusic.media.METADATA_KEY_IS_FAVORITE");
        // Flags are normalised to two values: any positive long becomes 1, while 0, negatives and
        // a missing key become -1. For example, a stored 5 is written as 1 and an absent key as
        // -1. Readers such as toItemMusic later test these with > 0.
        extras.putLong("jp.alvono.recmusic.media.METADATA_KEY_IS_FAVORITE", favorite > 0L ? 1L : -1L);
        extras.putLong("jp.alvono.recmusic.media.METADATA_KEY_IS_DOWNLOADED",
                metadata.getLong("jp.alvono.recmusic.media.METADATA_KEY_IS_DOWNLOADED") > 0L ? 1L : -1L);
        extras.putLong("jp.alvono.recmusic.media.METADATA_KEY_PLAY_TIME_NORMAL",
                readLong(metadata, "jp.alvono.recmusic.media.METADATA_KEY_DOWNLOADED_FILE_SIZE",
                extras, "jp.alvono.recmusic.media.METADATA_KEY_DOWNLOADED_FILE_SIZE",
                "jp.alvono.recmusic.media.METADATA_KEY_PLAY_TIME_NORMAL"));
        extras.putLong("jp.alvono.recmusic.media.METADATA_KEY_DATA_SIZE_NORMAL",
                readLong(metadata, "jp.alvono.recmusic.media.METADATA_KEY_PLAY_TIME_HIGH",
                extras, "jp.alvono.recmusic.media.METADATA_KEY_PLAY_TIME_HIGH",
                "jp.alvono.recmusic.media.METADATA_KEY_DATA_SIZE_NORMAL"));
        extras.putLong("jp.alvono.recmusic.media.METADATA_KEY_DATA_SIZE_HIGH",
                metadata.getLong("jp.alvono.recmusic.media.METADATA_KEY_DATA_SIZE_HIGH"));
        // ITEM_TYPE, when present, is what the model readers use to decide between the Cloud and
        // Local subtypes.
        String itemType = metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_ITEM_TYPE");
        if (itemType != null) {
            extras.putString("jp.alvono.recmusic.media.METADATA_KEY_ITEM_TYPE", itemType);
        }
        String mediaUriRaw = metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_MEDIA_URI_RAW");
        if (mediaUriRaw != null) {
            extras.putString("jp.alvono.recmusic.media.METADATA_KEY_MEDIA_URI_RAW", mediaUriRaw);
        }
        String rightsNum = metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_RIGHTS_NUM");
        if (rightsNum != null) {
            extras.putString("jp.alvono.recmusic.media.METADATA_KEY_RIGHTS_NUM", rightsNum);
        }
        // Written as a long even when absent from metadata, in which case extras receive 0.
        extras.putLong("jp.alvono.recmusic.media.METADATA_KEY_RIGHTS_OCCURS_DATE",
                metadata.getLong("jp.alvono.recmusic.media.METADATA_KEY_RIGHTS_OCCURS_DATE"));
        String fieldId = metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_FIELD_ID");
        if (fieldId != null) {
            extras.putString("jp.alvono.recmusic.media.METADATA_KEY_FIELD_ID", fieldId);
        }
        String contentsType = metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_TYPE");
        if (contentsType != null) {
            extras.putString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_TYPE", contentsType);
        }
        String contentsId = metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_ID");
        if (contentsId != null) {
            extras.putString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_ID", contentsId);
        }
        String contentsIdPrefix = metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_ID_PREFIX");
        if (contentsIdPrefix != null) {
            extras.putString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_ID_PREFIX", contentsIdPrefix);
        }
        String profileId = metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_PROFILE_ID");
        if (profileId != null) {
            extras.putString("jp.alvono.recmusic.media.METADATA_KEY_PROFILE_ID", profileId);
        }
        // The QUEUE_ID copied here is whatever metadata holds; fillFromQueueItem is where a queue
        // item's own id is stored under that key.
        extras.putLong("jp.alvono.recmusic.media.QUEUE_ID",
                readLong(metadata, "jp.alvono.recmusic.media.QUEUE_INDEX", extras,
                "jp.alvono.recmusic.media.QUEUE_INDEX", "jp.alvono.recmusic.media.QUEUE_ID"));
        String playbackUnique = metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_PLAYBACK_UNIQUE");
        if (playbackUnique != null) {
            extras.putString("jp.alvono.recmusic.media.METADATA_KEY_PLAYBACK_UNIQUE", playbackUnique);
        }
        // Extras are attached only if something was put, so this path never hands the description
        // an empty bundle.
        if (!extras.isEmpty()) {
            builder.setExtras(extras);
        }
    }

    // Header bytes 10-11 hold the little-endian pre-skip sample count at 48 kHz.
    public static ArrayList<byte[]> buildInitializationData(byte[] header) {
        // Example: header[10] = 0x38 and header[11] = 0x01 give 0x0138 = 312 samples, and 312 *
        // 1,000,000,000 / 48,000 = 6,500,000 ns. Masking with 0xff stops bytes above 0x7f from
        // sign-extending. The multiplication is done in long because the int count times 10^9
        // would overflow int. The header needs at least 12 bytes or indexing throws.
        long preSkipNanos = ((header[11] & 0xff) << 8 | header[10] & 0xff) * 1000000000L / 48000L;
        // The list has three entries in a fixed order: the header array itself (added as is), then
        // two 8-byte longs.
        ArrayList<byte[]> initializationData = new ArrayList<>(3);
        initializationData.add(header);
        // Both longs are written in the platform's native byte order, so whoever reads them must
        // decode with the same order.
        initializationData.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(preSkipNanos).array());
        // The last entry is a fixed constant, not derived from the header.
        initializationData.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(80000000L).array());
        return initializationData;
    }

    /**
     * Builds a complete description. The media id is set first, with an absent id stored as "",
     * and every other field comes from fillDescription, so its URI preconditions apply here too.
     */
    public static final MediaDescriptionCompat toMediaDescription(MediaMetadataCompat metadata) {
        MediaDescriptionCompat.Builder builder = new MediaDescriptionCompat.Builder();
        String mediaId = metadata.getString("android.media.metadata.MEDIA_ID");
        builder.setMediaId(mediaId == null ? "" : mediaId);
        fillDescription(metadata, builder);
        return builder.build();
    }

    /**
     * Two metadata objects count as the same when media id, display subtitle, display title, album
     * art URI and raw media URI all match. Only the media id treats null and "" alike. For the
     * other keys Intrinsics.areEqual makes null equal only to null, so a missing title on one side
     * and "" on the other differ. Duration, the art bitmap and the app's long keys are not
     * compared.
     */
    public static final boolean isSameMetadata(MediaMetadataCompat metadata, MediaMetadataCompat dest) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        String mediaIdValue = metadata.getString("android.media.metadata.MEDIA_ID");
        String mediaId = mediaIdValue == null ? "" : mediaIdValue;
        String destMediaId = dest.getString("android.media.metadata.MEDIA_ID");
        return Intrinsics.areEqual(mediaId, destMediaId != null ? destMediaId : "")
                && Intrinsics.areEqual(metadata.getString("android.media.metadata.DISPLAY_SUBTITLE"),
                dest.getString("android.media.metadata.DISPLAY_SUBTITLE"))
                && Intrinsics.areEqual(metadata.getString("android.media.metadata.DISPLAY_TITLE"),
                dest.getString("android.media.metadata.DISPLAY_TITLE"))
                && Intrinsics.areEqual(metadata.getString("android.media.metadata.ALBUM_ART_URI"),
                dest.getString("android.media.metadata.ALBUM_ART_URI"))
                && Intrinsics.areEqual(metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_MEDIA_URI_RAW"),
                dest.getString("jp.alvono.recmusic.media.METADATA_KEY_MEDIA_URI_RAW"));
    }

    // Rounds every cost up, stores it and flags the modes that share the lowest cost.
    public static int findMinimums(float[] costs, int[] roundedCosts, byte[] minimumFlags) {
        Arrays.fill(minimumFlags, (byte) 0);
        int minimum = Integer.MAX_VALUE;
        // Example: costs {0.5, 1.0, 1.0, 1.0, 1.0, 1.25} round to {1, 1, 1, 1, 1, 2}. Mode 0 sets
        // the minimum to 1, modes 1 to 4 tie with it, and the result is 1 with flags {1, 1, 1, 1,
        // 1, 0}. All three arrays must hold at least six entries.
        for (int mode = 0; mode < 6; mode++) {
            // Rounding up means a partial cost counts as the next whole number: 3.6666667 becomes
            // 4, while 2.0 stays 2.
            int rounded = (int) Math.ceil(costs[mode]);
            roundedCosts[mode] = rounded;
            if (minimum > rounded) {
                // A strictly lower cost wipes the flags of every earlier mode, so only modes tied
                // at the final minimum stay flagged, each with the value 1.
                Arrays.fill(minimumFlags, (byte) 0);
                minimum = rounded;
            }
            if (minimum == rounded) {
                minimumFlags[mode]++;
            }
        }
        return minimum;
    }

    /**
     * Fills metadata from a session queue item's description and extras. Title feeds both TITLE
     * and DISPLAY_TITLE, and subtitle feeds both ARTIST and DISPLAY_SUBTITLE. The "" and -1
     * defaults apply only when the whole extras bundle is null. With a bundle present, a missing
     * long key reads as Bundle's 0, and a missing string as null, which the string fields then
     * turn into "".
     */
    public static final void fillFromQueueItem(MediaMetadataCompat.Builder builder, MediaSessionCompat.QueueItem queueItem) {
        Intrinsics.checkNotNullParameter(queueItem, "queueItem");
        MediaDescriptionCompat description = queueItem.getDescription();
        String mediaId = description.getMediaId();
        builder.putString("android.media.metadata.MEDIA_ID", mediaId == null ? "" : mediaId);
        CharSequence title = description.getTitle();
        builder.putString("android.media.metadata.TITLE", title != null ? title.toString() : null);
        CharSequence subtitle = description.getSubtitle();
        builder.putString("android.media.metadata.ARTIST", subtitle != null ? subtitle.toString() : null);
        // The description carries no duration, so 0 is written here.
        builder.putLong("android.media.metadata.DURATION", 0L);
        Uri mediaUri = description.getMediaUri();
        builder.putString("android.media.metadata.MEDIA_URI", mediaUri != null ? mediaUri.toString() : null);
        Uri iconUri = description.getIconUri();
        builder.putString("android.media.metadata.ALBUM_ART_URI", iconUri != null ? iconUri.toString() : null);
        builder.putBitmap("android.media.metadata.ART", description.getIconBitmap());
        // The same constant flag value 2 is written by fillMetadata, so metadata from both
        // builders agrees on this key.
        builder.putLong("jp.alvono.recmusic.media.METADATA_KEY_FLAGS", 2);
        CharSequence displayTitle = description.getTitle();
        builder.putString("android.media.metadata.DISPLAY_TITLE", displayTitle != null ? displayTitle.toString() : null);
        CharSequence displaySubtitle = description.getSubtitle();
        builder.putString("android.media.metadata.DISPLAY_SUBTITLE",
                displaySubtitle != null ? displaySubtitle.toString() : null);
        CharSequence displayDescription = description.getDescription();
        builder.putString("android.media.metadata.DISPLAY_DESCRIPTION",
                displayDescription != null ? displayDescription.toString() : null);
        Bundle extras = description.getExtras();
        String playlistTitle;
        // The assignment inside the condition reads the key only once. A null bundle and a missing
        // string both fall through to "", and the same pattern repeats for the other string keys
        // below.
        if (extras == null
                || (playlistTitle = extras.getString("jp.alvono.recmusic.media.METADATA_KEY_PLAYLIST_TITLE")) == null) {
            playlistTitle = "";
        }
        builder.putString("jp.alvono.recmusic.media.METADATA_KEY_PLAYLIST_TITLE", playlistTitle);
        builder.putLong("jp.alvono.recmusic.media.METADATA_KEY_ARTIST_ID",
                extras != null ? extras.getLong("jp.alvono.recmusic.media.METADATA_KEY_ARTIST_ID") : -1L);
        builder.putLong("jp.alvono.recmusic.media.METADATA_KEY_ALBUM_ID",
                extras != null ? extras.getLong("jp.alvono.recmusic.media.METADATA_KEY_ALBUM_ID") : -1L);
        String album;
        if (extras == null || (album = extras.getString("android.media.metadata.ALBUM")) == null) {
            album = "";
        }
        builder.putString("android.media.metadata.ALBUM", album);
        builder.putLong("jp.alvono.recmusic.media.METADATA_KEY_IS_FAVORITE",
                extras != null ? extras.getLong("jp.alvono.recmusic.media.METADATA_KEY_IS_FAVORITE") : -1L);
        builder.putLong("jp.alvono.recmusic.media.METADATA_KEY_IS_DOWNLOADED",
                extras != null ? extras.getLong("jp.alvono.recmusic.media.METADATA_KEY_IS_DOWNLOADED") : -1L);
        // Unlike the other long keys, the downloaded file size falls back to 0 rather than -1 when
        // extras are absent.
        builder.putLong("jp.alvono.recmusic.media.METADATA_KEY_DOWNLOADED_FILE_SIZE",
                extras != null ? extras.getLong("jp.alvono.recmusic.media.METADATA_KEY_DOWNLOADED_FILE_SIZE") : 0L);
        builder.putLong("jp.alvono.recmusic.media.METADATA_KEY_PLAY_TIME_NORMAL",
                extras != null ? extras.getLong("jp.alvono.recmusic.media.METADATA_KEY_PLAY_TIME_NORMAL") : -1L);
        builder.putLong("jp.alvono.recmusic.media.METADATA_KEY_PLAY_TIME_HIGH",
                extras != null ? extras.getLong("jp.alvono.recmusic.media.METADATA_KEY_PLAY_TIME_HIGH") : -1L);
        builder.putLong("jp.alvono.recmusic.media.METADATA_KEY_DATA_SIZE_NORMAL",
                extras != null ? extras.getLong("jp.alvono.recmusic.media.METADATA_KEY_DATA_SIZE_NORMAL") : -1L);
        builder.putLong("jp.alvono.recmusic.media.METADATA_KEY_DATA_SIZE_HIGH",
                extras != null ? extras.getLong("jp.alvono.recmusic.media.METADATA_KEY_DATA_SIZE_HIGH") : -1L);
        String itemType;
        if (extras == null
                || (itemType = extras.getString("jp.alvono.recmusic.media.METADATA_KEY_ITEM_TYPE")) == null) {
            itemType = "";
        }
        builder.putString("jp.alvono.recmusic.media.METADATA_KEY_ITEM_TYPE", itemType);
        String mediaUriRaw;
        if (extras == null
                || (mediaUriRaw = extras.getString("jp.alvono.recmusic.media.METADATA_KEY_MEDIA_URI_RAW")) == null) {
            mediaUriRaw = "";
        }
        builder.putString("jp.alvono.recmusic.media.METADATA_KEY_MEDIA_URI_RAW", mediaUriRaw);
        String fieldId;
        if (extras == null
                || (fieldId = extras.getString("jp.alvono.recmusic.media.METADATA_KEY_FIELD_ID")) == null) {
            fieldId = "";
        }
        builder.putString("jp.alvono.recmusic.media.METADATA_KEY_FIELD_ID", fieldId);
        String contentsType;
        if (extras == null
                || (contentsType = extras.getString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_TYPE")) == null) {
            contentsType = "";
        }
        builder.putString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_TYPE", contentsType);
        String contentsId;
        if (extras == null
                || (contentsId = extras.getString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_ID")) == null) {
            contentsId = "";
        }
        builder.putString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_ID", contentsId);
        String contentsIdPrefix;
        if (extras == null
                || (contentsIdPrefix = extras.getString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_ID_PREFIX")) == null) {
            contentsIdPrefix = "";
        }
        builder.putString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_ID_PREFIX", contentsIdPrefix);
        String profileId;
        if (extras == null
                || (profileId = extras.getString("jp.alvono.recmusic.media.METADATA_KEY_PROFILE_ID")) == null) {
            profileId = "";
        }
        builder.putString("jp.alvono.recmusic.media.METADATA_KEY_PROFILE_ID", profileId);
        builder.putLong("jp.alvono.recmusic.media.QUEUE_INDEX",
                extras != null ? extras.getLong("jp.alvono.recmusic.media.QUEUE_INDEX") : -1L);
        // The queue id comes from the QueueItem itself rather than from extras, so any QUEUE_ID
        // held in the extras is not used.
        builder.putLong("jp.alvono.recmusic.media.QUEUE_ID", queueItem.getQueueId());
        // A missing playback id becomes "" here; unlike fillMetadata, no random id is generated.
        String playbackUnique = null;
        if (extras != null) {
            playbackUnique = extras.getString("jp.alvono.recmusic.media.METADATA_KEY_PLAYBACK_UNIQUE");
        }
        builder.putString("jp.alvono.recmusic.media.METADATA_KEY_PLAYBACK_UNIQUE",
                playbackUnique != null ? playbackUnique : "");
    }

    /**
     * Writes every key for one track from the app model. Cloud tracks take MEDIA_ID from the track
     * id and the raw URI from the one-time URL. Local tracks take them from getMsMediaId() and the
     * content URI. Any other subtype throws NoWhenBranchMatchedException at the first branch that
     * tests it. playbackInfo supplies the playlist title, field id, contents type and prefix, and
     * the contents and profile ids.
     */
    public static final void fillMetadata(MediaMetadataCompat.Builder builder, ItemMusic music, PlaybackInfo playbackInfo,
            int pathSuffix, MediaDownloadTracker downloadTracker, String playbackUnique) {
        Intrinsics.checkNotNullParameter(music, "music");
        Intrinsics.checkNotNullParameter(playbackInfo, "playbackInfo");
        // The subtype test is done once and reused; each else branch below re-checks Local so that
        // only the two known subtypes get through.
        boolean isCloud = music instanceof ItemMusic.Cloud;
        String mediaId;
        if (isCloud) {
            mediaId = String.valueOf(((ItemMusic.Cloud) music).getTrackId());
        } else {
            if (!(music instanceof ItemMusic.Local)) {
                throw new NoWhenBranchMatchedException();
            }
            mediaId = String.valueOf(((ItemMusic.Local) music).getMsMediaId());
        }
        builder.putString("android.media.metadata.MEDIA_ID", mediaId);
        builder.putString("android.media.metadata.TITLE", music.getTitle());
        builder.putString("android.media.metadata.ARTIST", music.getArtistName());
        long duration;
        if (isCloud) {
            // Cloud tracks have no duration in the model, so 0 is written; Local tracks use their
            // stored duration.
            duration = 0L;
        } else {
            if (!(music instanceof ItemMusic.Local)) {
                throw new NoWhenBranchMatchedException();
            }
            duration = ((ItemMusic.Local) music).getDuration();
        }
        builder.putLong("android.media.metadata.DURATION", duration);
        String mediaUri;
        if (isCloud) {
            // With a tracker, the streaming URL is built first and a download's request URI, if
            // any, then replaces it. Without a tracker, the bare one-time URL is used with no path
            // suffix.
            if (downloadTracker != null) {
                ItemMusic.Cloud cloud = (ItemMusic.Cloud) music;
                String id = String.valueOf(cloud.getTrackId());
                Intrinsics.checkNotNullParameter(id, "id");
                // The tracker's map is keyed by the track id as a decimal string, the same form
                // written to MEDIA_ID.
                Download entry = downloadTracker.getDownloadsById().get(id);
                DownloadRequest request;
                Uri downloadedUri;
                if (entry != null && (request = entry.request) != null) {
                    downloadedUri = request.uri;
                } else {
                    downloadedUri = null;
                }
                // A one-time URL containing "/trial-music" (case-sensitive) is used unchanged. Any
                // other gets "/" and pathSuffix appended, so a URL ending in "track" with
                // pathSuffix 2 becomes one ending in "track/2". isTrialMusic applies the same
                // substring test to the raw URI.
                if (StringsKt.contains(cloud.getOnetimeUrl(), "/trial-music", false)) {
                    mediaUri = cloud.getOnetimeUrl();
                } else {
                    mediaUri = cloud.getOnetimeUrl() + "/" + pathSuffix;
                }
                // A download entry whose request carries a URI wins over the streaming URL built
                // above.
                if (downloadedUri != null) {
                    String downloaded = downloadedUri.toString();
                    if (downloaded != null) {
                        mediaUri = downloaded;
                    }
                }
                if (mediaUri == null) {
                    mediaUri = ((ItemMusic.Cloud) music).getOnetimeUrl();
                }
            } else {
                mediaUri = ((ItemMusic.Cloud) music).getOnetimeUrl();
            }
        } else {
            if (!(music instanceof ItemMusic.Local)) {
                throw new NoWhenBranchMatchedException();
            }
            mediaUri = ItemMusicKtKt.externalContentUri((ItemMusic.Local) music);
        }
        builder.putString("android.media.metadata.MEDIA_URI", mediaUri);
        String mediaUriRaw;
        // MEDIA_URI_RAW always keeps the unmodified source, whatever MEDIA_URI became above;
        // isSameMusic and isTrialMusic read this key, not MEDIA_URI.
        if (isCloud) {
            mediaUriRaw = ((ItemMusic.Cloud) music).getOnetimeUrl();
        } else {
            if (!(music instanceof ItemMusic.Local)) {
                throw new NoWhenBranchMatchedException();
            }
            mediaUriRaw = ((ItemMusic.Local) music).getContentUri();
        }
        builder.putString("jp.alvono.recmusic.media.METADATA_KEY_MEDIA_URI_RAW", mediaUriRaw);
        builder.putString("android.media.metadata.ALBUM", music.getAlbumTitle());
        builder.putString("android.media.metadata.ALBUM_ART_URI", music.getImageUrl());
        builder.putLong("android.media.metadata.TRACK_NUMBER", music.getTrackNo());
        builder.putLong("android.media.metadata.DISC_NUMBER", music.getDiscNo());
        // The model gives no track count or download status, so both are written as 0.
        builder.putLong("android.media.metadata.NUM_TRACKS", 0L);
        builder.putLong("jp.alvono.recmusic.media.METADATA_KEY_FLAGS", 2);
        builder.putString("android.media.metadata.DISPLAY_TITLE", music.getTitle());
        builder.putString("android.media.metadata.DISPLAY_SUBTITLE", music.getArtistName());
        String tieup;
        if (isCloud) {
            tieup = ((ItemMusic.Cloud) music).getTieup();
        } else {
            if (!(music instanceof ItemMusic.Local)) {
                throw new NoWhenBranchMatchedException();
            }
            // Local tracks carry no tie-up text, so their display description is "".
            tieup = "";
        }
        builder.putString("android.media.metadata.DISPLAY_DESCRIPTION", tieup);
        builder.putLong("android.media.metadata.DOWNLOAD_STATUS", 0L);
        // The playlist title and the ids further down come from playbackInfo, so the same track
        // gets different metadata in different playback contexts.
        builder.putString("jp.alvono.recmusic.media.METADATA_KEY_PLAYLIST_TITLE", playbackInfo.getTitle());
        builder.putLong("jp.alvono.recmusic.media.METADATA_KEY_ARTIST_ID", music.getArtistId());
        builder.putLong("jp.alvono.recmusic.media.METADATA_KEY_ALBUM_ID", music.getAlbumId());
        // These flags use 1 for true and -1 for false. Local tracks always get -1 for both, and
        // readers treat only values above 0 as true.
        builder.putLong("jp.alvono.recmusic.media.METADATA_KEY_IS_FAVORITE",
                isCloud && ((ItemMusic.Cloud) music).isFavorite() ? 1L : -1L);
        builder.putLong("jp.alvono.recmusic.media.METADATA_KEY_IS_DOWNLOADED",
                !isCloud || !((ItemMusic.Cloud) music).isDownloaded() ? -1L : 1L);
        builder.putLong("jp.alvono.recmusic.media.METADATA_KEY_DOWNLOADED_FILE_SIZE",
                isCloud ? ((ItemMusic.Cloud) music).getDownloadedFileSize() : 0L);
        // The simple class name is what toItemMusic and getMediaMusic compare against to choose
        // the subtype they rebuild.
        builder.putString("jp.alvono.recmusic.media.METADATA_KEY_ITEM_TYPE", music.getClass().getSimpleName());
        builder.putString("jp.alvono.recmusic.media.METADATA_KEY_FIELD_ID", playbackInfo.getFieldId());
        builder.putString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_TYPE", playbackInfo.getContentsType().getType());
        // An id of -1 is written as "" rather than "-1", for both contents and profile.
        // toPlayerMusic turns an empty or unparsable profile id back into -1.
        builder.putString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_ID",
                playbackInfo.getId() != -1L ? String.valueOf(playbackInfo.getId()) : "");
        builder.putString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_ID_PREFIX",
                playbackInfo.getContentsType().getPrefix());
        builder.putString("jp.alvono.recmusic.media.METADATA_KEY_PROFILE_ID",
                playbackInfo.getProfileId() != -1L ? String.valueOf(playbackInfo.getProfileId()) : "");
        if (playbackUnique == null) {
            // Eight random letters or digits identify this playback.
            // The alphabet has 10 digits and 52 letters, 62 symbols in all, so eight picks give
            // 62^8 ≈ 2.18 × 10^14 possible ids.
            List letters = CollectionsKt.plus(new CharRange('A', 'Z'), new CharRange('a', 'z'));
            List alphabet = CollectionsKt.plus(new CharRange('0', '9'), letters);
            IntProgression positions = new IntRange(1, 8);
            // collectionSizeOrDefault returns the range size, eight, so the list is presized for
            // every pick.
            ArrayList picked = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(positions, 10));
            IntIterator iterator = positions.iterator();
            while (iterator.hasNext()) {
                // The index value itself is discarded; the loop only repeats the pick eight times.
                iterator.nextInt();
                // Each pick is independent and uniform over the alphabet via Random.Default, so
                // symbols can repeat within one id.
                picked.add(Character.valueOf(((Character) CollectionsKt.random(alphabet, Random.Default)).charValue()));
            }
            // Joined with no separator, prefix or suffix and no limit (-1), so picks a, 3, B, z,
            // 0, 9, Q, k give "a3Bz09Qk".
            playbackUnique = CollectionsKt.joinToString(picked, "", "", "", -1, "...", null);
        }
        // A caller-supplied id is written unchanged, which keeps one playback id across rebuilt
        // metadata for the same play.
        builder.putString("jp.alvono.recmusic.media.METADATA_KEY_PLAYBACK_UNIQUE", playbackUnique);
    }

    /**
     * Same as fillMetadata with no playback id, so each call draws a new random id, and two calls
     * for the same track differ in METADATA_KEY_PLAYBACK_UNIQUE.
     */
    public static void fillMetadataWithoutUniqueId(MediaMetadataCompat.Builder builder, ItemMusic music, PlaybackInfo info,
            int pathSuffix, MediaDownloadTracker downloadTracker) {
        fillMetadata(builder, music, info, pathSuffix, downloadTracker, null);
    }

    /**
     * Returns the generated component held by the application object reached through context. The
     * application must implement GeneratedComponentManager; otherwise an IllegalArgumentException
     * names the class actually found.
     */
    public static Object getGeneratedComponent(Context context) {
        Application application = Contexts.getApplication(context.getApplicationContext());
        boolean isComponentManager = application instanceof GeneratedComponentManager;
        Object[] formatArgs = {application.getClass()};
        if (!isComponentManager) {
            throw new IllegalArgumentException(String.format("Hilt BroadcastReceiver must be attached to an @AndroidEntryPoint Application. Found: %s",
                    formatArgs));
        }
        return ((GeneratedComponentManager) application).generatedComponent();
    }

    public static DataSpec createRtpDataSpec(int port) {
        return new DataSpec(Uri.parse(Util.formatInvariant("%s:%d", "rtp://0.0.0.0", Integer.valueOf(port))));
    }

    /**
     * Builds a path string from parallel arrays of scopes, names and indices, starting with "$".
     * Scopes 1 and 2 append "[index]". Scopes 3, 4 and 5 append "." plus the name, or only the dot
     * when the name is null. Any other scope adds nothing. Example: stackSize 2, scopes {1, 3},
     * indices {2, 0}, names {null, "title"} give "$[2].title". Each array needs at least stackSize
     * entries.
     */
    public static String getPath(int stackSize, String[] pathNames, int[] scopes, int[] pathIndices) {
        StringBuilder path = new StringBuilder().append('$');
        for (int i = 0; i < stackSize; i++) {
            int scope = scopes[i];
            if (scope != 1 && scope != 2) {
                if (scope == 3 || scope == 4 || scope == 5) {
                    path.append('.');
                    String name = pathNames[i];
                    if (name != null) {
                        path.append(name);
                    }
                }
            } else {
                path.append('[');
                path.append(pathIndices[i]);
                path.append(']');
            }
        }
        return path.toString();
    }

    /**
     * Always throws. The code is shown as four hex digits, left-padded with zeros: 'é' is 0xe9,
     * giving hex "e9" and padding "00", so the message ends "(0x00e9)". A char never exceeds
     * 0xffff, so the padding length stays between 0 and 4.
     */
    public static void throwIllegalCharacter(char c) {
        String hex = Integer.toHexString(c);
        String paddedHex = "0000".substring(0, 4 - hex.length()) + hex;
        throw new IllegalArgumentException("Illegal character: " + c + " (0x" + paddedHex + ")");
    }

    /**
     * True for the 128 code units 0x80 to 0xFF inclusive. chooseEncodingMode charges these more
     * than other characters in every mode except base 256.
     */
    public static boolean isExtendedAscii(char c) {
        return c >= '\u0080' && c <= '\u00ff';
    }

    /**
     * True for carriage return, '*', '>', space, digits and upper-case letters; lower-case letters
     * are not included.
     */
    public static boolean isX12Char(char c) {
        return c == '\r' || c == '*' || c == '>' || c == ' ' || c >= '0' && c <= '9'
                || c >= 'A' && c <= 'Z';
    }

    /**
     * Decides whether metadata describes the given track; a null track never matches. The
     * description is resolved first to reach extras holding the raw URI. Then media id, artist,
     * title and raw URI are compared per subtype. A Cloud track matches on its track id and
     * one-time URL, and a Local track on its getMsMediaId() value and content URI.
     */
    public static final boolean isSameMusic(MediaMetadataCompat metadata, ItemMusic music) {
        Intrinsics.checkNotNullParameter(metadata, "<this>");
        if (music == null) {
            return false;
        }
        MediaDescriptionCompat description;
        // When the description already has extras, the whole metadata bundle is merged into that
        // bundle. Metadata keys such as MEDIA_URI_RAW then override any earlier value, and the
        // merge writes into the description's own extras.
        if (metadata.getDescription().getExtras() != null) {
            description = metadata.getDescription();
            Bundle extras = description.getExtras();
            if (extras != null) {
                extras.putAll(metadata.getBundle());
            }
        } else {
            // Without extras, a description is rebuilt from metadata with the same key mapping as
            // fillDescription. The one difference is that a missing art or media URI becomes null
            // instead of failing.
            String mediaIdValue = metadata.getString("android.media.metadata.MEDIA_ID");
            String mediaId = mediaIdValue == null ? "" : mediaIdValue;
            String title = metadata.getString("android.media.metadata.DISPLAY_TITLE");
            String subtitle = metadata.getString("android.media.metadata.DISPLAY_SUBTITLE");
            String descriptionText = metadata.getString("android.media.metadata.DISPLAY_DESCRIPTION");
            Bitmap bitmap = metadata.getBitmap("android.media.metadata.ART");
            Uri iconUri;
            if (metadata.getString("android.media.metadata.ALBUM_ART_URI") != null) {
                String albumArtUri = metadata.getString("android.media.metadata.ALBUM_ART_URI");
                Intrinsics.checkNotNullExpressionValue(albumArtUri, "this.getString(MediaMeta\u2026TADATA_KEY_ALBUM_ART_URI)");
                iconUri = Uri.parse(albumArtUri);
                Intrinsics.checkNotNullExpressionValue(iconUri, "parse(this)");
            } else {
                iconUri = null;
            }
            Uri mediaUri;
            if (metadata.getString("android.media.metadata.MEDIA_URI") != null) {
                String mediaUriString = metadata.getString("android.media.metadata.MEDIA_URI");
                Intrinsics.checkNotNullExpressionValue(mediaUriString, "this.getString(MediaMeta\u2026t.METADATA_KEY_MEDIA_URI)");
                mediaUri = Uri.parse(mediaUriString);
                Intrinsics.checkNotNullExpressionValue(mediaUri, "parse(this)");
            } else {
                mediaUri = null;
            }
            Bundle extras = new Bundle();
            String playlistTitle = metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_PLAYLIST_TITLE");
            if (playlistTitle != null) {
                extras.putString("jp.alvono.recmusic.media.METADATA_KEY_PLAYLIST_TITLE", playlistTitle);
            }
            extras.putLong("jp.alvono.recmusic.media.METADATA_KEY_ALBUM_ID",
                    readLong(metadata, "jp.alvono.recmusic.media.METADATA_KEY_ARTIST_ID", extras,
                    "jp.alvono.recmusic.media.METADATA_KEY_ARTIST_ID",
                    "jp.alvono.recmusic.media.METADATA_KEY_ALBUM_ID"));
            extras.putLong("jp.alvono.recmusic.media.METADATA_KEY_IS_FAVORITE",
                    metadata.getLong("jp.alvono.recmusic.media.METADATA_KEY_IS_FAVORITE") > 0L ? 1L : -1L);
            extras.putLong("jp.alvono.recmusic.media.METADATA_KEY_IS_DOWNLOADED",
                    metadata.getLong("jp.alvono.recmusic.media.METADATA_KEY_IS_DOWNLOADED") > 0L ? 1L : -1L);
            extras.putLong("jp.alvono.recmusic.media.METADATA_KEY_PLAY_TIME_NORMAL",
                    readLong(metadata,
                    "jp.alvono.recmusic.media.METADATA_KEY_DOWNLOADED_FILE_SIZE", extras,
                    "jp.alvono.recmusic.media.METADATA_KEY_DOWNLOADED_FILE_SIZE",
                    "jp.alvono.recmusic.media.METADATA_KEY_PLAY_TIME_NORMAL"));
            extras.putLong("jp.alvono.recmusic.media.METADATA_KEY_DATA_SIZE_NORMAL",
                    readLong(metadata, "jp.alvono.recmusic.media.METADATA_KEY_PLAY_TIME_HIGH",
                    extras, "jp.alvono.recmusic.media.METADATA_KEY_PLAY_TIME_HIGH",
                    "jp.alvono.recmusic.media.METADATA_KEY_DATA_SIZE_NORMAL"));
            extras.putLong("jp.alvono.recmusic.media.METADATA_KEY_DATA_SIZE_HIGH",
                    metadata.getLong("jp.alvono.recmusic.media.METADATA_KEY_DATA_SIZE_HIGH"));
            String itemType = metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_ITEM_TYPE");
            if (itemType != null) {
                extras.putString("jp.alvono.recmusic.media.METADATA_KEY_ITEM_TYPE", itemType);
            }
            String mediaUriRaw = metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_MEDIA_URI_RAW");
            if (mediaUriRaw != null) {
                extras.putString("jp.alvono.recmusic.media.METADATA_KEY_MEDIA_URI_RAW", mediaUriRaw);
            }
            String rightsNum = metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_RIGHTS_NUM");
            if (rightsNum != null) {
                extras.putString("jp.alvono.recmusic.media.METADATA_KEY_RIGHTS_NUM", rightsNum);
            }
            extras.putLong("jp.alvono.recmusic.media.METADATA_KEY_RIGHTS_OCCURS_DATE",
                    metadata.getLong("jp.alvono.recmusic.media.METADATA_KEY_RIGHTS_OCCURS_DATE"));
            String fieldId = metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_FIELD_ID");
            if (fieldId != null) {
                extras.putString("jp.alvono.recmusic.media.METADATA_KEY_FIELD_ID", fieldId);
            }
            String contentsId = metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_ID");
            if (contentsId != null) {
                extras.putString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_ID", contentsId);
            }
            String contentsIdPrefix = metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_ID_PREFIX");
            if (contentsIdPrefix != null) {
                extras.putString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_ID_PREFIX", contentsIdPrefix);
            }
            String profileId = metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_PROFILE_ID");
            if (profileId != null) {
                extras.putString("jp.alvono.recmusic.media.METADATA_KEY_PROFILE_ID", profileId);
            }
            String contentsType = metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_TYPE");
            if (contentsType != null) {
                extras.putString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_TYPE", contentsType);
            }
            extras.putLong("jp.alvono.recmusic.media.QUEUE_ID",
                    readLong(metadata, "jp.alvono.recmusic.media.QUEUE_INDEX", extras,
                    "jp.alvono.recmusic.media.QUEUE_INDEX", "jp.alvono.recmusic.media.QUEUE_ID"));
            String playbackUnique = metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_PLAYBACK_UNIQUE");
            if (playbackUnique != null) {
                extras.putString("jp.alvono.recmusic.media.METADATA_KEY_PLAYBACK_UNIQUE", playbackUnique);
            }
            // An empty bundle is passed as null, so the rebuilt description has no extras rather
            // than an empty set.
            Bundle nonEmptyExtras = !extras.isEmpty() ? extras : null;
            description = new MediaDescriptionCompat.Builder().setMediaId(mediaId).setTitle(title).setSubtitle(subtitle).setDescription(descriptionText)
                    .setIconBitmap(bitmap).setIconUri(iconUri).setExtras(nonEmptyExtras).setMediaUri(mediaUri).build();
        }
        // rawUri is null when the description has no extras, and then the comparison below needs
        // the model's URI to be null as well.
        Bundle descriptionExtras = description.getExtras();
        String rawUri;
        if (descriptionExtras != null) {
            rawUri = descriptionExtras.getString("jp.alvono.recmusic.media.METADATA_KEY_MEDIA_URI_RAW");
        } else {
            rawUri = null;
        }
        if (music instanceof ItemMusic.Cloud) {
            ItemMusic.Cloud cloud = (ItemMusic.Cloud) music;
            String trackId = String.valueOf(cloud.getTrackId());
            String mediaId = metadata.getString("android.media.metadata.MEDIA_ID");
            // Media ids are compared as text, so track id 42 matches only "42". An absent id
            // becomes "", which never equals a number's string form.
            if (!Intrinsics.areEqual(trackId, mediaId != null ? mediaId : "")) {
                return false;
            }
            // Artist and title are compared using the ARTIST and TITLE keys, not the DISPLAY_ keys
            // that isSameMetadata uses.
            if (!Intrinsics.areEqual(cloud.getArtistName(), metadata.getString("android.media.metadata.ARTIST"))
                    || !Intrinsics.areEqual(cloud.getTitle(), metadata.getString("android.media.metadata.TITLE"))) {
                return false;
            }
            if (!Intrinsics.areEqual(cloud.getOnetimeUrl(), rawUri)) {
                return false;
            }
        } else if (music instanceof ItemMusic.Local) {
            ItemMusic.Local local = (ItemMusic.Local) music;
            String msMediaId = String.valueOf(local.getMsMediaId());
            String mediaId = metadata.getString("android.media.metadata.MEDIA_ID");
            if (!Intrinsics.areEqual(msMediaId, mediaId != null ? mediaId : "")) {
                return false;
            }
            if (!Intrinsics.areEqual(local.getArtistName(), metadata.getString("android.media.metadata.ARTIST"))
                    || !Intrinsics.areEqual(local.getTitle(), metadata.getString("android.media.metadata.TITLE"))) {
                return false;
            }
            if (!Intrinsics.areEqual(local.getContentUri(), rawUri)) {
                return false;
            }
        }
        return true;
    }

    /**
     * True only when the description has extras and their raw media URI contains "/trial-music"
     * (case-sensitive). A null bundle, a missing key or any other URI gives false.
     */
    public static final boolean isTrialMusic(MediaDescriptionCompat description) {
        Bundle extras = description.getExtras();
        if (extras != null) {
            String mediaUriRaw = extras.getString("jp.alvono.recmusic.media.METADATA_KEY_MEDIA_URI_RAW");
            if (mediaUriRaw != null && StringsKt.contains(mediaUriRaw, "/trial-music", false)) {
                return true;
            }
        }
        return false;
    }

    // Modes: 0 ASCII, 1 C40, 2 text, 3 X12, 4 EDIFACT, 5 base 256.
    public static int chooseEncodingMode(String message, int startPosition, int currentMode) {
        // With no characters left from startPosition, including a position past the end, the
        // current mode is kept.
        if (startPosition >= message.length()) {
            return currentMode;
        }
        float[] costs;
        // Starting costs: the current mode's entry is 0. From ASCII, the four text modes start at
        // 1 and base 256 at 1.25. From any other mode, ASCII starts at 1, the other text modes at
        // 2 and base 256 at 2.25, before the current mode's entry is zeroed.
        if (currentMode == 0) {
            costs = new float[]{0.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.25F};
        } else {
            costs = new float[]{1.0F, 2.0F, 2.0F, 2.0F, 2.0F, 2.25F};
            costs[currentMode] = 0.0F;
        }
        // charsProcessed counts characters consumed from startPosition. Decisions start once four
        // have been read, or earlier if the message ends first.
        int charsProcessed = 0;
        while (true) {
            int position = startPosition + charsProcessed;
            // At the end of the message the lowest rounded cost decides. ASCII wins any tie it is
            // part of. Otherwise a single cheapest mode is picked in the order base 256, EDIFACT,
            // text, X12. Anything else, including ties among the other modes, falls to C40.
            if (position == message.length()) {
                byte[] minimumFlags = new byte[6];
                int[] roundedCosts = new int[6];
                int minimum = findMinimums(costs, roundedCosts, minimumFlags);
                int minimumCount = 0;
                // Summing the flags counts the modes that share the minimum, since findMinimums
                // sets each flag to at most 1.
                for (int mode = 0; mode < 6; mode++) {
                    minimumCount += minimumFlags[mode];
                }
                if (roundedCosts[0] == minimum) {
                    return 0;
                }
                if (minimumCount == 1 && minimumFlags[5] > 0) {
                    return 5;
                }
                if (minimumCount == 1 && minimumFlags[4] > 0) {
                    return 4;
                }
                if (minimumCount == 1 && minimumFlags[2] > 0) {
                    return 2;
                }
                if (minimumCount == 1 && minimumFlags[3] > 0) {
                    return 3;
                }
                return 1;
            }
            char c = message.charAt(position);
            charsProcessed++;
            // ASCII cost: a digit adds one half, so two digits together add 1. Any other character
            // first rounds the running cost up to a whole number, then adds 1, or 2 for 0x80 to
            // 0xFF. Example from 0: '1' gives 0.5, '2' gives 1.0, then 'A' gives ceil(1.0) + 1 =
            // 2.
            if (c >= '0' && c <= '9') {
                costs[0] += 0.5F;
            } else if (isExtendedAscii(c)) {
                costs[0] = (float) Math.ceil(costs[0]) + 2.0F;
            } else {
                costs[0] = (float) Math.ceil(costs[0]) + 1.0F;
            }
            // C40 charges 2/3 for space, digits and upper case, 8/3 for 0x80 to 0xFF and 4/3 for
            // everything else. Text mode below uses the same rates, with lower case in place of
            // upper case.
            if (c == ' ' || c >= '0' && c <= '9' || c >= 'A' && c <= 'Z') {
                costs[1] += 0.6666667F;
            } else if (isExtendedAscii(c)) {
                costs[1] += 2.6666667F;
            } else {
                costs[1] += 1.3333334F;
            }
            if (c == ' ' || c >= '0' && c <= '9' || c >= 'a' && c <= 'z') {
                costs[2] += 0.6666667F;
            } else if (isExtendedAscii(c)) {
                costs[2] += 2.6666667F;
            } else {
                costs[2] += 1.3333334F;
            }
            // X12 charges 2/3 for its own characters but 13/3 or 10/3 for any other, so a single
            // foreign character pushes it far behind.
            if (isX12Char(c)) {
                costs[3] += 0.6666667F;
            } else if (isExtendedAscii(c)) {
                costs[3] += 4.3333335F;
            } else {
                costs[3] += 3.3333333F;
            }
            // EDIFACT covers space through '^' (0x20 to 0x5E) at 3/4 each. Outside that range it
            // charges 17/4 for 0x80 to 0xFF and 13/4 for the rest.
            if (c >= ' ' && c <= '^') {
                costs[4] += 0.75F;
            } else if (isExtendedAscii(c)) {
                costs[4] += 4.25F;
            } else {
                costs[4] += 3.25F;
            }
            // Base 256 adds exactly 1 per character, whatever the character is.
            costs[5] += 1.0F;
            // Example: "ABCD" from ASCII at position 0 ends with costs ASCII 4, C40 3.67, text
            // 6.33, X12 3.67, EDIFACT 4 and base 256 5.25, which round to 4, 4, 7, 4, 4, 6. ASCII
            // is not strictly cheapest, four modes tie, none stands alone, and C40 + 1 = 5 is not
            // below 4, so the loop continues. At the end ASCII ties the minimum and 0 is returned.
            if (charsProcessed >= 4) {
                int[] roundedCosts = new int[6];
                byte[] minimumFlags = new byte[6];
                findMinimums(costs, roundedCosts, minimumFlags);
                int minimumCount = 0;
                for (int mode = 0; mode < 6; mode++) {
                    minimumCount += minimumFlags[mode];
                }
                // ASCII is returned here only when it is strictly cheaper than all five other
                // modes; a tie keeps reading.
                int asciiCost = roundedCosts[0];
                int base256Cost = roundedCosts[5];
                if (asciiCost < base256Cost && asciiCost < roundedCosts[1] && asciiCost < roundedCosts[2]
                        && asciiCost < roundedCosts[3] && asciiCost < roundedCosts[4]) {
                    return 0;
                }
                // If base 256 is strictly cheaper than ASCII, 5 is returned at once. The same
                // happens when none of C40, text, X12 or EDIFACT shares the minimum.
                if (base256Cost >= asciiCost) {
                    byte c40Flag = minimumFlags[1];
                    byte textFlag = minimumFlags[2];
                    byte x12Flag = minimumFlags[3];
                    byte edifactFlag = minimumFlags[4];
                    if (c40Flag + textFlag + x12Flag + edifactFlag != 0) {
                        // A mode is chosen here only when it alone holds the minimum, checked in
                        // the order EDIFACT, text, X12.
                        if (minimumCount == 1 && edifactFlag > 0) {
                            return 4;
                        }
                        if (minimumCount == 1 && textFlag > 0) {
                            return 2;
                        }
                        if (minimumCount == 1 && x12Flag > 0) {
                            return 3;
                        }
                        // C40 needs a margin: its cost plus one must be strictly below ASCII, base
                        // 256, EDIFACT and text. Example: rounded costs ASCII 7, C40 5, text 9,
                        // X12 6, EDIFACT 8 and base 256 9 give 6, which is below all four, and
                        // since C40 5 is below X12 6, the result is 1.
                        int c40Cost = roundedCosts[1];
                        int c40CostPlusOne = c40Cost + 1;
                        if (c40CostPlusOne < asciiCost && c40CostPlusOne < base256Cost
                                && c40CostPlusOne < roundedCosts[4] && c40CostPlusOne < roundedCosts[2]) {
                            int x12Cost = roundedCosts[3];
                            if (c40Cost < x12Cost) {
                                return 1;
                            }
                            // When C40 and X12 tie, the characters ahead decide, with the scan
                            // starting at startPosition + charsProcessed + 1. A CR, '*' or '>' met
                            // before any non-X12 character returns X12; a non-X12 character or the
                            // end of the message returns C40.
                            if (c40Cost == x12Cost) {
                                for (int next = startPosition + charsProcessed + 1; next < message.length(); next++) {
                                    char nextChar = message.charAt(next);
                                    if (nextChar == '\r' || nextChar == '*' || nextChar == '>') {
                                        return 3;
                                    }
                                    if (!isX12Char(nextChar)) {
                                        break;
                                    }
                                }
                                return 1;
                            }
                        }
                        // No decision yet, so the next character is read and tested again; the
                        // end-of-message branch guarantees the loop stops.
                        continue;
                    }
                }
                return 5;
            }
        }
    }

    /**
     * Rebuilds an app model from a browser item, choosing the subtype from the ITEM_TYPE extra.
     * The Cloud simple name builds a Cloud and the Local simple name builds a Local. Anything
     * else, including missing extras, throws IllegalArgumentException. The media id is parsed with
     * Long.parseLong, so a non-numeric id throws NumberFormatException, while a null id becomes
     * -1.
     */
    public static final ItemMusic toItemMusic(MediaBrowserCompat.MediaItem item) {
        Intrinsics.checkNotNullParameter(item, "<this>");
        Bundle extras = item.getDescription().getExtras();
        String itemType;
        if (extras != null) {
            itemType = extras.getString("jp.alvono.recmusic.media.METADATA_KEY_ITEM_TYPE");
        } else {
            itemType = null;
        }
        // A non-null type means extras exist, so the reads in this branch come from the bundle,
        // where a missing long key reads as 0.
        if (itemType != null && itemType.equals(ItemMusic.Cloud.class.getSimpleName())) {
            Object companion = ItemMusic.Cloud.Companion;
            String mediaId = item.getDescription().getMediaId();
            long trackId = mediaId != null ? Long.parseLong(mediaId) : -1L;
            CharSequence titleText = item.getDescription().getTitle();
            String title;
            if (titleText == null || (title = titleText.toString()) == null) {
                title = "";
            }
            long artistId = extras != null ? extras.getLong("jp.alvono.recmusic.media.METADATA_KEY_ARTIST_ID") : -1L;
            CharSequence artistText = item.getDescription().getSubtitle();
            String artistName;
            if (artistText == null || (artistName = artistText.toString()) == null) {
                artistName = "";
            }
            long albumId = extras != null ? extras.getLong("jp.alvono.recmusic.media.METADATA_KEY_ALBUM_ID") : -1L;
            String albumTitle;
            if (extras == null || (albumTitle = extras.getString("android.media.metadata.ALBUM")) == null) {
                albumTitle = "";
            }
            CharSequence tieupText = item.getDescription().getDescription();
            String tieup;
            if (tieupText == null || (tieup = tieupText.toString()) == null) {
                tieup = "";
            }
            Uri iconUri = item.getDescription().getIconUri();
            String imageUrl;
            if (iconUri == null || (imageUrl = iconUri.toString()) == null) {
                imageUrl = "";
            }
            String mediaUriRaw;
            if (extras == null
                    || (mediaUriRaw = extras.getString("jp.alvono.recmusic.media.METADATA_KEY_MEDIA_URI_RAW")) == null) {
                mediaUriRaw = "";
            }
            // Track and disc numbers are read from extras and narrowed to int. Extras built by
            // fillDescription do not include these keys, so for those they read as 0.
            int trackNo = extras != null ? (int) extras.getLong("android.media.metadata.TRACK_NUMBER") : 0;
            int discNo = extras != null ? (int) extras.getLong("android.media.metadata.DISC_NUMBER") : 0;
            boolean favorite = (extras != null ? extras.getLong("jp.alvono.recmusic.media.METADATA_KEY_IS_FAVORITE")
                    : -1L) > 0L;
            boolean downloaded = (extras != null ? extras.getLong("jp.alvono.recmusic.media.METADATA_KEY_IS_DOWNLOADED")
                    : -1L) > 0L;
            long downloadedFileSize = extras != null
                    ? extras.getLong("jp.alvono.recmusic.media.METADATA_KEY_DOWNLOADED_FILE_SIZE") : 0L;
            long queueId = extras != null ? extras.getLong("jp.alvono.recmusic.media.QUEUE_ID") : 0L;
            // Fields the description cannot supply get fixed values: 0 for the two longs and two
            // floats after tieup, null and false in the later slots. queueId comes from the
            // QUEUE_ID extra.
            return new ItemMusic.Cloud(trackId, title, artistId, artistName, albumId, albumTitle, tieup, 0L, 0L, 0.0F,
                    0.0F, imageUrl, mediaUriRaw, trackNo, discNo, favorite, downloaded, null, downloadedFileSize, false,
                    queueId);
        }
        if (itemType == null || !itemType.equals(ItemMusic.Local.class.getSimpleName())) {
            throw new IllegalArgumentException();
        }
        String mediaId = item.getDescription().getMediaId();
        // The Local id and the track id are parsed from the same media id string, so they are
        // always equal for items built here.
        long msMediaId = mediaId != null ? Long.parseLong(mediaId) : -1L;
        String trackIdValue = item.getDescription().getMediaId();
        long trackId = trackIdValue != null ? Long.parseLong(trackIdValue) : -1L;
        CharSequence titleText = item.getDescription().getTitle();
        String title;
        if (titleText == null || (title = titleText.toString()) == null) {
            title = "";
        }
        long artistId = extras != null ? extras.getLong("jp.alvono.recmusic.media.METADATA_KEY_ARTIST_ID") : -1L;
        CharSequence artistText = item.getDescription().getSubtitle();
        String artistName;
        if (artistText == null || (artistName = artistText.toString()) == null) {
            artistName = "";
        }
        long albumId = extras != null ? extras.getLong("jp.alvono.recmusic.media.METADATA_KEY_ALBUM_ID") : -1L;
        String albumTitle;
        if (extras == null || (albumTitle = extras.getString("android.media.metadata.ALBUM")) == null) {
            albumTitle = "";
        }
        // DURATION is read from extras and is 0 unless the extras carry it; fillDescription does
        // not copy that key.
        long duration = extras != null ? extras.getLong("android.media.metadata.DURATION") : 0L;
        long dataSize = extras != null ? extras.getLong("jp.alvono.recmusic.media.METADATA_KEY_DATA_SIZE_NORMAL") : 0L;
        String mediaUriRaw;
        if (extras == null
                || (mediaUriRaw = extras.getString("jp.alvono.recmusic.media.METADATA_KEY_MEDIA_URI_RAW")) == null) {
            mediaUriRaw = "";
        }
        Uri iconUri = item.getDescription().getIconUri();
        String imageUrl;
        if (iconUri == null || (imageUrl = iconUri.toString()) == null) {
            imageUrl = "";
        }
        int trackNo = extras != null ? (int) extras.getLong("android.media.metadata.TRACK_NUMBER") : 0;
        int discNo = extras != null ? (int) extras.getLong("android.media.metadata.DISC_NUMBER") : 0;
        long queueId = extras != null ? extras.getLong("jp.alvono.recmusic.media.QUEUE_ID") : 0L;
        return new ItemMusic.Local(msMediaId, trackId, title, artistId, artistName, albumId, albumTitle, duration,
                dataSize, mediaUriRaw, imageUrl, trackNo, discNo, queueId);
    }

    /**
     * Builds an app model from session metadata. The description is resolved as in isSameMusic to
     * reach ITEM_TYPE and the extras longs. Strings are then read from metadata, with null turned
     * into "", and ids and flags from extras. Unlike toItemMusic, an absent media id becomes "",
     * so Long.parseLong throws NumberFormatException, and queueId is always -1.
     */
    public static final ItemMusic getMediaMusic(MediaMetadataCompat metadata) {
        Intrinsics.checkNotNullParameter(metadata, "<this>");
        MediaDescriptionCompat description;
        // Existing extras receive the whole metadata bundle, so every metadata key, ITEM_TYPE
        // included, becomes visible through them.
        if (metadata.getDescription().getExtras() != null) {
            description = metadata.getDescription();
            Bundle extras = description.getExtras();
            if (extras != null) {
                extras.putAll(metadata.getBundle());
            }
        } else {
            // Without extras, the description is rebuilt with the fillDescription key mapping,
            // tolerating a missing art or media URI.
            String mediaIdValue = metadata.getString("android.media.metadata.MEDIA_ID");
            String mediaId = mediaIdValue == null ? "" : mediaIdValue;
            String title = metadata.getString("android.media.metadata.DISPLAY_TITLE");
            String subtitle = metadata.getString("android.media.metadata.DISPLAY_SUBTITLE");
            String descriptionText = metadata.getString("android.media.metadata.DISPLAY_DESCRIPTION");
            Bitmap bitmap = metadata.getBitmap("android.media.metadata.ART");
            Uri iconUri;
            if (metadata.getString("android.media.metadata.ALBUM_ART_URI") != null) {
                String albumArtUri = metadata.getString("android.media.metadata.ALBUM_ART_URI");
                Intrinsics.checkNotNullExpressionValue(albumArtUri, "this.getString(MediaMeta\u2026TADATA_KEY_ALBUM_ART_URI)");
                iconUri = Uri.parse(albumArtUri);
                Intrinsics.checkNotNullExpressionValue(iconUri, "parse(this)");
            } else {
                iconUri = null;
            }
            Uri mediaUri;
            if (metadata.getString("android.media.metadata.MEDIA_URI") != null) {
                String mediaUriString = metadata.getString("android.media.metadata.MEDIA_URI");
                Intrinsics.checkNotNullExpressionValue(mediaUriString, "this.getString(MediaMeta\u2026t.METADATA_KEY_MEDIA_URI)");
                mediaUri = Uri.parse(mediaUriString);
                Intrinsics.checkNotNullExpressionValue(mediaUri, "parse(this)");
            } else {
                mediaUri = null;
            }
            Bundle extras = new Bundle();
            String playlistTitle = metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_PLAYLIST_TITLE");
            if (playlistTitle != null) {
                extras.putString("jp.alvono.recmusic.media.METADATA_KEY_PLAYLIST_TITLE", playlistTitle);
            }
            extras.putLong("jp.alvono.recmusic.media.METADATA_KEY_ALBUM_ID",
                    readLong(metadata, "jp.alvono.recmusic.media.METADATA_KEY_ARTIST_ID", extras,
                    "jp.alvono.recmusic.media.METADATA_KEY_ARTIST_ID",
                    "jp.alvono.recmusic.media.METADATA_KEY_ALBUM_ID"));
            extras.putLong("jp.alvono.recmusic.media.METADATA_KEY_IS_FAVORITE",
                    metadata.getLong("jp.alvono.recmusic.media.METADATA_KEY_IS_FAVORITE") > 0L ? 1L : -1L);
            extras.putLong("jp.alvono.recmusic.media.METADATA_KEY_IS_DOWNLOADED",
                    metadata.getLong("jp.alvono.recmusic.media.METADATA_KEY_IS_DOWNLOADED") > 0L ? 1L : -1L);
            extras.putLong("jp.alvono.recmusic.media.METADATA_KEY_PLAY_TIME_NORMAL",
                    readLong(metadata,
                    "jp.alvono.recmusic.media.METADATA_KEY_DOWNLOADED_FILE_SIZE", extras,
                    "jp.alvono.recmusic.media.METADATA_KEY_DOWNLOADED_FILE_SIZE",
                    "jp.alvono.recmusic.media.METADATA_KEY_PLAY_TIME_NORMAL"));
            extras.putLong("jp.alvono.recmusic.media.METADATA_KEY_DATA_SIZE_NORMAL",
                    readLong(metadata, "jp.alvono.recmusic.media.METADATA_KEY_PLAY_TIME_HIGH",
                    extras, "jp.alvono.recmusic.media.METADATA_KEY_PLAY_TIME_HIGH",
                    "jp.alvono.recmusic.media.METADATA_KEY_DATA_SIZE_NORMAL"));
            extras.putLong("jp.alvono.recmusic.media.METADATA_KEY_DATA_SIZE_HIGH",
                    metadata.getLong("jp.alvono.recmusic.media.METADATA_KEY_DATA_SIZE_HIGH"));
            String itemType = metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_ITEM_TYPE");
            if (itemType != null) {
                extras.putString("jp.alvono.recmusic.media.METADATA_KEY_ITEM_TYPE", itemType);
            }
            String mediaUriRaw = metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_MEDIA_URI_RAW");
            if (mediaUriRaw != null) {
                extras.putString("jp.alvono.recmusic.media.METADATA_KEY_MEDIA_URI_RAW", mediaUriRaw);
            }
            String rightsNum = metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_RIGHTS_NUM");
            if (rightsNum != null) {
                extras.putString("jp.alvono.recmusic.media.METADATA_KEY_RIGHTS_NUM", rightsNum);
            }
            extras.putLong("jp.alvono.recmusic.media.METADATA_KEY_RIGHTS_OCCURS_DATE",
                    metadata.getLong("jp.alvono.recmusic.media.METADATA_KEY_RIGHTS_OCCURS_DATE"));
            String fieldId = metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_FIELD_ID");
            if (fieldId != null) {
                extras.putString("jp.alvono.recmusic.media.METADATA_KEY_FIELD_ID", fieldId);
            }
            String contentsId = metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_ID");
            if (contentsId != null) {
                extras.putString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_ID", contentsId);
            }
            String contentsIdPrefix = metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_ID_PREFIX");
            if (contentsIdPrefix != null) {
                extras.putString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_ID_PREFIX", contentsIdPrefix);
            }
            String profileId = metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_PROFILE_ID");
            if (profileId != null) {
                extras.putString("jp.alvono.recmusic.media.METADATA_KEY_PROFILE_ID", profileId);
            }
            String contentsType = metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_TYPE");
            if (contentsType != null) {
                extras.putString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_TYPE", contentsType);
            }
            extras.putLong("jp.alvono.recmusic.media.QUEUE_ID",
                    readLong(metadata, "jp.alvono.recmusic.media.QUEUE_INDEX", extras,
                    "jp.alvono.recmusic.media.QUEUE_INDEX", "jp.alvono.recmusic.media.QUEUE_ID"));
            String playbackUnique = metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_PLAYBACK_UNIQUE");
            if (playbackUnique != null) {
                extras.putString("jp.alvono.recmusic.media.METADATA_KEY_PLAYBACK_UNIQUE", playbackUnique);
            }
            Bundle nonEmptyExtras = extras.isEmpty() ? null : extras;
            description = new MediaDescriptionCompat.Builder().setMediaId(mediaId).setTitle(title).setSubtitle(subtitle).setDescription(descriptionText)
                    .setIconBitmap(bitmap).setIconUri(iconUri).setExtras(nonEmptyExtras).setMediaUri(mediaUri).build();
        }
        Bundle extras = description.getExtras();
        String itemType;
        if (extras != null) {
            itemType = extras.getString("jp.alvono.recmusic.media.METADATA_KEY_ITEM_TYPE");
        } else {
            itemType = null;
        }
        // A non-null ITEM_TYPE implies the extras bundle exists, so the extras reads below do not
        // hit null.
        if (itemType != null && itemType.equals(ItemMusic.Cloud.class.getSimpleName())) {
            String mediaId = metadata.getString("android.media.metadata.MEDIA_ID");
            long trackId = Long.parseLong(mediaId == null ? "" : mediaId);
            String title = metadata.getString("android.media.metadata.TITLE");
            long artistId = extras.getLong("jp.alvono.recmusic.media.METADATA_KEY_ARTIST_ID");
            String artistName = metadata.getString("android.media.metadata.ARTIST");
            long albumId = extras.getLong("jp.alvono.recmusic.media.METADATA_KEY_ALBUM_ID");
            String albumTitle = metadata.getString("android.media.metadata.ALBUM");
            // The tie-up text is recovered from DISPLAY_DESCRIPTION, where fillMetadata stores it
            // for Cloud tracks.
            String tieup = metadata.getString("android.media.metadata.DISPLAY_DESCRIPTION");
            String imageUrl = metadata.getString("android.media.metadata.ALBUM_ART_URI");
            String mediaUriRaw = extras.getString("jp.alvono.recmusic.media.METADATA_KEY_MEDIA_URI_RAW");
            int trackNo = (int) metadata.getLong("android.media.metadata.TRACK_NUMBER");
            int discNo = (int) metadata.getLong("android.media.metadata.DISC_NUMBER");
            boolean favorite = extras.getLong("jp.alvono.recmusic.media.METADATA_KEY_IS_FAVORITE") > 0L;
            boolean downloaded = extras.getLong("jp.alvono.recmusic.media.METADATA_KEY_IS_DOWNLOADED") > 0L;
            long downloadedFileSize = extras.getLong("jp.alvono.recmusic.media.METADATA_KEY_DOWNLOADED_FILE_SIZE");
            // The slots the metadata cannot supply get the same constants as in toItemMusic, with
            // queueId fixed at -1.
            ItemMusic.Cloud cloud = new ItemMusic.Cloud(trackId, title == null ? "" : title, artistId,
                    artistName == null ? "" : artistName, albumId, albumTitle == null ? "" : albumTitle,
                    tieup == null ? "" : tieup, 0L, 0L, 0.0F, 0.0F, imageUrl == null ? "" : imageUrl,
                    mediaUriRaw == null ? "" : mediaUriRaw, trackNo, discNo, favorite, downloaded, null,
                    downloadedFileSize, false, -1L);
            return cloud;
        }
        // Any type other than the two simple names, or no type at all, throws
        // IllegalArgumentException.
        if (itemType == null || !itemType.equals(ItemMusic.Local.class.getSimpleName())) {
            throw new IllegalArgumentException();
        }
        String mediaId = metadata.getString("android.media.metadata.MEDIA_ID");
        // Both ids are parsed from the same MEDIA_ID string and are therefore equal.
        long msMediaId = Long.parseLong(mediaId == null ? "" : mediaId);
        String trackIdValue = metadata.getString("android.media.metadata.MEDIA_ID");
        long trackId = Long.parseLong(trackIdValue == null ? "" : trackIdValue);
        String title = metadata.getString("android.media.metadata.TITLE");
        long artistId = extras.getLong("jp.alvono.recmusic.media.METADATA_KEY_ARTIST_ID");
        String artistName = metadata.getString("android.media.metadata.ARTIST");
        long albumId = extras.getLong("jp.alvono.recmusic.media.METADATA_KEY_ALBUM_ID");
        String albumTitle = metadata.getString("android.media.metadata.ALBUM");
        // Local duration comes from metadata DURATION, which fillMetadata sets from the model,
        // while data size comes from the DATA_SIZE_NORMAL extra.
        long duration = metadata.getLong("android.media.metadata.DURATION");
        long dataSize = extras.getLong("jp.alvono.recmusic.media.METADATA_KEY_DATA_SIZE_NORMAL");
        String mediaUriRaw = extras.getString("jp.alvono.recmusic.media.METADATA_KEY_MEDIA_URI_RAW");
        String imageUrl = metadata.getString("android.media.metadata.ALBUM_ART_URI");
        int trackNo = (int) metadata.getLong("android.media.metadata.TRACK_NUMBER");
        int discNo = (int) metadata.getLong("android.media.metadata.DISC_NUMBER");
        ItemMusic.Local local = new ItemMusic.Local(msMediaId, trackId, title == null ? "" : title, artistId,
                artistName == null ? "" : artistName, albumId, albumTitle == null ? "" : albumTitle, duration,
                dataSize, mediaUriRaw == null ? "" : mediaUriRaw, imageUrl == null ? "" : imageUrl, trackNo, discNo,
                -1L);
        return local;
    }

    /**
     * Converts metadata into an ExoPlayer item whose URI is MEDIA_URI and whose tag is the
     * description from toMediaDescription. Both MEDIA_URI and ALBUM_ART_URI must be present, or
     * the null checks throw.
     */
    public static final MediaItem toMediaItem(MediaMetadataCompat metadata) {
        Intrinsics.checkNotNullParameter(metadata, "<this>");
        MediaItem.Builder builder = new MediaItem.Builder();
        String mediaUriString = metadata.getString("android.media.metadata.MEDIA_URI");
        Intrinsics.checkNotNullExpressionValue(mediaUriString, "this.getString(MediaMeta\u2026t.METADATA_KEY_MEDIA_URI)");
        Uri uri = Uri.parse(mediaUriString);
        Intrinsics.checkNotNullExpressionValue(uri, "parse(this)");
        builder.setUri(uri);
        builder.setTag(toMediaDescription(metadata));
        Object platformMetadata = metadata.getMediaMetadata();
        com.google.android.exoplayer2.MediaMetadata mediaMetadata;
        // ExoPlayer metadata is attached only when the returned object is an instance of that
        // class; otherwise the builder keeps its default.
        if (platformMetadata instanceof com.google.android.exoplayer2.MediaMetadata) {
            mediaMetadata = (com.google.android.exoplayer2.MediaMetadata) platformMetadata;
        } else {
            mediaMetadata = null;
        }
        if (mediaMetadata != null) {
            builder.setMediaMetadata(mediaMetadata);
        }
        return builder.build();
    }

    /**
     * Builds the player model, preferring values in the description extras and falling back to the
     * metadata keys. profileId starts at -1 and contentsId at "", and each keeps that value unless
     * a usable one is found. MEDIA_ID must be numeric: a missing id becomes "", and Long.parseLong
     * throws NumberFormatException.
     */
    public static final PlayerMusic toPlayerMusic(MediaMetadataCompat metadata) {
        Intrinsics.checkNotNullParameter(metadata, "<this>");
        Bundle currentExtras = metadata.getDescription().getExtras();
        long profileId = -1L;
        String contentsId = "";
        MediaDescriptionCompat description;
        // Existing extras receive the metadata bundle, so the lookups below see metadata values
        // even for keys the extras lacked.
        if (currentExtras != null) {
            description = metadata.getDescription();
            Bundle extras = description.getExtras();
            if (extras != null) {
                extras.putAll(metadata.getBundle());
            }
        } else {
            // Without extras, the description is rebuilt as in getMediaMusic, and the rebuilt
            // extras supply the flags and queue values read below.
            String mediaIdValue = metadata.getString("android.media.metadata.MEDIA_ID");
            String mediaId = mediaIdValue == null ? "" : mediaIdValue;
            String title = metadata.getString("android.media.metadata.DISPLAY_TITLE");
            String subtitle = metadata.getString("android.media.metadata.DISPLAY_SUBTITLE");
            String descriptionText = metadata.getString("android.media.metadata.DISPLAY_DESCRIPTION");
            Bitmap bitmap = metadata.getBitmap("android.media.metadata.ART");
            Uri iconUri;
            if (metadata.getString("android.media.metadata.ALBUM_ART_URI") != null) {
                String albumArtUri = metadata.getString("android.media.metadata.ALBUM_ART_URI");
                Intrinsics.checkNotNullExpressionValue(albumArtUri, "this.getString(MediaMeta\u2026TADATA_KEY_ALBUM_ART_URI)");
                iconUri = Uri.parse(albumArtUri);
                Intrinsics.checkNotNullExpressionValue(iconUri, "parse(this)");
            } else {
                iconUri = null;
            }
            Uri mediaUri;
            if (metadata.getString("android.media.metadata.MEDIA_URI") != null) {
                String mediaUriString = metadata.getString("android.media.metadata.MEDIA_URI");
                Intrinsics.checkNotNullExpressionValue(mediaUriString, "this.getString(MediaMeta\u2026t.METADATA_KEY_MEDIA_URI)");
                mediaUri = Uri.parse(mediaUriString);
                Intrinsics.checkNotNullExpressionValue(mediaUri, "parse(this)");
            } else {
                mediaUri = null;
            }
            Bundle extras = new Bundle();
            String playlistTitle = metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_PLAYLIST_TITLE");
            if (playlistTitle != null) {
                extras.putString("jp.alvono.recmusic.media.METADATA_KEY_PLAYLIST_TITLE", playlistTitle);
            }
            extras.putLong("jp.alvono.recmusic.media.METADATA_KEY_ALBUM_ID",
                    readLong(metadata, "jp.alvono.recmusic.media.METADATA_KEY_ARTIST_ID",
                    extras, "jp.alvono.recmusic.media.METADATA_KEY_ARTIST_ID",
                    "jp.alvono.recmusic.media.METADATA_KEY_ALBUM_ID"));
            extras.putLong("jp.alvono.recmusic.media.METADATA_KEY_IS_FAVORITE",
                    metadata.getLong("jp.alvono.recmusic.media.METADATA_KEY_IS_FAVORITE") > 0L ? 1L : -1L);
            extras.putLong("jp.alvono.recmusic.media.METADATA_KEY_IS_DOWNLOADED",
                    metadata.getLong("jp.alvono.recmusic.media.METADATA_KEY_IS_DOWNLOADED") > 0L ? 1L : -1L);
            extras.putLong("jp.alvono.recmusic.media.METADATA_KEY_PLAY_TIME_NORMAL",
                    readLong(metadata,
                    "jp.alvono.recmusic.media.METADATA_KEY_DOWNLOADED_FILE_SIZE", extras,
                    "jp.alvono.recmusic.media.METADATA_KEY_DOWNLOADED_FILE_SIZE",
                    "jp.alvono.recmusic.media.METADATA_KEY_PLAY_TIME_NORMAL"));
            extras.putLong("jp.alvono.recmusic.media.METADATA_KEY_DATA_SIZE_NORMAL",
                    readLong(metadata, "jp.alvono.recmusic.media.METADATA_KEY_PLAY_TIME_HIGH",
                    extras, "jp.alvono.recmusic.media.METADATA_KEY_PLAY_TIME_HIGH",
                    "jp.alvono.recmusic.media.METADATA_KEY_DATA_SIZE_NORMAL"));
            extras.putLong("jp.alvono.recmusic.media.METADATA_KEY_DATA_SIZE_HIGH",
                    metadata.getLong("jp.alvono.recmusic.media.METADATA_KEY_DATA_SIZE_HIGH"));
            String itemType = metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_ITEM_TYPE");
            if (itemType != null) {
                extras.putString("jp.alvono.recmusic.media.METADATA_KEY_ITEM_TYPE", itemType);
            }
            String mediaUriRaw = metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_MEDIA_URI_RAW");
            if (mediaUriRaw != null) {
                extras.putString("jp.alvono.recmusic.media.METADATA_KEY_MEDIA_URI_RAW", mediaUriRaw);
            }
            String rightsNum = metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_RIGHTS_NUM");
            if (rightsNum != null) {
                extras.putString("jp.alvono.recmusic.media.METADATA_KEY_RIGHTS_NUM", rightsNum);
            }
            extras.putLong("jp.alvono.recmusic.media.METADATA_KEY_RIGHTS_OCCURS_DATE",
                    metadata.getLong("jp.alvono.recmusic.media.METADATA_KEY_RIGHTS_OCCURS_DATE"));
            String fieldId = metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_FIELD_ID");
            if (fieldId != null) {
                extras.putString("jp.alvono.recmusic.media.METADATA_KEY_FIELD_ID", fieldId);
            }
            String extrasContentsId = metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_ID");
            if (extrasContentsId != null) {
                extras.putString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_ID", extrasContentsId);
            }
            String contentsIdPrefix = metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_ID_PREFIX");
            if (contentsIdPrefix != null) {
                extras.putString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_ID_PREFIX", contentsIdPrefix);
            }
            String extrasProfileId = metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_PROFILE_ID");
            if (extrasProfileId != null) {
                extras.putString("jp.alvono.recmusic.media.METADATA_KEY_PROFILE_ID", extrasProfileId);
            }
            String contentsType = metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_TYPE");
            if (contentsType != null) {
                extras.putString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_TYPE", contentsType);
            }
            extras.putLong("jp.alvono.recmusic.media.QUEUE_ID",
                    readLong(metadata, "jp.alvono.recmusic.media.QUEUE_INDEX", extras,
                    "jp.alvono.recmusic.media.QUEUE_INDEX", "jp.alvono.recmusic.media.QUEUE_ID"));
            String playbackUnique = metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_PLAYBACK_UNIQUE");
            if (playbackUnique != null) {
                extras.putString("jp.alvono.recmusic.media.METADATA_KEY_PLAYBACK_UNIQUE", playbackUnique);
            }
            Bundle nonEmptyExtras = !extras.isEmpty() ? extras : null;
            description = new MediaDescriptionCompat.Builder().setMediaId(mediaId).setTitle(title).setSubtitle(subtitle).setDescription(descriptionText)
                    .setIconBitmap(bitmap).setIconUri(iconUri).setExtras(nonEmptyExtras).setMediaUri(mediaUri).build();
        }
        Bundle extras = description.getExtras();
        String mediaId = metadata.getString("android.media.metadata.MEDIA_ID");
        long parsedMediaId = Long.parseLong(mediaId == null ? "" : mediaId);
        String titleValue = metadata.getString("android.media.metadata.TITLE");
        String title = titleValue == null ? "" : titleValue;
        String artistValue = metadata.getString("android.media.metadata.ARTIST");
        String artist = artistValue == null ? "" : artistValue;
        String albumValue = metadata.getString("android.media.metadata.ALBUM");
        String album = albumValue == null ? "" : albumValue;
        String descriptionValue = metadata.getString("android.media.metadata.DISPLAY_DESCRIPTION");
        String descriptionText = descriptionValue == null ? "" : descriptionValue;
        String albumArtValue = metadata.getString("android.media.metadata.ALBUM_ART_URI");
        String albumArtUri = albumArtValue == null ? "" : albumArtValue;
        String mediaUriRaw;
        // The raw URI is taken from extras when present there, then from metadata, and otherwise
        // becomes "".
        if (extras == null
                || (mediaUriRaw = extras.getString("jp.alvono.recmusic.media.METADATA_KEY_MEDIA_URI_RAW")) == null) {
            mediaUriRaw = metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_MEDIA_URI_RAW");
            if (mediaUriRaw == null) {
                mediaUriRaw = "";
            }
        }
        // Flags count as true only when positive; with no extras the -1 default makes both false.
        boolean favorite = (extras != null ? extras.getLong("jp.alvono.recmusic.media.METADATA_KEY_IS_FAVORITE") : -1L)
                > 0L;
        boolean downloaded = (extras != null ? extras.getLong("jp.alvono.recmusic.media.METADATA_KEY_IS_DOWNLOADED") : -1L)
                > 0L;
        // DURATION is narrowed to int by keeping its low 32 bits, so a value above
        // Integer.MAX_VALUE, about 24.8 days in milliseconds, does not survive the cast.
        int duration = (int) metadata.getLong("android.media.metadata.DURATION");
        String playlistTitle;
        if (extras == null
                || (playlistTitle = extras.getString("jp.alvono.recmusic.media.METADATA_KEY_PLAYLIST_TITLE")) == null) {
            String metadataPlaylistTitle = metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_PLAYLIST_TITLE");
            playlistTitle = metadataPlaylistTitle == null ? "" : metadataPlaylistTitle;
        }
        String fieldId;
        if (extras == null
                || (fieldId = extras.getString("jp.alvono.recmusic.media.METADATA_KEY_FIELD_ID")) == null) {
            fieldId = metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_FIELD_ID");
            if (fieldId == null) {
                fieldId = "";
            }
        }
        String contentsType;
        if (extras == null
                || (contentsType = extras.getString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_TYPE")) == null) {
            contentsType = metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_TYPE");
            if (contentsType == null) {
                contentsType = "";
            }
        }
        String foundContentsId;
        // The contents id is taken from extras if present there, otherwise from metadata, and
        // stays "" when neither has it.
        if (extras != null
                && (foundContentsId = extras.getString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_ID")) != null
                || (foundContentsId = metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_ID")) != null) {
            contentsId = foundContentsId;
        }
        String extrasProfileId;
        Long parsedProfileId;
        // A profile id must parse as a long. An unparsable extras value falls back to metadata,
        // and if that fails too, profileId stays -1. Example: extras "abc" and metadata "42" give
        // 42, while "" in both, as fillMetadata writes for id -1, gives -1.
        if (extras != null
                && (extrasProfileId = extras.getString("jp.alvono.recmusic.media.METADATA_KEY_PROFILE_ID")) != null
                && (parsedProfileId = StringsKt.toLongOrNull(extrasProfileId)) != null) {
            profileId = parsedProfileId;
        } else {
            String metadataProfileId = metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_PROFILE_ID");
            Long metadataParsedProfileId;
            if (metadataProfileId != null) {
                metadataParsedProfileId = StringsKt.toLongOrNull(metadataProfileId);
            } else {
                metadataParsedProfileId = null;
            }
            if (metadataParsedProfileId != null) {
                profileId = metadataParsedProfileId;
            }
        }
        // With extras present, a missing QUEUE_INDEX or QUEUE_ID reads as 0, not -1; both are
        // narrowed to int.
        int queueIndex = extras != null ? (int) extras.getLong("jp.alvono.recmusic.media.QUEUE_INDEX") : -1;
        int queueId = extras != null ? (int) extras.getLong("jp.alvono.recmusic.media.QUEUE_ID") : -1;
        return new PlayerMusic(parsedMediaId, title, artist, album, descriptionText, albumArtUri, mediaUriRaw, favorite,
                downloaded, duration, playlistTitle, fieldId, contentsType, contentsId, profileId, queueIndex, queueId);
    }

    /**
     * Null-safe equality: the same reference or two nulls give true, and a null first argument
     * with a non-null second gives false. Otherwise first.equals(second) decides.
     */
    public static boolean objectsEqual(Object first, Object second) {
        if (first != second) {
            if (first == null) {
                return false;
            }
            if (!first.equals(second)) {
                return false;
            }
        }
        return true;
    }
}
