/*
 * Runnable that holds a kind code, a target and one argument and, when run, casts both to the
 * types its kind expects and passes the argument to a call on the target. Kind 0 restarts a
 * one-second timer for an indexing task, kind 4 completes a Firebase task source, and the other
 * kinds forward a URI, exception, bundle or event fields to their receiver.
 */
package app.tasks;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Timer;
import java.util.TimerTask;

import com.google.android.exoplayer2.util.Util;

import r5.p_2;

import app.tasks.i;

import app.playback.PlaybackSessionController;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Kind comes first here; target and argument must match the casts in that kind's branch.
     */
    public DispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                i indexer = (i) this.target;
                TimerTask timerTask = (TimerTask) this.argument;
                if (CrashShieldHandler.isObjectCrashing(i.class)) {
                    return;
                }
                try {
                    Intrinsics.checkNotNullParameter(indexer, "this$0");
                    Intrinsics.checkNotNullParameter(timerTask, "$indexingTask");
                    try {
                        // Any previous timer is cancelled before a new one is made, so only one
                        // timer drives the indexing task at a time.
                        Timer timer = indexer.c;
                        if (timer != null) {
                            timer.cancel();
                        }
                        indexer.d = null;
                        Timer timer2 = new Timer();
                        // The task runs at once and then every 1000 ms at a fixed rate; a
                        // TimerTask already scheduled or cancelled makes this throw
                        // IllegalStateException, which the catch below logs.
                        timer2.scheduleAtFixedRate(timerTask, 0L, 1000L);
                        indexer.c = timer2;
                        return;
                    } catch (Exception e) {
                        Log.e(i.e, "Error scheduling indexing job", e);
                        return;
                    }
                } catch (Throwable error) {
                    CrashShieldHandler.handleThrowable(error, i.class);
                    return;
                }
            case 1:
                ((com.google.android.exoplayer2.drm.DrmSessionEventListener) this.argument).e0((((com.google.android.exoplayer2.drm.DrmSessionEventListener.a_2) this.target).a), (((com.google.android.exoplayer2.drm.DrmSessionEventListener.a_2) this.target).b));
                return;
            // The C flag is cleared before b is called with the argument URI.
            case 2:
                ((com.google.android.exoplayer2.source.hls.playlist.a_2.b_2) this.target).C = false;
                ((com.google.android.exoplayer2.source.hls.playlist.a_2.b_2) this.target).b(((Uri) this.argument));
                return;
            case 3:
                p_2 owner = ((p_2.a_2) this.target).b;
                int staticValue = Util.a;
                owner.I(((Exception) this.argument));
                return;
            case 4:
                FirebaseMessaging messaging = (FirebaseMessaging) this.target;
                y6.h_2 completionSource = (y6.h_2) this.argument;
                com.google.firebase.messaging.a_2 staticField = FirebaseMessaging.m;
                // getClass() throws NullPointerException on a null messaging before the try, so
                // that case never reaches the completion source.
                messaging.getClass();
                try {
                    completionSource.a(messaging.a());
                } catch (Exception e) {
                    completionSource.a.r(e);
                }
                return;
            default:
                PlaybackSessionController playbackSessionController = (PlaybackSessionController) this.target;
                Bundle bundle = (Bundle) this.argument;
                Intrinsics.checkNotNullParameter(playbackSessionController, "this$0");
                Intrinsics.checkNotNullParameter(bundle, "$bundle");
                // The bundle is passed as the second argument, where DeferredRunnable's default
                // branch passes null.
                playbackSessionController.updatePlaybackState(null, bundle);
                return;
        }
    }
}
