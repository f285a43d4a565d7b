package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.model.AlbumDetail;
import jp.alvono.recmusic.ui.viewmodel.DetailButtonsViewModel;

/**
 * Base binding of the album detail button row (layout_album_detail_three_buttons): the artwork,
 * the play, shuffle and add buttons and the title, with the cloud album, the title and the
 * buttons' view model as variables. Three LiveData fields of the view model are observed.
 */
public abstract class VideoEventListenerE extends ViewDataBinding {
    @NonNull
    public final ImageView artworkImage;
    @NonNull
    public final LinearLayoutCompat playButton;
    @NonNull
    public final LinearLayoutCompat shuffleButton;
    @NonNull
    public final LinearLayoutCompat addButton;
    @NonNull
    public final TextView titleText;

    @Bindable
    public AlbumDetail.Cloud mCloud;
    @Bindable
    public String mTitle;
    @Bindable
    public DetailButtonsViewModel mViewModel;

    public VideoEventListenerE(Object bindingComponent, View root, ImageView artworkImage,
            LinearLayoutCompat playButton, LinearLayoutCompat shuffleButton,
            LinearLayoutCompat addButton, TextView titleText) {
        super(bindingComponent, root, 3);
        this.artworkImage = artworkImage;
        this.playButton = playButton;
        this.shuffleButton = shuffleButton;
        this.addButton = addButton;
        this.titleText = titleText;
    }

    @Nullable
    public AlbumDetail.Cloud getCloud() {
        return mCloud;
    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @Nullable
    public DetailButtonsViewModel getViewModel() {
        return mViewModel;
    }
}
