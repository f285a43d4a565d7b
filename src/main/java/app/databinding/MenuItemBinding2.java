/*
 * Binds a menu row whose title comes from the menu item's string resource and whose root layout,
 * when clicked, posts the item to the view model's menu event. Each setter stores its value, sets
 * a dirty bit and requests a rebind. executeBindings takes and clears the bits under the lock and
 * updates only the views those bits cover. The click listener is attached only on a full refresh
 * from invalidateAll.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding.ViewBindings;
import app.event.Event;
import jp.alvono.recmusic.model.MenuItem;
import jp.alvono.recmusic.ui.viewmodel.ItemMenuViewModel;
import callback.ClickCallback;
import kotlin.jvm.internal.Intrinsics;

public final class MenuItemBinding2 extends ItemListMenuNoArrowBinding implements ClickCallback.ClickHandler {

    /**
     * Reads menuItem and viewModel at click time, so a newly set view model takes effect without
     * any rebind step; with no view model the click is ignored.
     */
    @Override
    public final void onClick(int i, View v) {
        MenuItem menuItem = this.menuItem;
        ItemMenuViewModel viewModel = this.viewModel;
        if ((viewModel != null ? 1 : 0) != 0) {
            viewModel.getClass();
            // A null menu item with a view model set throws here, so no event is posted.
            Intrinsics.checkNotNullParameter(menuItem, "menuItem");
            viewModel.get_menuEvent().setValue(new Event<>(menuItem));
        }
    }

    @Nullable
    public final ClickCallback clickListener;
    // Pending rebind bits: 1 menuItem, 2 viewModel, 4 everything.
    public long dirtyFlags = -1;

    @NonNull
    public final ConstraintLayout rootLayout;

    public MenuItemBinding2(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    // Receives the views found by mapBindings, indexed as in the layout.
    private MenuItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View view, Object[] bindings) {
        super(bindingComponent, view, (TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.title.setTag((Object) null);
        setRootTag(view);
        this.clickListener = new ClickCallback(this, 1);
        // Flags become 4, and since the title mask 5 includes bit 4, the first pass both sets the
        // title and attaches the listener.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        int currentResId;
        long dirtyFlags2;
        // Copy and clear in one locked step, so a bit set by a setter during the pass survives for
        // the next one.
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String titleString;
        MenuItem menuItem = this.menuItem;
        // Mask 5 is bit 1 plus bit 4: after setMenuItem alone the flags are 1, and 1 & 5 = 1, so
        // the title is reloaded while the click listener is left as is.
        long titleFlags = 5 & dirtyFlags2;
        titleString = null;
        if (titleFlags != 0) {
            int titleResId = menuItem != null ? menuItem.getTitleRes() : 0;
            currentResId = titleResId;
            titleString = getRoot().getContext().getString(currentResId);
        }
        if ((dirtyFlags2 & 4) != 0) {
            ViewBindings.setOnClick(this.rootLayout, this.clickListener);
        }
        if ((dirtyFlags2 & 5) != 0) {
            TextViewBindingAdapter.setText(this.title, titleString);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // 42 and 57 are the variable ids for menuItem and viewModel; other ids return false so the
        // caller knows the variable was not taken.
        if (42 == variableId) {
            setMenuItem((MenuItem) value);
            return true;
        } else if (57 != variableId) {
            return false;
        } else {
            setViewModel((ItemMenuViewModel) value);
            return true;
        }
    }

    @Override
    public final void setMenuItem(@Nullable MenuItem menuItem) {
        this.menuItem = menuItem;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public final void setViewModel(@Nullable ItemMenuViewModel itemMenuViewModel) {
        this.viewModel = itemMenuViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Nullable
    public ItemMenuViewModel getViewModel() {
        return viewModel;
    }
}
