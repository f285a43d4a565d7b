/*
 * Holds a row with an icon, an arrow, two checkable image toggles and four texts, bound to three
 * inputs: a flag, a label string and a music item model. Each input has an abstract setter backed
 * by a public field whose name differs from the setter's. Getters exist for the flag and the model
 * but not for the label, and four observable slots are reserved.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ToggleRowBinding extends androidx.databinding.ViewDataBinding {

    public ToggleRowBinding(Object _bindingComponent, View _root,
                            android.widget.ImageView icon, android.widget.ImageView arrow, jp.alvono.recmusic.ui.view.CheckableImageView firstToggle,
                            jp.alvono.recmusic.ui.view.CheckableImageView secondToggle, android.widget.TextView primaryText,
                            android.widget.TextView secondaryText, android.widget.TextView hint, android.widget.TextView footer) {
        super(_bindingComponent, _root, 4);
        this.icon = icon;
        this.arrow = arrow;
        this.firstToggle = firstToggle;
        this.secondToggle = secondToggle;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.hint = hint;
        this.footer = footer;
    }

    /**
     * Backed by mSelected, which getShowArtistName reads.
     */
    public abstract void setShowArtistName(@Nullable java.lang.Boolean selected);

    /**
     * Boxed, so null is possible and distinct from false.
     */
    @Bindable public java.lang.Boolean mSelected;
    /**
     * Backed by mLabel; no getter reads it back, so callers use the field.
     */
    public abstract void setTrackNumber(@Nullable java.lang.String label);

    @Bindable public java.lang.String mLabel;
    public abstract void setViewModel(@Nullable app.viewmodel2.ItemMusicViewModel2 viewModel);

    @Bindable public app.viewmodel2.ItemMusicViewModel2 mViewModel;
    @NonNull
    public final android.widget.ImageView icon;

    @NonNull
    public final android.widget.ImageView arrow;

    @NonNull
    public final jp.alvono.recmusic.ui.view.CheckableImageView firstToggle;

    @NonNull
    public final jp.alvono.recmusic.ui.view.CheckableImageView secondToggle;

    @NonNull
    public final android.widget.TextView primaryText;

    @NonNull
    public final android.widget.TextView secondaryText;

    @NonNull
    public final android.widget.TextView hint;

    @NonNull
    public final android.widget.TextView footer;

    @Nullable
    public java.lang.Boolean getShowArtistName() {
        // Returns mSelected, which is null until a value is stored.
        return mSelected;
    }

    @Nullable
    public app.viewmodel2.ItemMusicViewModel2 getViewModel() {
        return mViewModel;
    }
}
