/*
 * Binds a root view that has no child view references to an ItemAlbumViewModel; no observable
 * slots are reserved, and subclasses supply setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.ItemAlbumViewModel;

public abstract class ItemBinding2 extends ViewDataBinding {

    @Bindable
    public ItemAlbumViewModel item;


    public ItemBinding2(Object bindingComponent, View view) {

        super(bindingComponent, view, 0);

    }

    public abstract void setViewModel(@Nullable ItemAlbumViewModel item);
}
