/*
 * Routes every dialog click to the primaryListener that DialogActions.DialogHostFactory gives for
 * the stored activity, forwarding the stored index in place of the clicked button id. Its four
 * switch branches are identical, so the variant chosen at construction makes no difference to what
 * runs. Each branch insists on non-null actions and activity references, then casts the activity
 * to FragmentActivity for the lookup. The cast holds because the constructor only takes an
 * AppCompatActivity.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SimpleDialogClickListener implements DialogInterface.OnClickListener {
    // Selects which of the merged click handlers runs.
    public final int variant;
    public final DialogActions actions;
    public final Activity activity;
    /**
     * The position forwarded on each click; the dialog's which value is never consulted.
     */
    public final int index;

    /**
     * With index 1, variants 0, 2 or 9 all produce primaryListener.onClick(dialog, 1).
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.variant) {
            case 0: {
                DialogActions actions = this.actions;
                Activity activity = this.activity;
                int index = this.index;
                // A null for either reference throws from Intrinsics before the factory runs.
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
            default: {
                DialogActions actions = this.actions;
                Activity activity = this.activity;
                int index = this.index;
                Intrinsics.checkNotNullParameter(actions, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                DialogActions.DialogHostFactory.from((FragmentActivity) activity).primaryListener.onClick(dialog, index);
                return;
            }
        }
    }

    /**
     * The variant is accepted without a range check; out-of-range values take the default branch.
     */
    public SimpleDialogClickListener(DialogActions actions, AppCompatActivity activity, int index, int variant) {
        this.variant = variant;
        this.actions = actions;
        this.activity = activity;
        this.index = index;
    }
}
