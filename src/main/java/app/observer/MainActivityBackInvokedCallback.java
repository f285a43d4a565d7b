/*
 * Handles a system back gesture for MainActivity. When the fragment back stack holds at most one
 * entry, it records that the activity finished by back and finishes it. In every case it then
 * calls popToRootTab.
 */
package app.observer;

import android.window.OnBackInvokedCallback;

import jp.alvono.recmusic.ui.activity.MainActivity;

public final class MainActivityBackInvokedCallback implements OnBackInvokedCallback {
    @Override
    public final void onBackInvoked() {
        if (this.activity.getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            this.activity.getLifecycleHelper().setFinishedByBack(true);
            this.activity.finish();
        }
        this.activity.popToRootTab();
    }

    public final MainActivity activity;

    public MainActivityBackInvokedCallback(final MainActivity activity) {
        this.activity = activity;
    }
}
