/*
 * Calls ScreenTracker.viewScreen when the owner reports its create event, and on no other event.
 * With a logger present, the call happens only if approveCall returns true.
 */
package jp.alvono.recmusic.common.analytics;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ScreenTracker_LifecycleAdapter implements GeneratedAdapter {
  public final ScreenTracker tracker;

  public ScreenTracker_LifecycleAdapter(ScreenTracker tracker) {
    this.tracker = tracker;
  }

  @Override
  public final void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    final boolean hasLogger = logger != null;
    // The catch-all pass returns before any event check, so viewScreen is never called through it.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_CREATE) {
      if (!hasLogger || logger.approveCall("viewScreen", 1)) {
        this.tracker.viewScreen();
      }
      return;
    }
  }
}
