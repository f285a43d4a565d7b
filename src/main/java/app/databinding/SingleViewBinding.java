/*
 * Abstract binding wrapping one plain view, with an abstract setter for a video player view model.
 * No matching bindable field is declared, so the value is kept only wherever a subclass stores it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.ExoVideoPlayerViewModel;

public abstract class SingleViewBinding extends ViewDataBinding {

    @NonNull
    public final View innerView;

    public SingleViewBinding(Object _ui, View _root, View view) {
        super(_ui, _root, 0);

        this.innerView = view;
    }



    public abstract void setViewModel(@Nullable ExoVideoPlayerViewModel viewModel); // setter method
}
