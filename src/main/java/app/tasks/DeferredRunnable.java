/*
 * Runnable that holds one target object and a kind code and, when run, casts the target to the
 * type that kind expects and makes one call on it. Kinds 0 to 7 each name a fixed receiver, from a
 * crash-shielded e_2 call to Firebase notification-delegation setup and a preference write of a
 * string collection. The caller must pair each kind with a target of the matching type, since
 * every branch casts without checking and a mismatch throws ClassCastException out of run().
 */
package app.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.exoplayer2.drm.DefaultDrmSession;
import com.google.firebase.messaging.FirebaseMessaging;

import com.facebook.internal.FacebookWebFallbackDialog;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import java.util.Iterator;

import app.tasks.e_2;

import s8.b0_2;
import s8.w_2;

import app.playback.PlaybackSessionController;

public final class DeferredRunnable implements Runnable {
    /**
     * Selects the branch in run(); any value outside 0 to 7 falls to the default branch.
     */
    public final int kind;
    public final Object target;

    /**
     * Takes the target first and the kind second, the reverse of DispatchRunnable's argument
     * order.
     */
    public DeferredRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                e_2 owner = (e_2) this.target;
                // When CrashShieldHandler has flagged e_2 as crashing the call is skipped;
                // otherwise any Throwable from b() goes to the handler instead of escaping run().
                if (CrashShieldHandler.isObjectCrashing(e_2.class)) {
                    return;
                }
                try {
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    owner.b();
                    return;
                } catch (Throwable error) {
                    CrashShieldHandler.handleThrowable(error, e_2.class);
                    return;
                }
            case 1:
                FacebookWebFallbackDialog.f((FacebookWebFallbackDialog) this.target);
                return;
            case 2:
                ((DefaultDrmSession) this.target).b(null);
                return;
            case 3:
                com.google.android.exoplayer2.source.rtsp.f.a((com.google.android.exoplayer2.source.rtsp.f) this.target);
                return;
            case 4:
                com.google.android.exoplayer2.ui.PlayerControlView view = (com.google.android.exoplayer2.ui.PlayerControlView) this.target;
                int staticValue = com.google.android.exoplayer2.ui.PlayerControlView.y0;
                view.updateProgress();
                return;
            case 5:
                n8.f instance = (n8.f) this.target;
                Object lock = n8.f.m;
                instance.b(false);
                return;
            case 6:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                Context context = firebaseMessaging.d;
                Context prefsContext = context.getApplicationContext();
                // getApplicationContext() can return null, so the original context is used for the
                // preference lookup in that case.
                if (prefsContext == null) {
                    prefsContext = context;
                }
                // A stored true for proxy_notification_initialized ends the branch, so the setup
                // below runs only while that flag is absent or false.
                if (prefsContext.getSharedPreferences("com.google.firebase.messaging", 0).getBoolean("proxy_notification_initialized", false)) {
                    return;
                }
                // enabled unless the manifest meta-data says otherwise
                boolean delegationEnabled = true;
                // A NameNotFoundException from the package lookup is caught and leaves
                // delegationEnabled at its default of true.
                try {
                    Context applicationContext = context.getApplicationContext();
                    PackageManager packageManager = applicationContext.getPackageManager();
                    if (packageManager != null) {
                        // Flag 128 is PackageManager.GET_META_DATA; without it metaData would be
                        // null and the manifest value could not be read.
                        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(applicationContext.getPackageName(), 128);
                        if (applicationInfo != null) {
                            BaseBundle bundle = applicationInfo.metaData;
                            if (bundle != null && bundle.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                delegationEnabled = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                            }
                        }
                    }
                } catch (PackageManager.NameNotFoundException unused) {
                }
                // Below API 29, w_2 is never run; the branch ends after y6.j_2.e(null).
                if (Build.VERSION.SDK_INT < 29) {
                    y6.j_2.e(null);
                    return;
                }
                y6.h_2 completionSource = new y6.h_2();
                // w_2 runs inline on this thread with the context, the resolved flag and a fresh
                // completion source.
                new w_2(context, delegationEnabled, completionSource).run();
                return;
            case 7:
                b0_2 queue = (b0_2) this.target;
                // Holding the lock on d keeps the collection from changing while it is iterated
                // and written out.
                synchronized (queue.d) {
                    SharedPreferences.Editor edit = queue.a.edit();
                    String key = queue.b;
                    StringBuilder builder = new StringBuilder();
                    Iterator it = queue.d.iterator();
                    // Each entry is followed by separator c, so entries "a" and "b" with separator
                    // "," give "a,b,", and an empty collection stores the empty string.
                    while (it.hasNext()) {
                        builder.append((String) it.next());
                        builder.append(queue.c);
                    }
                    // commit() writes synchronously, so the preference is stored before the lock
                    // is released.
                    edit.putString(key, builder.toString()).commit();
                }
                return;
            default:
                // Every kind other than 0 to 7 lands here and refreshes the playback state with
                // two null arguments.
                PlaybackSessionController playbackSessionController = (PlaybackSessionController) this.target;
                Intrinsics.checkNotNullParameter(playbackSessionController, "this$0");
                playbackSessionController.updatePlaybackState(null, null);
                return;
        }
    }
}
