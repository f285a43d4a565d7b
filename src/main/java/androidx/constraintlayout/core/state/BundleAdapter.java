/*
 * Rebuilds a live configuration, a timeline window or a video size from an Android Bundle, and
 * also supplies several callback and predicate hooks. The int given to the constructor selects the
 * branch in fromBundle and onCompleted. fromBundle fills in a default for every missing key
 * instead of failing. onCompleted acts only on a true argument: it sets an SDK flag (type 1),
 * enables and initializes features (type 2), or starts ANR report sending and periodic ANR
 * detection exactly once (other types). The remaining methods ignore type and either do nothing or
 * forward to a single call, including an ID3 frame filter.
 */
package androidx.constraintlayout.core.state;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.util.JsonReader;

import app.anr.AnrDetector;
import anr.AnrHandler;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import features.FeatureInitializer;

import com.google.android.exoplayer2.metadata.id3.Id3Decoder;

import internal.MediaSource;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;

import platforminfo.LibraryVersionComponent;

import com.facebook.FacebookSdk;
import sdk.UserSettingsManager;

import serialization.ReportJsonTransform;

import transport.TransportScheduleCallback;

import util.Consumer;

import com.google.android.exoplayer2.video.VideoSize;

public final class BundleAdapter implements Interpolator, MediaSource.Callback, TransportScheduleCallback, Bundleable.Creator,
        Consumer, Id3Decoder.FramePredicate, LibraryVersionComponent.VersionExtractor, ReportJsonTransform.ObjectParser {

    /**
     * Branch selector for fromBundle and onCompleted; for example type 8 decodes a Timeline.Window
     * and type 2 initializes features.
     */
    public final int type;

    public BundleAdapter(int i) {
        type = i;
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        switch (this.type) {
            case 6:
                // A missing time key defaults to Long.MIN_VALUE + 1 and a missing rate key to
                // -Float.MAX_VALUE, the sentinels the library uses for an unset value.
                return new MediaItem.LiveConfiguration(bundle.getLong(MediaItem.LiveConfiguration.keyForField(0), -9223372036854775807L),
                        bundle.getLong(MediaItem.LiveConfiguration.keyForField(1), -9223372036854775807L),
                        bundle.getLong(MediaItem.LiveConfiguration.keyForField(2), -9223372036854775807L),
                        bundle.getFloat(MediaItem.LiveConfiguration.keyForField(3), -3.4028235E38F),
                        bundle.getFloat(MediaItem.LiveConfiguration.keyForField(4), -3.4028235E38F));
            case 8: {
                Bundle mediaItemBundle = bundle.getBundle(Timeline.Window.keyForField(1));
                // The nested media item is decoded only when its bundle exists; otherwise the
                // window gets a null item.
                MediaItem mediaItem = mediaItemBundle != null ? (MediaItem) MediaItem.CREATOR.fromBundle(mediaItemBundle) : null;
                long presentationStartTimeMs = bundle.getLong(Timeline.Window.keyForField(2), -9223372036854775807L);
                long windowStartTimeMs = bundle.getLong(Timeline.Window.keyForField(3), -9223372036854775807L);
                long elapsedRealtimeEpochOffsetMs = bundle.getLong(Timeline.Window.keyForField(4), -9223372036854775807L);
                // Missing flags default to false, and missing indices and positions default to 0,
                // except durationUs, which uses the unset sentinel.
                boolean isSeekable = bundle.getBoolean(Timeline.Window.keyForField(5), false);
                boolean isDynamic = bundle.getBoolean(Timeline.Window.keyForField(6), false);
                Bundle liveConfigurationBundle = bundle.getBundle(Timeline.Window.keyForField(7));
                MediaItem.LiveConfiguration liveConfiguration = liveConfigurationBundle != null
                        ? (MediaItem.LiveConfiguration) MediaItem.LiveConfiguration.CREATOR.fromBundle(liveConfigurationBundle)
                        : null;
                boolean isPlaceholder = bundle.getBoolean(Timeline.Window.keyForField(8), false);
                long defaultPositionUs = bundle.getLong(Timeline.Window.keyForField(9), 0L);
                long durationUs = bundle.getLong(Timeline.Window.keyForField(10), -9223372036854775807L);
                int firstPeriodIndex = bundle.getInt(Timeline.Window.keyForField(11), 0);
                int lastPeriodIndex = bundle.getInt(Timeline.Window.keyForField(12), 0);
                long positionInFirstPeriodUs = bundle.getLong(Timeline.Window.keyForField(13), 0L);
                Timeline.Window window = new Timeline.Window();
                // The window gets FAKE_WINDOW_UID and a null manifest, so a rebuilt window never
                // carries the uid or manifest of the side that bundled it.
                window.set(Timeline.Window.FAKE_WINDOW_UID, mediaItem, null, presentationStartTimeMs, windowStartTimeMs,
                        elapsedRealtimeEpochOffsetMs, isSeekable, isDynamic, liveConfiguration, defaultPositionUs, durationUs,
                        firstPeriodIndex, lastPeriodIndex, positionInFirstPeriodUs);
                // isPlaceholder is not among set's parameters, so it is written onto the window
                // after the call.
                window.isPlaceholder = isPlaceholder;
                return window;
            }
            default: {
                // A missing dimension defaults to 0 and a missing pixel ratio to 1.0, which means
                // square pixels.
                int width = bundle.getInt(VideoSize.keyForField(0), 0);
                int height = bundle.getInt(VideoSize.keyForField(1), 0);
                int unappliedRotationDegrees = bundle.getInt(VideoSize.keyForField(2), 0);
                float pixelWidthHeightRatio = bundle.getFloat(VideoSize.keyForField(3), 1.0F);
                // The constructor takes the pixel ratio second, between width and height, so the
                // argument order differs from the bundle's key order.
                return new VideoSize(width, pixelWidthHeightRatio, height, unappliedRotationDegrees);
            }
        }
    }

    @Override
    public final void onSchedule(Exception exc) {
    }

    @Override
    public final Object parse(JsonReader jsonReader) throws IOException {
        return ReportJsonTransform.parseEntry(jsonReader);
    }

    @Override
    public final String extract(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Reports the app's targetSdkVersion as a decimal string, or an empty string when no
        // ApplicationInfo is available.
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override
    public final void onCompleted(boolean z) {
        switch (this.type) {
            case 1:
                if (z) {
                    // Type 1 sets hasCustomTabsPrefetching on a true result and never clears it.
                    FacebookSdk.hasCustomTabsPrefetching = true;
                } else {
                    FacebookSdk facebookSdk = FacebookSdk.INSTANCE;
                }
                return;
            case 2:
                if (z) {
                    FeatureInitializer featureInitializer = FeatureInitializer.INSTANCE;
                    // A FeatureInitializer flagged as crashing is skipped, and any Throwable from
                    // enabling or initializing goes to CrashShieldHandler instead of to the
                    // caller.
                    if (CrashShieldHandler.isObjectCrashing(FeatureInitializer.class)) {
                        return;
                    }
                    try {
                        // enabled is set before initialize runs, so it stays true even if
                        // initialize throws.
                        FeatureInitializer.enabled = true;
                        FeatureInitializer.INSTANCE.initialize();
                        return;
                    } catch (Throwable th) {
                        CrashShieldHandler.handleThrowable(FeatureInitializer.class, th);
                        return;
                    }
                } else {
                    return;
                }
            default:
                if (z) {
                    AtomicBoolean enabled = AnrHandler.enabled;
                    Class<AnrHandler> cls = AnrHandler.class;
                    // The class lock together with getAndSet means that when two true completions
                    // run at once, only one of them passes the check and the other does nothing.
                    synchronized (cls) {
                        if (!CrashShieldHandler.isObjectCrashing(cls)) {
                            try {
                                // start only once
                                if (!AnrHandler.enabled.getAndSet(true)) {
                                    FacebookSdk facebookSdk = FacebookSdk.INSTANCE;
                                    // Stored ANR reports are sent only when automatic app-event
                                    // logging is enabled; detection is scheduled either way.
                                    if (UserSettingsManager.getAutoLogAppEventsEnabled()) {
                                        AnrHandler.sendAnrReports();
                                    }
                                    int myUid = AnrDetector.myUid;
                                    if (!CrashShieldHandler.isObjectCrashing(AnrDetector.class)) {
                                        try {
                                            // The detector runs at once and then every 500
                                            // milliseconds on AnrDetector's scheduled executor.
                                            AnrDetector.scheduledExecutorService.scheduleAtFixedRate(AnrDetector.anrDetectorRunnable, 0L, 500, TimeUnit.MILLISECONDS);
                                        } catch (Throwable th2) {
                                            // A scheduling failure is reported for AnrDetector,
                                            // but AnrHandler.enabled is already true, so later
                                            // calls do not try to schedule again.
                                            CrashShieldHandler.handleThrowable(AnrDetector.class, th2);
                                        }
                                    }
                                }
                            } catch (Throwable th3) {
                                CrashShieldHandler.handleThrowable(cls, th3);
                            }
                        }
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final float getInterpolation(float f) {
        // Maps animation progress straight through Transition.accelerateEasing.
        return Transition.accelerateEasing(f);
    }

    @Override
    public final boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        // For majorVersion 2 the fourth id is not checked, so a frame passes when its first three
        // ids match either pattern; for any other version all four must match.
        BundleAdapter requiredFramePredicate = Mp3Extractor.REQUIRED_ID3_FRAME_PREDICATE;
        // accepts "COMM" and "MLLT" frames
        return (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)) || (id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2));
    }

    /**
     * Casts the argument to the DRM event dispatcher and reports that keys were loaded; an object
     * of another type throws ClassCastException.
     */
    @Override
    public final void accept(Object obj) {
        ((DrmSessionEventListener.EventDispatcher) obj).drmKeysLoaded();
    }
}
