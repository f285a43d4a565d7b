/*
 * Delivers a dialog click to one of two listeners that DialogActions.DialogHostFactory returns for
 * the stored activity, passing the stored index as the position. Variants 0 to 3 go to
 * primaryListener, and every other variant value goes to secondaryListener through the default
 * branch. Each branch checks that the actions and activity references are non-null, then casts the
 * activity to FragmentActivity for the lookup. The cast holds because the constructor only accepts
 * an AppCompatActivity.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DialogOptionClickListener implements DialogInterface.OnClickListener {
    // Selects which of the merged click handlers runs.
    public final int variant;
    public final DialogActions actions;
    public final Activity activity;
    /**
     * Used as the position for whichever listener is chosen; which from the dialog is ignored.
     */
    public final int index;

    /**
     * For example variant 2 with index 5 calls primaryListener.onClick(dialog, 5).
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.variant) {
            case 0: {
                DialogActions actions = this.actions;
                Activity activity = this.activity;
                int index = this.index;
                // The actions reference is required non-null even though this branch uses only the
                // activity.
                Intrinsics.checkNotNullParameter(actions, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                DialogActions.DialogHostFactory.from((FragmentActivity) activity).primaryListener.onClick(dialog, index);
                return;
            }
            case 1: {
                DialogActions actions = this.actions;
                Activity activity = this.activity;
                int index = this.index;
                Intrinsics.checkNotNullParameter(actions, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                DialogActions.DialogHostFactory.from((FragmentActivity) activity).primaryListener.onClick(dialog, index);
                return;
            }
            case 2: {
                DialogActions actions = this.actions;
                Activity activity = this.activity;
                int index = this.index;
                Intrinsics.checkNotNullParameter(actions, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                DialogActions.DialogHostFactory.from((FragmentActivity) activity).primaryListener.onClick(dialog, index);
                return;
            }
            case 3: {
                DialogActions actions = this.actions;
                Activity activity = this.activity;
                int index = this.index;
                Intrinsics.checkNotNullParameter(actions, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                DialogActions.DialogHostFactory.from((FragmentActivity) activity).primaryListener.onClick(dialog, index);
                return;
            }
            // Any variant outside 0 to 3, such as 4 or -1, lands here, and this is the only path
            // to secondaryListener.
            default: {
                DialogActions actions = this.actions;
                Activity activity = this.activity;
                int index = this.index;
                Intrinsics.checkNotNullParameter(actions, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                DialogActions.DialogHostFactory.from((FragmentActivity) activity).secondaryListener.onClick(dialog, index);
                return;
            }
        }
    }

    /**
     * Choose a variant of 4 or more, or a negative one, to get the secondary listener; 0 to 3 all
     * give the primary one.
     */
    public DialogOptionClickListener(DialogActions actions, AppCompatActivity activity, int index, int variant) {
        this.variant = variant;
        this.actions = actions;
        this.activity = activity;
        this.index = index;
    }
}
