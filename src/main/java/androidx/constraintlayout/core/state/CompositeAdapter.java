/*
 * Rebuilds clipping properties or a timeline period from an Android Bundle, runs follow-up work
 * when a feature check completes, queries stored transport contexts and parses a JSON object. The
 * int given to the constructor selects the branch in onCompleted and fromBundle. onCompleted acts
 * only on a true argument: it registers a settings callback and starts an async settings load
 * (type 1), submits a restriction loader (type 2), or collects stored error reports and sends up
 * to 1000 of them (other types). apply and parse ignore type: apply returns the transport contexts
 * that have events, and parse turns one JSON object into a CacheClearer.
 */
package androidx.constraintlayout.core.state;

import com.google.android.exoplayer2.source.ads.AdPlaybackState;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import androidx.compose.ui.node.ReportComparator;

import appevents.AppBarHeaderProfileBinding;
import appevents.AppEventsFeature;

import collections.DeviceRepository;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;

import crashreport.CacheClearer;
import crashreport.IoDispatcher;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import encoding.AdditionalInfoUseCase;

import errorreport.ErrorReportData;

import eventstore.AddMusicMyPlaylistViewModel;

import instrument.InstrumentUtility;
import instrument.ReportFileFilter;

import internal.AppFeatures;
import internal.AppSettingsManager;
import internal.MediaSource;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import restriction.RestrictionLoader;
import restriction.RestrictionManager;

import com.facebook.FacebookSdk;
import sdk.ReportsCallback;
import sdk.UserSettingsManager;

import serialization.ReportJsonTransform;

import transport.Encoding;

import com.google.android.exoplayer2.util.Assertions;

public final class CompositeAdapter implements Interpolator, MediaSource.Callback, AddMusicMyPlaylistViewModel.Factory,
        Bundleable.Creator, ReportJsonTransform.ObjectParser {

    /**
     * Branch selector for onCompleted and fromBundle; type 6 decodes clipping properties, and any
     * value other than 1, 2 or 6 sends error reports on a true completion.
     */
    public final int type;

    public CompositeAdapter(int i) {
        type = i;
    }

    @Override
    public final void onCompleted(boolean z) {
        switch (this.type) {
            case 1: {
                FacebookSdk facebookSdk = FacebookSdk.INSTANCE;
                // The callback is added before loadAppSettingsAsync is called, so an async load
                // that finishes quickly still finds it in the list; the whole step is skipped
                // while AppEventsFeature is flagged as crashing.
                if (z && !CrashShieldHandler.isObjectCrashing(AppEventsFeature.class)) {
                    try {
                        AppBarHeaderProfileBinding callback = new AppBarHeaderProfileBinding();
                        AppSettingsManager.callbacks.add(callback);
                        AppSettingsManager.loadAppSettingsAsync();
                    } catch (Throwable th) {
                        CrashShieldHandler.handleThrowable(AppEventsFeature.class, th);
                    }
                }
                return;
            }
            case 2:
                if (z) {
                    RestrictionManager restrictionManager = RestrictionManager.INSTANCE;
                    if (!CrashShieldHandler.isObjectCrashing(RestrictionManager.class)) {
                        try {
                            try {
                                // An exception from the executor's execute is dropped, and any
                                // other Throwable is reported for RestrictionManager.
                                FacebookSdk.getExecutor().execute(new RestrictionLoader());
                            } catch (Exception unused) {
                                FacebookSdk facebookSdk = FacebookSdk.INSTANCE;
                            }
                        } catch (Throwable th2) {
                            CrashShieldHandler.handleThrowable(RestrictionManager.class, th2);
                        }
                    }
                }
                return;
            default:
                if (z) {
                    FacebookSdk facebookSdk = FacebookSdk.INSTANCE;
                    // Reports are gathered only when automatic app-event logging is on and data
                    // processing is not restricted.
                    if (UserSettingsManager.getAutoLogAppEventsEnabled() && !AppFeatures.isDataProcessingRestricted()) {
                        File reportDir = InstrumentUtility.getInstrumentReportDir();
                        int i = 0;
                        File[] files;
                        // A null report directory is treated as having no files, so an empty array
                        // is still passed to sendReports.
                        if (reportDir == null) {
                            files = new File[0];
                        } else {
                            files = reportDir.listFiles(new ReportFileFilter(1));
                        }
                        ArrayList mutableList = new ArrayList();
                        for (File reportFile : files) {
                            ErrorReportData reportData = new ErrorReportData(reportFile);
                            // only reports with both a message and a timestamp are sent
                            if (reportData.errorMessage != null && reportData.timestamp != null) {
                                mutableList.add(reportData);
                            }
                        }
                        DeviceRepository.sortWith(mutableList, new ReportComparator(1));
                        JSONArray put = new JSONArray();
                        // Caps the payload at 1000 entries; with 1500 valid reports, only indices
                        // 0 to 999 go into the array.
                        while (i < mutableList.size() && i < 1000) {
                            put.put(mutableList.get(i));
                            i++;
                        }
                        // The callback receives the full sorted list, not only the capped slice
                        // that was put in the array.
                        InstrumentUtility.sendReports("error_reports", put, new ReportsCallback(mutableList, 1));
                    }
                }
                return;
        }
    }

    @Override
    public final float getInterpolation(float f) {
        return Transition.standardEasing(f);
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        switch (this.type) {
            case 6: {
                MediaItem.ClippingConfiguration.Builder builder = new MediaItem.ClippingConfiguration.Builder();
                long startPositionMs = bundle.getLong(MediaItem.ClippingConfiguration.keyForField(0), 0L);
                // A missing start defaults to 0, and a negative start fails checkArgument with an
                // IllegalArgumentException.
                Assertions.checkArgument(startPositionMs >= 0L);
                builder.startPositionMs = startPositionMs;
                long endPositionMs = bundle.getLong(MediaItem.ClippingConfiguration.keyForField(1), Long.MIN_VALUE);
                // Long.MIN_VALUE, also the default for a missing key, passes, and so does any
                // value of 0 or more; for example -5 fails.
                Assertions.checkArgument(endPositionMs == Long.MIN_VALUE || endPositionMs >= 0L);
                builder.endPositionMs = endPositionMs;
                builder.relativeToLiveWindow = bundle.getBoolean(MediaItem.ClippingConfiguration.keyForField(2), false);
                builder.relativeToDefaultPosition = bundle.getBoolean(MediaItem.ClippingConfiguration.keyForField(3), false);
                builder.startsAtKeyFrame = bundle.getBoolean(MediaItem.ClippingConfiguration.keyForField(4), false);
                return new MediaItem.ClippingProperties(builder);
            }
            default: {
                int windowIndex = bundle.getInt(Timeline.Period.keyForField(0), 0);
                // A missing duration defaults to the unset sentinel Long.MIN_VALUE + 1, and a
                // missing offset within the window defaults to 0.
                long durationUs = bundle.getLong(Timeline.Period.keyForField(1), -9223372036854775807L);
                long positionInWindowUs = bundle.getLong(Timeline.Period.keyForField(2), 0L);
                boolean isPlaceholder = bundle.getBoolean(Timeline.Period.keyForField(3));
                Bundle adPlaybackStateBundle = bundle.getBundle(Timeline.Period.keyForField(4));
                // A missing ad state falls back to AdPlaybackState.NONE instead of null.
                AdPlaybackState adPlaybackState = adPlaybackStateBundle != null
                        ? (AdPlaybackState) AdPlaybackState.CREATOR.fromBundle(adPlaybackStateBundle)
                        : AdPlaybackState.NONE;
                Timeline.Period period = new Timeline.Period();
                // The id and uid are passed as null, so a rebuilt period carries neither.
                period.set(null, null, windowIndex, durationUs, positionInWindowUs, adPlaybackState, isPlaceholder);
                return period;
            }
        }
    }

    @Override
    public final Object apply(Object obj) {
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        Encoding protobufEncoding = AddMusicMyPlaylistViewModel.PROTOBUF_ENCODING;
        // The join with events keeps only contexts referenced by at least one event, and distinct
        // lists each context once; tryWithCursor maps the rows with CursorReader(3).
        return (List) AddMusicMyPlaylistViewModel.tryWithCursor(sQLiteDatabase.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                new String[0]), new CursorReader(3));
    }

    @Override
    public final Object parse(JsonReader jsonReader) throws IOException {
        AdditionalInfoUseCase additionalInfoUseCase = ReportJsonTransform.ENCODER;
        CacheClearer.Builder builder = new CacheClearer.Builder();
        // Reads exactly one JSON object; keys other than the four handled below are skipped, so
        // extra fields do not break parsing.
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            switch (nextName) {
                case "name":
                    String nextString = jsonReader.nextString();
                    if (nextString == null) {
                        throw new NullPointerException("Null name");
                    }
                    builder.name = nextString;
                    break;
                case "size":
                    builder.size = jsonReader.nextLong();
                    break;
                case "uuid":
                    // The uuid is Base64 text decoded with flag 2 (NO_WRAP), and the resulting
                    // bytes are read as UTF-8.
                    builder.uuid = new String(Base64.decode(jsonReader.nextString(), 2), IoDispatcher.UTF_8);
                    break;
                case "baseAddress":
                    builder.baseAddress = jsonReader.nextLong();
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // A field that never appears in the JSON is not set on the builder before build is called.
        return builder.build();
    }
}
