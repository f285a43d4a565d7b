/*
 * Declares the abstract binding for a profile layout. It holds the avatar, name and title views
 * plus two bindable variables, a Profile and a UserProfileDetailViewModel. The setters for those
 * variables are left to a subclass, which tracks their changes and updates the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.model.Profile;
import jp.alvono.recmusic.ui.view.BezelImageView;
import app.viewmodel2.UserProfileDetailViewModel;

public abstract class ProfileBinding3 extends ViewDataBinding {

    @NonNull
    public final BezelImageView avatarView;

    @NonNull
    public final AppCompatTextView nameView;

    @NonNull
    public final TextView titleView;

    @Bindable
    public UserProfileDetailViewModel viewModel;

    @Bindable
    public Profile profile;

    public ProfileBinding3(
            final Object _bindingComponent,
            final View _root,
            final BezelImageView avatarView,
            final AppCompatTextView nameView,
            final TextView titleView
    ) {
        // The last argument tells ViewDataBinding to reserve one local observable-field slot for
        // the subclass.
        super(_bindingComponent, _root, 1);

        this.avatarView = avatarView;
        this.nameView = nameView;
        this.titleView = titleView;
    }

    public abstract void setProfile(@Nullable Profile profile);

    public abstract void setViewModel(@Nullable UserProfileDetailViewModel viewModel);

    @Nullable
    public Profile getProfile() {
        return profile;
    }

    @Nullable
    public UserProfileDetailViewModel getViewModel() {
        return viewModel;
    }
}
