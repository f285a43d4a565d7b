/*
 * Dialog listener that calls checkStoragePermission on the owning SettingItemFragment.
 */
package app.ui2;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

/**
 * Positive-button listener that continues into the storage permission check on
 * SettingItemFragment.
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final SettingItemFragment owner;

    public ConfirmClickListener(SettingItemFragment otherSettingsFragment) {
        this.owner = otherSettingsFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SettingItemFragment fragment = this.owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        String tag = SettingItemFragment.TAG;
        // which is not read, so the check runs whichever button this listener is set on.
        fragment.checkStoragePermission();
    }
}
