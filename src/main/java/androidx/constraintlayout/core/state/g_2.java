/*
 * Bundles unrelated single-method callbacks into one class, so one instance can act as a codec
 * scorer, a bundle creator, a JSON parser, a device-type extractor, a serializer or a completion
 * listener. The int mode given to the constructor is the only instance state. apply, fromBundle
 * and onCompleted branch on it, and every other method behaves the same for any mode. A caller
 * must pick the mode that matches the interface it will use: for example, apply in any mode but 4
 * casts its argument to a message type rather than a Cursor.
 */
package androidx.constraintlayout.core.state;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import app.analytics.DeprecatedEventManager;
import app.belvera.BelveRa;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.StarRating;
import com.google.android.exoplayer2.TracksInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.source.p_2;
import com.google.protobuf.CodedOutputStream;

import media.MediaSource;

import store.AddMusicMyPlaylistViewModel;

import message.AddMusicFromFavoritePagerChildViewModel;

import java.io.IOException;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import shared.FeatureToggle;

import com.google.android.exoplayer2.util.Util;

public final class g_2 implements Interpolator, MediaSource.Listener, AddMusicMyPlaylistViewModel.Factory, Bundleable.Creator, com.google.android.exoplayer2.drm.d_2.b_2, MediaCodecUtil.ScoreProvider, metadata.MetadataDecoder.FramePredicate, util.Consumer, platform.LibraryVersion.Extractor, json.ReportJsonTransform.ObjectParser, transport.Transformer {
    /**
     * Fixed at construction; it selects the branch in apply (4 or other), fromBundle (5, 6 or
     * other) and onCompleted (1 or other).
     */
    public final int mode;

    public g_2(int mode) {
        this.mode = mode;
    }

    @Override // metadata.MetadataDecoder.FramePredicate
    public final boolean evaluate(int value0, int value1, int value2, int value3, int value4) {
        // No frame passes, whatever the five values are.
        return false;
    }

    @Override // util.Consumer
    public final void accept(Object obj) {
        ((p_2.b_2) obj).b.release();
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            // Mode 4 reads column 0 of the next row as a long. moveToNext advances the cursor, so
            // a fresh cursor with one row holding 42 gives 42L, and an empty cursor gives 0L.
            case 4:
                Cursor cursor = (Cursor) obj;
                transport.Encoding encoding = AddMusicMyPlaylistViewModel.ENCODING;
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : 0L;
            default:
                // Every other mode serializes the message into a byte array sized exactly to
                // getSerializedSize, so the array has no spare room.
                AddMusicFromFavoritePagerChildViewModel addMusicFromFavoritePagerChildViewModel = (AddMusicFromFavoritePagerChildViewModel) obj;
                addMusicFromFavoritePagerChildViewModel.getClass();
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    int size = addMusicFromFavoritePagerChildViewModel.getSerializedSize(null);
                    byte[] bArr = new byte[size];
                    Logger logger = CodedOutputStream.logger;
                    CodedOutputStream.a_2 output = new CodedOutputStream.a_2(bArr, size);
                    addMusicFromFavoritePagerChildViewModel.writeTo(output);
                    // Y() has to be zero after writeTo. Any other value is treated as a short
                    // write against the precomputed size, and the call fails rather than return a
                    // partly filled array.
                    if (output.Y() != 0) {
                        throw new IllegalStateException("Did not write as much data as expected.");
                    }
                    return bArr;
                } catch (IOException e) {
                    // An IOException from writeTo is wrapped unchecked, with a message naming the
                    // byte array target.
                    throw new RuntimeException(addMusicFromFavoritePagerChildViewModel.getSerializingExceptionMessage("byte array"), e);
                }
        }
    }

    @Override // json.ReportJsonTransform.ObjectParser
    public final Object parse(JsonReader jsonReader) {
        try {
            encoders.DataEncoder encoder = json.ReportJsonTransform.ENCODER;
            // Expects one JSON object. Keys may arrive in any order, and unknown keys are skipped,
            // so extra fields never fail the parse.
            jsonReader.beginObject();
            byte[] contents = null;
            String string = null;
            while (jsonReader.hasNext()) {
                String strNextName = jsonReader.nextName();
                strNextName.getClass();
                if (strNextName.equals("filename")) {
                    string = jsonReader.nextString();
                    if (string == null) {
                        throw new NullPointerException("Null filename");
                    }
                } else if (strNextName.equals("contents")) {
                    // Contents are Base64 text decoded with flag 2 (Base64.NO_WRAP). Malformed
                    // text makes decode throw IllegalArgumentException, which the catch below
                    // passes on.
                    byte[] bArrDecode = Base64.decode(jsonReader.nextString(), 2);
                    if (bArrDecode == null) {
                        throw new NullPointerException("Null contents");
                    }
                    contents = bArrDecode;
                } else {
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // Missing fields are gathered as text. With both filename and contents read, str stays
            // empty and a FileContents is returned; otherwise the gathered names end up in the
            // IllegalStateException message.
            String str = string == null ? " filename" : "";
            if (contents == null) {
                str = androidx.appcompat.view.a_2.b(str, " contents");
            }
            if (str.isEmpty()) {
                return new report.FileContents(string, contents);
            }
            throw new IllegalStateException(androidx.appcompat.view.a_2.b("Missing required properties:", str));
        } catch (Throwable th) {
            // Any Throwable, including a checked IOException from the reader, leaves through
            // rethrow unchanged and undeclared.
            throw rethrow(th);
        }
    }

    @Override // com.google.android.exoplayer2.mediacodec.MediaCodecUtil.ScoreProvider
    public final int getScore(Object obj) {
        MediaCodecInfo codecInfo = (MediaCodecInfo) obj;
        Pattern pattern = MediaCodecUtil.PROFILE_PATTERN;
        String str = codecInfo.name;
        // Names starting with OMX.google or c2.android score 1. Below SDK 26 the one raw audio
        // decoder name listed scores -1, and all others score 0. For example, that decoder scores
        // -1 on SDK 25 but 0 on SDK 26.
        return (str.startsWith("OMX.google") || str.startsWith("c2.android")) ? 1 : (Util.SDK_INT >= 26 || !str.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? 0 : -1;
    }

    @Override // platform.LibraryVersion.Extractor
    public final String extract(Context context) {
        Object obj;
        // The checks run in a fixed order, so a device reporting several features gets the first
        // match: tv, then watch, then auto. Embedded is checked only from API 26 up, and anything
        // else yields the empty string.
        int sdkInt = Build.VERSION.SDK_INT;
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
            obj = "tv";
        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
            obj = "watch";
        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
            obj = "auto";
        } else if (sdkInt < 26 || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
            obj = "";
        } else {
            obj = "embedded";
        }
        return (String) obj;
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        boolean valid = false;
        switch (this.mode) {
        case 5:
            // Mode 5 rebuilds a StarRating. The type stored under key 0 must equal 2, otherwise
            // checkArgument rejects the bundle.
            if (bundle.getInt(StarRating.keyForField(0), -1) == 2) {
                valid = true;
            }
            util.Assertions.checkArgument(valid);
            // Absent fields fall back to 5 stars and a rating of -1.0f, and that sentinel selects
            // the unrated constructor. For example, a bundle holding only type 2 and 3 stars gives
            // StarRating(3) with no rating.
            int maxStars = bundle.getInt(StarRating.keyForField(1), 5);
            float starRating = bundle.getFloat(StarRating.keyForField(2), -1.0f);
            return starRating == -1.0f ? new StarRating(maxStars) : new StarRating(maxStars, starRating);
        case 6:
            // Mode 6 rebuilds a TrackGroupInfo. The nested group bundle is required, since
            // getClass on a null result throws NullPointerException.
            track.TrackGroup trackGroup = (track.TrackGroup) util.BundleableUtil.fromNullableBundle(track.TrackGroup.CREATOR, bundle.getBundle(TracksInfo.TrackGroupInfo.keyForField(0)));
            trackGroup.getClass();
            // Missing support and selection arrays default to zeroed arrays as long as the group:
            // a group of 3 tracks gets {0,0,0} and {false,false,false}. A missing type defaults to
            // -1.
            int[] trackSupport = base.MoreObjects.firstNonNull(bundle.getIntArray(TracksInfo.TrackGroupInfo.keyForField(1)), new int[trackGroup.length]);
            int trackType = bundle.getInt(TracksInfo.TrackGroupInfo.keyForField(2), -1);
            boolean[] trackSelected = base.MoreObjects.firstNonNull(bundle.getBooleanArray(TracksInfo.TrackGroupInfo.keyForField(3)), new boolean[trackGroup.length]);
            return new TracksInfo.TrackGroupInfo(trackGroup, trackSupport, trackType, trackSelected);
        default:
            // Every other mode rebuilds a ColorInfo. Each int field defaults to -1, and the byte
            // array under key 3 may be null. The constructor takes the byte array second, ahead of
            // the values read from keys 1 and 2.
            Object creator = video.ColorInfo.CREATOR;
            int value0 = bundle.getInt(video.ColorInfo.keyForField(0), -1);
            int value1 = bundle.getInt(video.ColorInfo.keyForField(1), -1);
            int value2 = bundle.getInt(video.ColorInfo.keyForField(2), -1);
            byte[] byteArray = bundle.getByteArray(video.ColorInfo.keyForField(3));
            return new video.ColorInfo(value0, byteArray, value1, value2);
        }
    }

    @Override // androidx.constraintlayout.core.state.Interpolator
    public final float getInterpolation(float value) {
        return Transition.h(value);
    }

    @Override // media.MediaSource.Listener
    public final void onCompleted(boolean enabled) {
        switch (this.mode) {
        case 1:
            if (enabled) {
                // Mode 1 only ever sets the flag to true. A false result leaves
                // FeatureToggle.enabled as it was and only reads INSTANCE.
                FeatureToggle.enabled = true;
            } else {
                FeatureToggle featureToggle = FeatureToggle.INSTANCE;
            }
            break;
        default:
            // Other modes act only on true, and only when BelveRa.isShielded reports the class
            // unshielded. The flag is set before loadDeprecatedEventConfig runs, and any Throwable
            // from either step goes to BelveRa.reportCrash instead of the caller.
            if (enabled) {
                DeprecatedEventManager manager = DeprecatedEventManager.instance;
                if (!BelveRa.isShielded(DeprecatedEventManager.class)) {
                    try {
                        DeprecatedEventManager.enabled = true;
                        DeprecatedEventManager.instance.loadDeprecatedEventConfig();
                        break;
                    } catch (Throwable th) {
                        BelveRa.reportCrash(DeprecatedEventManager.class, th);
                        break;
                    }
                }
            }
            break;
        }
    }

    @Override // com.google.android.exoplayer2.drm.d_2.b_2
    public final void release() {
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is. The RuntimeException
        // return type only lets callers write throw rethrow(th) so the compiler sees the method
        // end.
        throw (T) thrown;
    }
}
