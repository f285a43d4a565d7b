/*
 * Dialog click handler whose constructor argument is ignored and whose onClick does nothing.
 */
package app.ui2;

import android.content.DialogInterface;

/**
 * 何もしないクリックリスナー
 */
public final class NoOpClickListener3 implements DialogInterface.OnClickListener {
    public NoOpClickListener3(int i) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
