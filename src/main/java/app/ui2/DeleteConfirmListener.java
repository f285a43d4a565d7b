/*
 * Handles a dialog click by calling ActivityLauncher.launch with fragment's activity when that
 * fragment is attached, then passing owner to NavigationHelper.navigate. Both fields are
 * null-checked first, so a null fragment or owner throws before either step runs.
 */
package app.ui2;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;
import app.util.ActivityLauncher;
import app.dialog.NavigationHelper;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    /**
     * Only its activity is used; the navigation target is owner.
     */
    public final MyPlaylistDetailEditFragment fragment;
    public final MyPlaylistDetailEditFragment owner;

    public DeleteConfirmListener(MyPlaylistDetailEditFragment fragment, MyPlaylistDetailEditFragment owner) {
        this.fragment = fragment;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MyPlaylistDetailEditFragment target = owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(target, "$fragment");
        // The keyboard is closed only while the fragment is still attached; navigation runs
        // either way.
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            ActivityLauncher.launch(activity);
        }
        NavigationHelper.navigate(target);
    }
}
