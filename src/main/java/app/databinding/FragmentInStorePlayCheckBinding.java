/*
 * Binds the in-store play check screen: three clickable text views whose clicks become events
 * posted on the view model. The constructor maps eight slots, creates three ClickCallback objects
 * numbered 1 to 3 that all call back into onClick, and invalidates. executeBindings attaches the
 * callbacks only on a full-invalidate pass. Because onClick reads the view model at click time,
 * replacing the view model later needs no new listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.R;
import jp.alvono.recmusic.ui.viewmodel.InStorePlayCheckViewModel;

import app.event.Event;
import kotlin.Unit;
import binding.ViewBindings;
import callback.ClickCallback;

public final class FragmentInStorePlayCheckBinding extends InStorePlayCheckBinding implements ClickCallback.ClickHandler {
    @Nullable
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    /**
     * Bits: 1 view model replaced, 2 full invalidate; only bit 2 leads to work in executeBindings.
     */
    public long dirtyFlags = -1;
    @Nullable
    public final ClickCallback linkClickCallback;
    @Nullable
    public final ClickCallback confirmClickCallback;
    @Nullable
    public final ClickCallback playClickCallback;

    static {
        VIEW_ID_MAP.put(R.id.image_view, 4);
        VIEW_ID_MAP.put(R.id.text_title, 5);
        VIEW_ID_MAP.put(R.id.text_explanation, 6);
        VIEW_ID_MAP.put(R.id.text_link, 7);
    }

    public FragmentInStorePlayCheckBinding(@NonNull View rootView, @Nullable DataBindingComponent bindingComponent) {
        // There are no included layouts, so null is passed for the include table.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 8, null, VIEW_ID_MAP));
    }

    private FragmentInStorePlayCheckBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView, Object[] mapBindings) {
        super(bindingComponent, rootView, (AppCompatTextView) mapBindings[3], (TextView) mapBindings[1], (AppCompatTextView) mapBindings[2]);
        ImageView imageView = (ImageView) mapBindings[4];
        AppCompatTextView explanationText = (AppCompatTextView) mapBindings[6];
        AppCompatTextView linkText = (AppCompatTextView) mapBindings[7];
        AppCompatTextView titleText = (AppCompatTextView) mapBindings[5];
        ((ConstraintLayout) mapBindings[0]).setTag((Object) null);
        super.leftText.setTag((Object) null);
        super.rightText.setTag((Object) null);
        super.actionText.setTag((Object) null);
        setRootTag(rootView);
        this.linkClickCallback = new ClickCallback(this, 2);
        this.confirmClickCallback = new ClickCallback(this, 3);
        this.playClickCallback = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Only variable id 57 is accepted; any other id returns false.
        if (57 != variableId) {
            return false;
        }
        setViewModel((InStorePlayCheckViewModel) value);
        return true;
    }

    @Override
    public void setViewModel(@Nullable InStorePlayCheckViewModel inStorePlayCheckViewModel) {
        this.viewModel = inStorePlayCheckViewModel;
        synchronized (this) {
            // Bit 1 is recorded, but listeners are not reattached for it, since onClick looks the
            // view model up at each click.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void onClick(int i, View view) {
        // Dispatches by callback id, using the ids given to the three fields in the constructor. A
        // click while no view model is set is dropped.
        if (i == 1) {
            InStorePlayCheckViewModel viewModel = this.viewModel;
            if (viewModel != null ? true : false) {
                // Each click sets a new Event wrapping Unit on the view model's LiveData.
                viewModel.permissionEvent.setValue(new Event<>(Unit.INSTANCE));
            }
        } else if (i == 2) {
            InStorePlayCheckViewModel viewModel = this.viewModel;
            if (viewModel != null ? true : false) {
                viewModel.loginEvent.setValue(new Event<>(Unit.INSTANCE));
            }
        } else if (i == 3) {
            InStorePlayCheckViewModel viewModel = this.viewModel;
            if (viewModel != null ? true : false) {
                viewModel.shopEvent.setValue(new Event<>(Unit.INSTANCE));
            }
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to mark dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: after invalidateAll the flags are 2, so all three listeners are set; a later
        // setViewModel sets only bit 1, and 1 & 2 = 0, so the listeners are left as they are.
        if ((dirtyFlags & 2) != 0) {
            ViewBindings.setOnClick(this.leftText, confirmClickCallback);
            ViewBindings.setOnClick(this.rightText, playClickCallback);
            ViewBindings.setOnClick(this.actionText, linkClickCallback);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only bit that makes executeBindings attach the listeners.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that the setters and executeBindings use.
            return this.dirtyFlags != 0;
        }
    }

    @Nullable
    public InStorePlayCheckViewModel getViewModel() {
        return viewModel;
    }
}
