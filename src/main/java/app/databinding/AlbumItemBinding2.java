package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.model.ItemAlbum;
import jp.alvono.recmusic.ui.viewmodel.ItemOfflineAlbumViewModel;

/**
 * Layout binding for an album row with three images and three texts. It observes no fields, so the
 * count passed up is 0.
 */
public abstract class AlbumItemBinding2 extends ViewDataBinding {

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final ImageView thirdImage;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @Bindable
    public ItemAlbum album;
    @Bindable
    public ItemOfflineAlbumViewModel viewModel;

    /**
     * The root view comes first and _ui comes last, which is the reverse of the other bindings.
     * Subclasses must pass the arguments in this order.
     */
    public AlbumItemBinding2(View _root, ImageView imageView, ImageView imageView2, ImageView imageView3, TextView textView, TextView textView2, TextView textView3, ConstraintLayout constraintLayout, Object _ui) {
        super(_ui, _root, 0);

        this.firstImage = imageView;


        this.layout = constraintLayout;


        this.secondImage = imageView2;


        this.thirdImage = imageView3;


        this.firstText = textView;


        this.secondText = textView2;


        this.thirdText = textView3;
    }



    public abstract void setAlbum(@Nullable ItemAlbum album); // setter method
    public abstract void setViewModel(@Nullable ItemOfflineAlbumViewModel viewModel); // setter method
}
