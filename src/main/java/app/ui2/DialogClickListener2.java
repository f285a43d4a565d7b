/*
 * Dialog button listener whose behavior is fixed by the action type given at construction; the
 * clicked dialog and the button index are ignored.
 */
package app.ui2;

import android.content.DialogInterface;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {

    public final int actionType;

    public DialogClickListener2(int actionType) {
        this.actionType = actionType;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only type 3 has a case; any other value does nothing.
        switch (actionType) {

            case 3: {
                // Only touches the companion, which loads LibraryFragment's class.
                LibraryFragment.Companion launcher = LibraryFragment.Companion;
                break;
            }

            default:
                break;
        }
    }
}
