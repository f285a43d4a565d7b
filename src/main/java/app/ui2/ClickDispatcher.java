/*
 * Dialog button handler whose behaviour is picked by the kind code given to its constructor. No
 * branch uses the dialog or the pressed button index.
 */
package app.ui2;

import android.content.DialogInterface;

import kotlin.reflect.KProperty;

public final class ClickDispatcher implements DialogInterface.OnClickListener {
    /**
     * Branch selector fixed at construction: 1, 4 and 6 have their own cases, and every other
     * value falls through to default.
     */
    public final int kind;

    public ClickDispatcher(int kind) {
        this.kind = kind;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 1:
                return;
            case 4:
                // Touching the companion makes the JVM initialize MyPlaylistDetailEditFragment if
                // it has not been initialized yet, and then the branch returns.
                MyPlaylistDetailEditFragment.Companion companion = MyPlaylistDetailEditFragment.Companion;
                return;
            case 6:
                String str = SettingItemFragment.TAG;
                return;
            default:
                return;
        }
    }
}
