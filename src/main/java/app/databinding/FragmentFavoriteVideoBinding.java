/*
 * Binds a favorite-video list screen: a swipe-refresh list, a title text view and an included
 * header layout held as counterBinding. setTitle stores the title and sets bit 0x2, and
 * invalidateAll sets 0x4 and also invalidates the header. executeBindings copies and clears the
 * flags under the lock. When 0x2 or 0x4 is set, it writes the title and hides the text view for an
 * empty title, and it always runs the header's pending bindings afterwards. The lifecycle owner is
 * passed down to the header, and the header's pending state counts as this screen's.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import jp.alvono.recmusic.R;
import jp.alvono.recmusic.ui.view.IndexFastScrollRecyclerView;
import jp.alvono.recmusic.ui.view.UntouchableSwipeRefreshLayout;

public final class FragmentFavoriteVideoBinding extends SwipeListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(1, new String[]{"header_summary_with_sort_button"}, new int[]{3}, new int[]{R.layout.header_summary_with_sort_button});
        sViewsWithIds.put(R.id.swipe_refresh, 4);
        sViewsWithIds.put(R.id.rv_video, 5);
    }

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x4.
     */
    public long dirtyFlags = -1L;

    public FragmentFavoriteVideoBinding(
            @NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    // The views are mapped before the base class receives them.
    private FragmentFavoriteVideoBinding(
            @Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] argResults) {
        super(
                bindingComponent,
                root,
                (CounterTextBinding) argResults[3],
                (IndexFastScrollRecyclerView) argResults[5],
                (UntouchableSwipeRefreshLayout) argResults[4],
                (TextView) argResults[2]
        );
        // Registers the header as a child so it follows this binding's rebind cycle.
        setContainedBinding(counterBinding);

        ((ConstraintLayout) argResults[0]).setTag(null);
        ((ConstraintLayout) argResults[1]).setTag(null);
        textView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setTitle(@Nullable final String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long localDirtyFlags = 0;
        synchronized (this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        final String localTitle = title;
        int textBooleanToIntPositiveVisible = View.VISIBLE;

        // Mask 0x6 covers a title change (0x2) and a full invalidate (0x4).
        if ((localDirtyFlags & 0x6L) != 0) {
            // A missing title counts as not empty.
            final boolean textContentNotEmpty = !(localTitle != null ? localTitle.isEmpty() : false);
            // Examples: "Top" gives VISIBLE, "" gives GONE, and null gives VISIBLE with empty
            // text.
            if (textContentNotEmpty) {
                textBooleanToIntPositiveVisible = View.VISIBLE;
            } else {
                textBooleanToIntPositiveVisible = View.GONE;
            }

            if ((localDirtyFlags & 0x6L) != 0) {
                if (textContentNotEmpty) {
                    localDirtyFlags |= 0x10L;
                } else {
                    localDirtyFlags |= 0x8L;
                }
            }
        }

        if ((localDirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(textView, localTitle);
            textView.setVisibility(textBooleanToIntPositiveVisible);
        }

        // Runs on every pass regardless of the local flags, so the header applies its own pending
        // changes here.
        ViewDataBinding.executeBindingsOn(counterBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending while the header has pending work, even when its own flags
        // are clear.
        if ((counterBinding).hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        (counterBinding).invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId,
                                       Object object,
                                       int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the counterBinding. Its change sets bit 0x1, which only marks this
                // binding as pending.
                return onChangeHeader((CounterTextBinding) object, fieldId);
        }
        return false;

    }

    /**
     * Acts only on field id 0; any other field id returns false and leaves the flags untouched.
     */
    private boolean onChangeHeader(final CounterTextBinding header, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;

    }

    @Override
    public final void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        // Gives the header the same owner, so both bindings observe under one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        (counterBinding).setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId,
                                     @Nullable Object variable) {
        boolean variableSet = true;
        // Id 11 is the title; any other id returns false to report it as not handled.
        if (11 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
