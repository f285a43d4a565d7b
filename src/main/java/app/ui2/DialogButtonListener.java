/*
 * Dialog click listener whose action is fixed by the kind given at construction: kind 1 and any
 * kind other than 0, 2 or 3 cancel the dialog, while kinds 0, 2 and 3 leave it alone.
 */
package app.ui2;

import android.content.DialogInterface;

public final class DialogButtonListener
   implements DialogInterface.OnClickListener
{

    public final int kind;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            default:
                String tag = WebFragment.Companion.getTAG();
                dialog.cancel();
                return;
            case 0:
                break;
            case 1:
                dialog.cancel();
                break;
            case 2:
            case 3:
                return;
        }
    }

    public DialogButtonListener(int kind) {
        this.kind = kind;
    }
}
