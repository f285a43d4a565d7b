/*
 * Rebuilds several media objects from Android Bundles and also serves as a small set of callback,
 * factory and adapter hooks, with the int given to the constructor choosing which branch some
 * methods take. fromBundle decodes media metadata (type 6), a rating of one of four subclasses
 * (type 7) or track info (any other type), reading each value under the key its class builds from
 * a field number. onCompleted acts only on a true argument: it sets an SDK flag for type 1, or
 * submits a worker task through the SDK executor for other types. apply either tests a cursor for
 * rows (type 4) or encodes a report object as UTF-8 JSON bytes. The other methods ignore type and
 * either do nothing or forward to a single call, so an instance must be built with the type that
 * matches the interface it is handed out as.
 */
package androidx.constraintlayout.core.state;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import androidx.compose.animation.Strings;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.HeartRating;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PercentageRating;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Rating;
import com.google.android.exoplayer2.StarRating;
import com.google.android.exoplayer2.ThumbRating;
import com.google.android.exoplayer2.TracksInfo;
import com.google.common.collect.RegularImmutableList;
import com.google.firebase.components.ComponentRegistrar;

import components.ComponentRegistrarProcessor;

import crashreport.IoDispatcher;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import encoding.AdditionalInfoUseCase;

import eventstore.AddMusicMyPlaylistViewModel;

import inject.Deferred;
import inject.Provider;

import internal.MediaSource;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import monitoring.MonitorManager;

import platforminfo.LibraryVersionComponent;

import com.facebook.FacebookSdk;

import serialization.ReportJsonTransform;

import transport.Encoding;
import transport.Transformer;

import com.google.android.exoplayer2.util.BundleableUtil;
import com.google.android.exoplayer2.util.ListenerSet;

import workers.WorkerThreadFactory;

public final class ArchiveAdapter implements Interpolator, MediaSource.Callback, AddMusicMyPlaylistViewModel.Factory,
        ListenerSet.Event, Bundleable.Creator, LibraryVersionComponent.VersionExtractor, ComponentRegistrarProcessor,
        Deferred.DeferredHandler, ReportJsonTransform.ObjectParser, Transformer {

    /**
     * Branch selector read by fromBundle, onCompleted and apply; any value without its own case
     * takes each method's default branch, so type 0 decodes TracksInfo, submits the worker on true
     * and encodes reports.
     */
    public final int type;

    public ArchiveAdapter(int i) {
        type = i;
    }

    @Override
    public final List processRegistrar(ComponentRegistrar componentRegistrar) {
        // Returns the registrar's own component list with no filtering or wrapping.
        return componentRegistrar.getComponents();
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        switch (this.type) {
            case 6: {
                MediaMetadata.Builder builder = new MediaMetadata.Builder();
                // Every text field is read as a CharSequence under the key
                // MediaMetadata.keyForField builds for its number; a missing key leaves that field
                // null.
                builder.title = bundle.getCharSequence(MediaMetadata.keyForField(0));
                builder.artist = bundle.getCharSequence(MediaMetadata.keyForField(1));
                builder.albumTitle = bundle.getCharSequence(MediaMetadata.keyForField(2));
                builder.albumArtist = bundle.getCharSequence(MediaMetadata.keyForField(3));
                builder.displayTitle = bundle.getCharSequence(MediaMetadata.keyForField(4));
                builder.subtitle = bundle.getCharSequence(MediaMetadata.keyForField(5));
                builder.description = bundle.getCharSequence(MediaMetadata.keyForField(6));
                builder.mediaUri = (Uri) bundle.getParcelable(MediaMetadata.keyForField(7));
                byte[] byteArray = bundle.getByteArray(MediaMetadata.keyForField(10));
                // The artwork type is boxed only when its key exists, because getInt would return
                // 0 for a missing key and make an absent type look like a real one.
                Integer artworkDataType = bundle.containsKey(MediaMetadata.keyForField(29)) ? Integer.valueOf(bundle.getInt(MediaMetadata.keyForField(29))) : null;
                // The bytes are cloned so the metadata does not share the bundle's array; a
                // missing array stays null.
                builder.artworkData = byteArray == null ? null : (byte[]) byteArray.clone();
                builder.artworkDataType = artworkDataType;
                builder.artworkUri = (Uri) bundle.getParcelable(MediaMetadata.keyForField(11));
                builder.writer = bundle.getCharSequence(MediaMetadata.keyForField(22));
                builder.composer = bundle.getCharSequence(MediaMetadata.keyForField(23));
                builder.conductor = bundle.getCharSequence(MediaMetadata.keyForField(24));
                builder.genre = bundle.getCharSequence(MediaMetadata.keyForField(27));
                builder.compilation = bundle.getCharSequence(MediaMetadata.keyForField(28));
                builder.station = bundle.getCharSequence(MediaMetadata.keyForField(30));
                builder.extras = bundle.getBundle(MediaMetadata.keyForField(1000));
                // Both ratings are nested bundles decoded through Rating.CREATOR; when the key is
                // present but holds null, the rating is left unset.
                if (bundle.containsKey(MediaMetadata.keyForField(8))) {
                    Bundle bundle2 = bundle.getBundle(MediaMetadata.keyForField(8));
                    if (bundle2 != null) {
                        builder.userRating = (Rating) Rating.CREATOR.fromBundle(bundle2);
                    }
                }
                if (bundle.containsKey(MediaMetadata.keyForField(9))) {
                    Bundle bundle3 = bundle.getBundle(MediaMetadata.keyForField(9));
                    if (bundle3 != null) {
                        builder.overallRating = (Rating) Rating.CREATOR.fromBundle(bundle3);
                    }
                }
                // Numeric and boolean fields all use the same containsKey guard, so a missing
                // value stays null instead of turning into 0 or false.
                if (bundle.containsKey(MediaMetadata.keyForField(12))) {
                    builder.trackNumber = Integer.valueOf(bundle.getInt(MediaMetadata.keyForField(12)));
                }
                if (bundle.containsKey(MediaMetadata.keyForField(13))) {
                    builder.totalTrackCount = Integer.valueOf(bundle.getInt(MediaMetadata.keyForField(13)));
                }
                if (bundle.containsKey(MediaMetadata.keyForField(14))) {
                    builder.folderType = Integer.valueOf(bundle.getInt(MediaMetadata.keyForField(14)));
                }
                if (bundle.containsKey(MediaMetadata.keyForField(15))) {
                    builder.isPlayable = Boolean.valueOf(bundle.getBoolean(MediaMetadata.keyForField(15)));
                }
                if (bundle.containsKey(MediaMetadata.keyForField(16))) {
                    builder.recordingYear = Integer.valueOf(bundle.getInt(MediaMetadata.keyForField(16)));
                }
                if (bundle.containsKey(MediaMetadata.keyForField(17))) {
                    builder.recordingMonth = Integer.valueOf(bundle.getInt(MediaMetadata.keyForField(17)));
                }
                if (bundle.containsKey(MediaMetadata.keyForField(18))) {
                    builder.recordingDay = Integer.valueOf(bundle.getInt(MediaMetadata.keyForField(18)));
                }
                if (bundle.containsKey(MediaMetadata.keyForField(19))) {
                    builder.releaseYear = Integer.valueOf(bundle.getInt(MediaMetadata.keyForField(19)));
                }
                if (bundle.containsKey(MediaMetadata.keyForField(20))) {
                    builder.releaseMonth = Integer.valueOf(bundle.getInt(MediaMetadata.keyForField(20)));
                }
                if (bundle.containsKey(MediaMetadata.keyForField(21))) {
                    builder.releaseDay = Integer.valueOf(bundle.getInt(MediaMetadata.keyForField(21)));
                }
                if (bundle.containsKey(MediaMetadata.keyForField(25))) {
                    builder.discNumber = Integer.valueOf(bundle.getInt(MediaMetadata.keyForField(25)));
                }
                if (bundle.containsKey(MediaMetadata.keyForField(26))) {
                    builder.totalDiscCount = Integer.valueOf(bundle.getInt(MediaMetadata.keyForField(26)));
                }
                return new MediaMetadata(builder);
            }
            case 7: {
                // The rating subtype is stored under key "0" (Integer.toString(0, 36)); a missing
                // key yields -1, which, like any value outside 0 to 3, reaches the exception
                // below.
                int i = bundle.getInt(Integer.toString(0, 36), -1);
                if (i == 0) {
                    return (Rating) HeartRating.CREATOR.fromBundle(bundle);
                }
                if (i == 1) {
                    return (Rating) PercentageRating.CREATOR.fromBundle(bundle);
                }
                if (i == 2) {
                    return (Rating) StarRating.CREATOR.fromBundle(bundle);
                }
                if (i == 3) {
                    return (Rating) ThumbRating.CREATOR.fromBundle(bundle);
                }
                // Reached for an unknown subtype, for example a bundle whose key "0" holds 7
                // produces a message ending in 7.
                throw new IllegalArgumentException(Strings.concat(44, "Encountered unknown rating type: ", i));
            }
            default: {
                Bundleable.Creator creator = TracksInfo.TrackGroupInfo.CREATOR;
                TracksInfo emptyTracksInfo = TracksInfo.EMPTY;
                // Track group bundles are stored as a parcelable list under key "0"; when it is
                // missing, the empty immutable list is passed instead of null.
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                RegularImmutableList emptyList = RegularImmutableList.EMPTY;
                RegularImmutableList trackGroupInfos = parcelableArrayList != null ? BundleableUtil.fromBundleList(creator, parcelableArrayList) : emptyList;
                return new TracksInfo(trackGroupInfos);
            }
        }
    }

    @Override
    public final void handle(Provider provider) {
    }

    @Override
    public final String extract(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Reports the app's minSdkVersion as a decimal string, or an empty string when the context
        // gives no ApplicationInfo.
        return applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : "";
    }

    @Override
    public final void onCompleted(boolean z) {
        switch (this.type) {
            case 1:
                // Type 1 records only a true result in ignoreAppSwitchToLoggedOut; a false result
                // leaves the flag as it was.
                if (z) {
                    FacebookSdk.ignoreAppSwitchToLoggedOut = true;
                } else {
                    FacebookSdk facebookSdk = FacebookSdk.INSTANCE;
                }
                return;
            default:
                if (z) {
                    MonitorManager monitorManager = MonitorManager.INSTANCE;
                    // Nothing runs while CrashShieldHandler flags MonitorManager as crashing;
                    // otherwise a WorkerThreadFactory(1) task is handed to the SDK executor.
                    if (CrashShieldHandler.isObjectCrashing(MonitorManager.class)) {
                        return;
                    }
                    try {
                        WorkerThreadFactory workerThreadFactory = new WorkerThreadFactory(1);
                        try {
                            FacebookSdk.getExecutor().execute(workerThreadFactory);
                            return;
                        } catch (Exception unused) {
                            return;
                        }
                    } catch (Throwable th) {
                        CrashShieldHandler.handleThrowable(MonitorManager.class, th);
                        return;
                    }
                }
                return;
        }
    }

    /**
     * Casts the argument to Player.EventListener and calls onSeekProcessed; an object of another
     * type throws ClassCastException.
     */
    @Override
    public final void invoke(Object obj) {
        ((Player.EventListener) obj).onSeekProcessed();
    }

    @Override
    public final float getInterpolation(float f) {
        // Maps animation progress straight through Transition.bounceEasing.
        return Transition.bounceEasing(f);
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 4: {
                Cursor cursor = (Cursor) obj;
                Encoding protobufEncoding = AddMusicMyPlaylistViewModel.PROTOBUF_ENCODING;
                // True when the cursor holds at least one row: a count of 0 gives false, and 1 or
                // more gives true.
                return Boolean.valueOf(cursor.getCount() > 0);
            }
            default: {
                IoDispatcher ioDispatcher = (IoDispatcher) obj;
                AdditionalInfoUseCase additionalInfoUseCase = ReportJsonTransform.ENCODER;
                // Other types serialize the report through ReportJsonTransform.ENCODER into an
                // in-memory writer.
                StringWriter stringWriter = new StringWriter();
                try {
                    additionalInfoUseCase.encode(ioDispatcher, stringWriter);
                } catch (IOException unused) {
                }
                // An IOException from encode is caught, so the bytes of whatever the writer holds
                // are still returned; for instance the text "{}" becomes 2 UTF-8 bytes.
                return stringWriter.toString().getBytes(Charset.forName("UTF-8"));
            }
        }
    }

    @Override
    public final Object parse(JsonReader jsonReader) throws IOException {
        // Delegates reading of one entry to ReportJsonTransform.parseEntry.
        return ReportJsonTransform.parseEntry(jsonReader);
    }
}
