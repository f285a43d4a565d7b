/*
 * Holds two images and two labels bound to an ItemVideoViewModel, which is set through setItem and
 * read back through getItem.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.ItemVideoViewModel;

public abstract class TrackRowBinding extends ViewDataBinding {

    @Bindable public ItemVideoViewModel item;


    @NonNull public final ImageView imageDelete;
    @NonNull public final ImageView imageThumbnail;
    @NonNull public final TextView textArtist;
    @NonNull public final TextView textTitle;


    /**
     * Arguments map by position: imageOne goes to imageDelete, imageTwo to imageThumbnail,
     * labelOne to textArtist and labelTwo to textTitle.
     */
    public TrackRowBinding(Object bindingComponent, View view,
                                  ImageView imageOne,
                                  ImageView imageTwo,
                                  TextView labelOne,
                                  TextView labelTwo) {

        super(bindingComponent, view, 1);

        this.imageDelete = imageOne;
        this.imageThumbnail = imageTwo;
        this.textArtist = labelOne;
        this.textTitle = labelTwo;

    }

    public abstract void setItem(@Nullable ItemVideoViewModel item);

    /**
     * Returns the field as it stands, so it gives null before any item is stored.
     */
    @Nullable
    public ItemVideoViewModel getItem() {
        return item;
    }
}
