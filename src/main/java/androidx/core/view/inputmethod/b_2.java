/*
 * Bundles several unrelated callbacks into one class: the constructor stores a target object and a
 * kind code, and each interface method casts the target to the type it needs. A caller must pair
 * each kind with a matching target, because a mismatch fails with a ClassCastException only when
 * the callback fires. Only invoke and onRefresh branch on the kind; the other methods ignore it
 * and use the target alone. The handlers cover Crashlytics analytics-listener registration,
 * ExoPlayer listener events and DRM lookup, rich content commits, pull-to-refresh reloads, and
 * creation of an encrypting cache sink.
 */
package androidx.core.view.inputmethod;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.rtsp.f;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.Player;

import d3.m_2;

import gf.t_2;

import app.ui2.FavoriteVideoFragment;
import app.ui2.PagerChildVideoFragment;
import app.ui2.SearchResultFragment;
import app.ui2.SearchResultVideoFragment;

import i3.b0_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import jp.alvono.recmusic.ui.viewmodel.RankingVideoViewModel;

import com.google.android.exoplayer2.upstream.DataSink;

import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.util.ListenerSet;

import app.callback2.d_2;
import app.callback2.e_2;

public final class b_2 implements InputConnectionCompat.OnCommitContentListener, f3.a_2.a_3, ListenerSet.Event, f.b_2, o3.b_2, m8.a_2.a_3, DataSink.Factory, SwipeRefreshLayout.OnRefreshListener {
    // Selects which of the implemented callbacks this instance serves.
    public final int u;
    /**
     * The callback's target; every method casts it to its own expected type, so it must agree with
     * the kind and with whichever interface the instance is registered for.
     */
    public final Object v;

    public b_2(Object target, int kind) {
        this.u = kind;
        this.v = target;
    }

    /**
     * Runs once the analytics connector provider resolves: tries to register a listener under the
     * "clx" origin, then under "crash". On success it wires one collector and a millisecond-timed
     * event logger into both the listener and the registry. Otherwise it logs that a listener
     * already exists.
     */
    @Override
    public final void c(m8.b_2 provider) {
        r7.a_2 registry = (r7.a_2) this.v;
        registry.getClass();
        t_2 logger = t_2.u;
        logger.d("AnalyticsConnector now available.");
        m7.a_2 connector = (m7.a_2) provider.get();
        e_2 eventLogger = new e_2(connector);
        r7.b_2 listener = new r7.b_2();
        m7.b_2 handle = connector.g("clx", listener);
        // A null handle means registration under "clx" was refused, so the fallback origin is
        // tried next.
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            m7.b_2 crashHandle = connector.g("crash", listener);
            if (crashHandle != null) {
                handle = crashHandle;
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            } else {
                // Here crashHandle is null, so handle stays null and control reaches the final
                // warning instead of the wiring block.
                handle = crashHandle;
            }
        }
        if (handle != null) {
            logger.d("Registered Firebase Analytics listener.");
            d_2 collector = new d_2();
            t7.c_2 timedLogger = new t7.c_2(eventLogger, TimeUnit.MILLISECONDS);
            // Holding the registry's lock while replaying its queued items into the collector and
            // then replacing b and a keeps these steps atomic with respect to other code
            // synchronizing on the registry.
            synchronized (registry) {
                Iterator<u7.a_2> it = ((ArrayList<u7.a_2>) registry.c).iterator();
                while (it.hasNext()) {
                    collector.d(it.next());
                }
                listener.b = collector;
                listener.a = timedLogger;
                registry.b = collector;
                registry.a = timedLogger;
            }
            return;
        }
        logger.k("Could not register Firebase Analytics listener; a listener is already registered.", null);
    }

    /**
     * Returns the stored target as the DRM session manager for every media item; the item itself
     * is not inspected.
     */
    @Override
    public final com.google.android.exoplayer2.drm.DrmSessionManager d(MediaItem item) {
        return (com.google.android.exoplayer2.drm.DrmSessionManager) this.v;
    }

    @Override
    public final void invoke(Object event) {
        // Kind 2 expects a b0_2 target; every other kind expects an ExoPlayerImpl target.
        switch (this.u) {
            case 2:
                b0_2 source = (b0_2) this.v;
                Player.Listener listener = (Player.Listener) event;
                int constant = ExoPlayerImpl.H;
                // Reports the error held in the source's field f to the listener.
                listener.onPlayerError(source.f);
                break;
            default:
                ((Player.Listener) event).i(((ExoPlayerImpl) this.v).C);
                break;
        }
    }

    @Override
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int flags, Bundle opts) {
        // Delegates to InputConnectionCompat.a with the stored View; its result tells the caller
        // whether the content was handled.
        return InputConnectionCompat.a((View) this.v, inputContentInfoCompat, flags, opts);
    }

    /**
     * Kinds 8, 9 and 10 and the default each reload a different screen's data. The two search
     * screens reload only when a keyword is set, so with a null keyword the refresh does nothing.
     */
    @Override
    public final void onRefresh() {
        int kind = this.u;
        Object target = this.v;
        switch (kind) {
            case 8:
                FavoriteVideoFragment favoriteVideoFragment = (FavoriteVideoFragment) target;
                kotlin.reflect.KProperty<Object>[] properties = FavoriteVideoFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(favoriteVideoFragment, "this$0");
                favoriteVideoFragment.getFavoriteViewModel().refresh();
                return;
            case 9:
                PagerChildVideoFragment pagerChildVideoFragment = (PagerChildVideoFragment) target;
                kotlin.reflect.KProperty<Object>[] bindings = PagerChildVideoFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(pagerChildVideoFragment, "this$0");
                ((RankingVideoViewModel) pagerChildVideoFragment.rankingViewModelLazy.getValue()).refresh();
                return;
            case 10:
                SearchResultFragment searchResultFragment = (SearchResultFragment) target;
                int index = SearchResultFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(searchResultFragment, "this$0");
                String keyword = (String) searchResultFragment.getSearchResultViewModel().keyword.getValue();
                // With no keyword yet there is nothing to search, so the method returns without
                // loading.
                if (keyword != null) {
                    searchResultFragment.getPlaylistViewModel().load(keyword, false);
                    return;
                }
                return;
            default:
                SearchResultVideoFragment searchResultVideoFragment = (SearchResultVideoFragment) target;
                int videoIndex = SearchResultVideoFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(searchResultVideoFragment, "this$0");
                String videoKeyword = (String) searchResultVideoFragment.getSearchResultViewModel().keyword.getValue();
                if (videoKeyword != null) {
                    searchResultVideoFragment.getSearchResultVideoViewModel().load(videoKeyword, false);
                    return;
                }
                return;
        }
    }

    /**
     * Calls a() on the m_2 target's field i and returns null as the result.
     */
    @Override
    public final Object execute() {
        ((m_2) this.v).i.a();
        return null;
    }

    /**
     * Builds a sink that writes through a CacheDataSink into the stored cache, wrapped in an
     * AesCipherDataSink so data is encrypted before it reaches the cache.
     */
    public final DataSink createDataSink() {
        Cache cache = (Cache) this.v;
        Intrinsics.checkNotNullParameter(cache, "$cache");
        CacheDataSink cacheDataSink = new CacheDataSink(cache);
        // The cipher key is the UTF-8 bytes of the literal, and the 10240-byte array is the
        // scratch buffer the cipher sink uses while encrypting writes.
        return new com.google.android.exoplayer2.upstream.crypto.AesCipherDataSink(Util.getUtf8Bytes("o2QKvIgzBUU2aMJtkevoSKPRF13vAjqf"), cacheDataSink, new byte[10240]);
    }
}
