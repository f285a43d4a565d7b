/*
 * Callback whose kind, target and argument fields let one class serve several interfaces. d()
 * builds the DRM session manager for a cloud video from the player's license server, DRM info and
 * data source factory; a() gates Facebook codeless setup on two settings; execute() forwards a
 * task to the c field of an m_2; the two invoke methods copy analytics event times or call an
 * analytics listener. Apart from invoke(Object), the methods ignore kind and cast target and
 * argument directly, so constructor arguments must suit whichever method the caller invokes.
 */
package app.tasks;

import android.util.Base64;
import android.util.SparseArray;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import d3.m_2;

import com.facebook.internal.FetchedAppSettings;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

import java.util.HashMap;
import java.util.UUID;

import jp.alvono.recmusic.model.ItemVideo;
import jp.alvono.recmusic.model.VideoDrmInfo;

import com.facebook.FacebookSdk;
import com.facebook.UserSettingsManager;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;

import app.tasks.c_2;
import app.tasks.j_2;

/**
 * Callback shared by several call sites; {@code kind} selects the behaviour of {@link #invoke(Object)}.
 */
public final class ProxyCallback implements j_2.a_2, f3.a_2.a_3, ListenerSet.IterationFinishedEvent, ListenerSet.Event, o3.b_2 {
    /**
     * Read only by invoke(Object), where 3 is the one value with its own action.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public ProxyCallback(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final com.google.android.exoplayer2.drm.DrmSessionManager d(com.google.android.exoplayer2.MediaItem mediaItem) {
        app.media.VideoPlayer videoPlayer = (app.media.VideoPlayer) target;
        ItemVideo.Cloud itemVideo = (ItemVideo.Cloud) argument;

        Intrinsics.checkNotNullParameter(videoPlayer, "this$0");
        Intrinsics.checkNotNullParameter(itemVideo, "$itemVideo");
        Intrinsics.checkNotNullParameter(mediaItem, "it");

        String drmLicenseServer;
        if (videoPlayer.forbiddenReported.get()) {
            // fixed license server once the flag is set
            drmLicenseServer = "https://drm-demo.example/logging-proxy/generic.12468.php?drm-type=widevine";
        } else {
            // The server comes from drmLicenseServer, which throws if never assigned; an empty
            // value falls back to drmInfo's server and then to "", so a null drmInfo leaves the
            // empty string.
            drmLicenseServer = videoPlayer.drmLicenseServer;
            if (drmLicenseServer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("drmLicenseServer");
                throw null;
            }
            if (drmLicenseServer.length() == 0) {
                VideoDrmInfo drmInfo = videoPlayer.drmInfo;
                drmLicenseServer = drmInfo != null ? drmInfo.getLicenseServer() : null;
                if (drmLicenseServer == null) {
                    drmLicenseServer = "";
                }
            }
        }

        HttpDataSource.Factory dataSourceFactory = videoPlayer.dataSourceFactory;
        if (dataSourceFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataSourceFactory");
            throw null;
        }

        // The second argument true makes the callback use this URL for every key request, even
        // when the media supplies its own license URL.
        com.google.android.exoplayer2.drm.HttpMediaDrmCallback digitalDrmCallback =
                new com.google.android.exoplayer2.drm.HttpMediaDrmCallback(drmLicenseServer, true, dataSourceFactory);

        VideoDrmInfo drmInfo = videoPlayer.drmInfo;
        // The ATP token, when present, is sent as the customdata request property on key requests.
        if (drmInfo != null) {
            String atpToken = drmInfo.getAtpToken();
            if (atpToken != null) {
                digitalDrmCallback.setKeyRequestProperty("customdata", atpToken);
            }
        }

        HashMap<String, String> unusedKeyProperties = new HashMap<>();
        UUID drmScheme = i3.b_2.d;
        o3.g_2 mediaDrmProvider = com.google.android.exoplayer2.drm.FrameworkMediaDrm.DEFAULT_PROVIDER;
        com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy unusedLoadErrorPolicy = new com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy();
        int[] unusedTrackTypes = new int[0];
        // this first manager is built and never used
        new DefaultDrmSessionManager(drmScheme, mediaDrmProvider, digitalDrmCallback, unusedKeyProperties, false,
                unusedTrackTypes, false, unusedLoadErrorPolicy, 300000L);

        HashMap<String, String> keyProperties = new HashMap<>();
        com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy loadErrorPolicy = new com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy();
        int[] trackTypes = new int[0];
        // This second manager, built with the same scheme, provider and callback, is the one
        // returned.
        DefaultDrmSessionManager drmSessionManager = new DefaultDrmSessionManager(drmScheme, mediaDrmProvider,
                digitalDrmCallback, keyProperties, false, trackTypes, false, loadErrorPolicy, 300000L);

        // if we have an offline license, hand it to the manager
        if (itemVideo.getOfflineLicense().length() > 0) {
            // The offline license is Base64-decoded first, and malformed input makes decode throw
            // IllegalArgumentException; an empty string skips this step, so l is not called.
            drmSessionManager.l(
                    0,
                    android.util.Base64.decode(itemVideo.getOfflineLicense(), android.util.Base64.DEFAULT));
        }

        return drmSessionManager;
    }

    @Override
    public final void invoke(Object listenerObject, FlagSet eventFlags) {
        com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector trackSelector = (com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector) target;

        AnalyticsListener currentParameters = (AnalyticsListener) listenerObject;
        SparseArray<AnalyticsListener.EventTime> mappings = trackSelector.eventTimes;

        // Every flagged key must have a mapping in trackSelector.eventTimes; a missing one throws
        // NullPointerException and stops the loop.
        SparseArray<AnalyticsListener.EventTime> ftArray = new SparseArray<>(eventFlags.size());
        // Entries are appended in flag order, so flags 3 and 7 give ftArray keys 3 and 7 with
        // their stored event times.
        for (int i = 0; i < eventFlags.size(); i++) {
            int key = eventFlags.get(i);
            AnalyticsListener.EventTime mapped = mappings.get(key);
            if (mapped == null) {
                throw null;
            }
            ftArray.append(key, mapped);
        }

        // getClass() throws NullPointerException for a null listener, after the copy loop has run.
        currentParameters.getClass();
    }

    @Override
    public final Object execute() {
        m_2 backupTaskInterface = (m_2) target;
        x2.r_2 task = (x2.r_2) argument;

        // Returns whatever U on backupTaskInterface.c yields for the task; nothing else happens
        // here.
        return backupTaskInterface.c.U(task);
    }

    @Override
    public final void a() {
        FetchedAppSettings applicationInfo = (FetchedAppSettings) target;
        String applicationId = (String) argument;

        // Returns at once when CrashShieldHandler.isObjectCrashing reports c_2; the same check
        // repeats below because it may change while settings load.
        if (CrashShieldHandler.isObjectCrashing(c_2.class)) {
            return;
        }

        try {
            Intrinsics.checkNotNullParameter(applicationId, "$appId");

            // A null settings object counts as codeless events turned off.
            boolean isAutoLogAppEventsEnabled = applicationInfo != null && applicationInfo.getCodelessEventsEnabled();

            FacebookSdk sdk = FacebookSdk.INSTANCE;
            UserSettingsManager obfuscatedInit = UserSettingsManager.INSTANCE;
            boolean isSettingEnabled = false;
            // If UserSettingsManager is flagged as crashing, the setting stays false and setup
            // stops at the check below.
            if (!CrashShieldHandler.isObjectCrashing(UserSettingsManager.class)) {
                try {
                    // Initialisation comes first so codelessSetupEnabled is read only after the
                    // settings are loaded.
                    UserSettingsManager.INSTANCE.initializeIfNotInitialized();
                    isSettingEnabled = UserSettingsManager.codelessSetupEnabled.getValue();
                } catch (Throwable obfuscatedInitException) {
                    CrashShieldHandler.handleThrowable(obfuscatedInitException, UserSettingsManager.class);
                }
            }

            // Both the app settings' codeless-events flag and UserSettingsManager's codeless-setup
            // setting must be on; a UserSettingsManager failure leaves the setting false.
            if (!isAutoLogAppEventsEnabled || !isSettingEnabled) {
                return;
            }

            if (CrashShieldHandler.isObjectCrashing(c_2.class)) {
                return;
            }

            try {
                // run only once
                if (!c_2.g) {
                    // g is set before the job is queued, so a later call that passes the checks
                    // finds it true and queues nothing.
                    c_2.g = true;
                    // The job runs on FacebookSdk's executor rather than the calling thread, built
                    // from the app ID and the value 4.
                    FacebookSdk.getExecutor().execute(new androidx.activity.a_2(applicationId, 4));
                }
            } catch (Throwable activateAppException) {
                CrashShieldHandler.handleThrowable(activateAppException, c_2.class);
            }
        } catch (Throwable e) {
            CrashShieldHandler.handleThrowable(e, c_2.class);
        }
    }

    @Override
    public final void invoke(Object retryOperations) {
        switch (kind) {
            // Kind 3 reports the stored EventTime with fields u and v of the stored r5.q_2 to
            // listener method b.
            case 3: {
                AnalyticsListener.EventTime taskHandle = (AnalyticsListener.EventTime) target;
                r5.q_2 result = (r5.q_2) argument;
                AnalyticsListener taskManager = (AnalyticsListener) retryOperations;
                taskManager.getClass();
                taskManager.b(taskHandle, result.u, result.v);
                break;
            }
            // Kind 4 and every other kind only null-check the listener through getClass() and call
            // nothing on it.
            case 4: {
                AnalyticsListener taskManager = (AnalyticsListener) retryOperations;
                taskManager.getClass();
                break;
            }
            default: {
                AnalyticsListener taskManager = (AnalyticsListener) retryOperations;
                taskManager.getClass();
                break;
            }
        }
    }
}
