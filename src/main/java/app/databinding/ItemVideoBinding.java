/*
 * Abstract binding for a video list item: a thumbnail, a play button and title, artist and
 * duration texts. Two bindable values feed it, a FileInfoViewModel2 and an ItemVideo.Cloud.
 * Subclasses implement setViewModel and setItemVideo, and the getters return whatever those leave
 * in mViewModel and mVideo.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.FileInfoViewModel2;
import jp.alvono.recmusic.model.ItemVideo;

public abstract class ItemVideoBinding extends ViewDataBinding {

    //**********************************************************************************************
    //
    //     FIELDS
    //
    //**********************************************************************************************

    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final ImageView playButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView artistText;
    @NonNull
    public final TextView durationText;

    /**
     * Exposed through getViewModel; it is null until a view model is assigned.
     */
    @Bindable
    public FileInfoViewModel2 mViewModel;
    /**
     * Exposed through getItemVideo; it holds an ItemVideo.Cloud, not a general ItemVideo.
     */
    @Bindable
    public ItemVideo.Cloud mVideo;



    public ItemVideoBinding(Object bindingComponent,
                            View root,
                            ImageView thumbnail,
                            ImageView playButton,
                            TextView titleText,
                            TextView artistText,
                            TextView durationText) {

        // Two observable local-field slots are reserved for the subclass to register listeners in.
        super(bindingComponent, root, 2);

        this.thumbnail = thumbnail;
        this.playButton = playButton;
        this.titleText = titleText;
        this.artistText = artistText;
        this.durationText = durationText;

    }

    //**********************************************************************************************
    //
    //     FUNCTIONS
    //
    //**********************************************************************************************



    /**
     * SETTERS
     */

    public abstract void setViewModel(@Nullable FileInfoViewModel2 viewModel);

    /**
     * Takes the video model that fills mVideo; the annotation permits null.
     */
    public abstract void setItemVideo(@Nullable ItemVideo.Cloud video);

    @Nullable
    public FileInfoViewModel2 getViewModel() {
        return mViewModel;
    }

    @Nullable
    public ItemVideo.Cloud getItemVideo() {
        return mVideo;
    }
}
