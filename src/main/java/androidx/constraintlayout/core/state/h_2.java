/*
 * Collects another set of single-method callbacks in one class: a cache key describer, codec
 * scorer, bundle creators, installer lookup, JSON parser, interpolator, completion listener and
 * listener event. The int mode chosen at construction matters only in fromBundle, which picks
 * between rebuilding a TrackGroup and a selection override. Every other method ignores mode.
 */
package androidx.constraintlayout.core.state;

import android.content.Context;
import android.os.Bundle;
import android.util.JsonReader;

import app.common.RequestListener;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoTimeoutException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.common.collect.r0_2;
import com.google.common.collect.t_2;
import com.google.common.collect.v_2;
import com.google.firebase.FirebaseCommonRegistrar;

import media.MediaSource;

import java.util.ArrayList;
import java.util.regex.Pattern;

import com.google.android.exoplayer2.upstream.DataSpec;

import shared.FormatCreator;

import com.google.android.exoplayer2.util.ListenerSet;

import state.PlayerStateObserver;

import app.belvera.BelveRa;

public final class h_2 implements Interpolator, RequestListener.Defaults, MediaSource.Listener, ListenerSet.Event, MediaCodecUtil.ScoreProvider, Bundleable.Creator, cache.CacheKeyFactory, platform.LibraryVersion.Extractor, json.ReportJsonTransform.ObjectParser {
    public final int mode;

    public h_2(int mode) {
        this.mode = mode;
    }

    public final String describeItem(DataSpec dataSpec) {
        // Prefers the spec's key and falls back to its uri. For example, key "abc" gives "abc",
        // and a null key gives the uri text. If both are null, toString throws
        // NullPointerException.
        Object objA = dataSpec.key;
        if (objA == null) {
            objA = dataSpec.uri;
        }
        return objA.toString();
    }

    @Override // json.ReportJsonTransform.ObjectParser
    public final Object parse(JsonReader jsonReader) {
        return json.ReportJsonTransform.parseEntry(jsonReader);
    }

    @Override // com.google.android.exoplayer2.mediacodec.MediaCodecUtil.ScoreProvider
    public final int getScore(Object obj) {
        Pattern pattern = MediaCodecUtil.PROFILE_PATTERN;
        // Only names starting with OMX.google score 1 and everything else 0; c2.android names get
        // no preference here.
        return ((MediaCodecInfo) obj).name.startsWith("OMX.google") ? 1 : 0;
    }

    @Override // platform.LibraryVersion.Extractor
    public final String extract(Context context) {
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // A null installer name becomes the empty string. A non-null one is passed through
        // FirebaseCommonRegistrar.safeValue first.
        if (installerPackageName != null) {
            return FirebaseCommonRegistrar.safeValue(installerPackageName);
        }
        return "";
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        boolean valid = false;
        switch (this.mode) {
        case 5:
            FormatCreator creator = Format.CREATOR;
            // Mode 5 reads the format list under key "0", which is Integer.toString(0, 36). An
            // absent list falls back to r0_2.y, so the group can hold zero formats.
            ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
            v_2.b_2 iterator = v_2.v;
            t_2 emptyList = r0_2.y;
            t_2 formats = parcelableArrayList != null ? util.BundleableUtil.fromBundleList(creator, parcelableArrayList) : emptyList;
            return new track.TrackGroup((Format[]) formats.toArray(new Format[0]));
        default:
            // Every other mode rebuilds a selection override. Group index and type default to -1
            // and must both be non-negative, so a bundle missing either is rejected by
            // checkArgument.
            int groupIndex = bundle.getInt(selection.DefaultTrackSelector.SelectionOverride.keyForField(0), -1);
            int[] intArray = bundle.getIntArray(selection.DefaultTrackSelector.SelectionOverride.keyForField(1));
            int type = bundle.getInt(selection.DefaultTrackSelector.SelectionOverride.keyForField(2), -1);
            if (groupIndex >= 0 && type >= 0) {
                valid = true;
            }
            util.Assertions.checkArgument(valid);
            // The track array is required, and a null one throws NullPointerException here. For
            // example, index 2, type 1 and tracks {0,3} pass.
            intArray.getClass();
            return new selection.DefaultTrackSelector.SelectionOverride(groupIndex, type, intArray);
        }
    }

    @Override // androidx.constraintlayout.core.state.Interpolator
    public final float getInterpolation(float value) {
        return Transition.e(value);
    }

    @Override // media.MediaSource.Listener
    public final void onCompleted(boolean enabled) {
        // Acts only on true, and only when the observer class is unshielded. The flag is set
        // before start runs, and any Throwable is reported through BelveRa.reportCrash rather than
        // thrown.
        if (enabled) {
            PlayerStateObserver playerStateObserver = PlayerStateObserver.instance;
            if (!BelveRa.isShielded(PlayerStateObserver.class)) {
                try {
                    PlayerStateObserver.enabled.set(true);
                    PlayerStateObserver.start();
                } catch (Throwable th) {
                    BelveRa.reportCrash(PlayerStateObserver.class, th);
                }
            }
        }
    }

    @Override // util.ListenerSet.Event
    public final void invoke(Object obj) {
        Player.b_2 listener = (Player.b_2) obj;
        int value = com.google.android.exoplayer2.k_2.H;
        // Each listener receives its own new ExoPlaybackException wrapping an ExoTimeoutException.
        listener.p(new ExoPlaybackException(2, new ExoTimeoutException(1), 1003));
    }
}
