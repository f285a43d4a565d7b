/*
 * Runs an ApplicationLifecycleHelper on lifecycle events. A resume event calls its onResume and a
 * stop event calls its onStop; every other event, and every call flagged as the catch-all pass,
 * does nothing.
 */
package jp.alvono.recmusic;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ApplicationLifecycleHelper_LifecycleAdapter implements GeneratedAdapter {
  public final ApplicationLifecycleHelper helper;

  public ApplicationLifecycleHelper_LifecycleAdapter(ApplicationLifecycleHelper helper) {
    this.helper = helper;
  }

  @Override
  public final void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    final boolean hasLogger = logger != null;
    // Calls flagged onAny end here, so neither helper method runs on the catch-all pass.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      // With no logger the helper runs directly; with one, it runs only if approveCall returns
      // true for this method name and the count 1.
      if (!hasLogger || logger.approveCall("onResume", 1)) {
        this.helper.onResume();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("onStop", 1)) {
        this.helper.onStop();
      }
      return;
    }
  }
}
