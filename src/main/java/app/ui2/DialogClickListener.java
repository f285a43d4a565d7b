package app.ui2;

import android.content.DialogInterface;

/**
 * Shared listener for dialogs whose buttons need no action beyond the dialog's own dismissal.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogClickListener(int kind) {
        this.kind = kind;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // None of the dialogs sharing this listener takes an action on the click.
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                break;
            default:
                return;
        }
    }
}
