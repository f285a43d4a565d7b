/*
 * Dialog click listener whose behavior is picked by the kind code passed to its constructor; every
 * branch returns without touching the dialog or the clicked button index.
 */
package app.ui2;

import android.content.DialogInterface;

public final class DialogButtonListener2 implements DialogInterface.OnClickListener {
    /**
     * Fixed at construction; values other than 3 and 6 take the default branch.
     */
    public final int kind;

    public DialogButtonListener2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Cases 3 and 6 only read the tag of another fragment class.
        switch (this.kind) {
            case 3:
                String tag = InStorePlayCheckFragment.Companion.getTAG();
                return;
            case 6:
                String str = SettingItemFragment.TAG;
                return;
            default:
                return;
        }
    }
}
