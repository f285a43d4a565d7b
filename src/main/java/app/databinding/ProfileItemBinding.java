/*
 * Pairs a bezel image and a name text with one bindable profile and reserves no observable field
 * slots, so updates go through the abstract setProfile.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ProfileItemBinding extends androidx.databinding.ViewDataBinding {

    public ProfileItemBinding(Object _bindingComponent, View _root,
                              jp.alvono.recmusic.ui.view.BezelImageView avatar, android.widget.TextView name) {
        super(_bindingComponent, _root, 0);
        this.avatar = avatar;
        this.name = name;
    }

    public abstract void setProfile(@Nullable jp.alvono.recmusic.model.Profile profile);

    /**
     * Public field; assigning it directly skips setProfile and requests no rebind.
     */
    @Bindable public jp.alvono.recmusic.model.Profile profile;
    @NonNull
    public final jp.alvono.recmusic.ui.view.BezelImageView avatar;

    @NonNull
    public final android.widget.TextView name;
}
