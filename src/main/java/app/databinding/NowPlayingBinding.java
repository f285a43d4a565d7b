/*
 * Holds four image views, one of them named as a sort handle, plus title, artist and duration
 * labels. They are bound to an ItemEditMusicViewModel passed through setItem, which subclasses
 * implement. The constructor stores each argument in the field of the same name, in the order
 * given.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.ItemEditMusicViewModel;

public abstract class NowPlayingBinding extends ViewDataBinding {

    /**
     * Bindable model, null until a value is stored.
     */
    @Bindable public ItemEditMusicViewModel item;


    @NonNull public final ImageView firstImage;
    @NonNull public final ImageView secondImage;
    @NonNull public final ImageView thirdImage;
    @NonNull public final ImageView imageSortHandle;
    @NonNull public final TextView titleText;
    @NonNull public final TextView artistText;
    @NonNull public final TextView durationText;


    public NowPlayingBinding(Object bindingComponent, View view,
                           ImageView firstImage,
                           ImageView secondImage,
                           ImageView thirdImage,
                           ImageView imageSortHandle,
                           TextView titleText,
                           TextView artistText,
                           TextView durationText) {

        // Reserves three observable slots in the base binding for this layout's change tracking.
        super(bindingComponent, view, 3);

        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.imageSortHandle = imageSortHandle;
        this.titleText = titleText;
        this.artistText = artistText;
        this.durationText = durationText;

    }

    public abstract void setItem(@Nullable ItemEditMusicViewModel item);
}
