/*
 * Abstract binding for a home-screen banner: a banner ImageView inside a ConstraintLayout, bound
 * to a HomeItemBanner item and a HomeItemBannerViewModel. Subclasses store these through
 * setItemBanner and setViewModel, and the matching getters read them back.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.model.HomeItemBanner;
import jp.alvono.recmusic.ui.viewmodel.HomeItemBannerViewModel;

public abstract class HomeItemBannerBinding extends ViewDataBinding {

    //**********************************************************************************************
    //
    //     FIELDS
    //
    //**********************************************************************************************

    @NonNull
    public final ImageView bannerImage;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Read back through getItemBanner; its setter is setItemBanner, not a name that matches the
     * field.
     */
    @Bindable
    public HomeItemBanner mItem;
    /**
     * Read back through getViewModel.
     */
    @Bindable
    public HomeItemBannerViewModel mItemViewModel;




    public HomeItemBannerBinding(Object bindingComponent,
                                 View root,
                                 ImageView bannerImage,
                                 ConstraintLayout rootLayout) {

        // No observable local-field slots are reserved for this layout.
        super(bindingComponent, root, 0);

        this.bannerImage = bannerImage;
        this.rootLayout = rootLayout;

    }

    public abstract void setItemBanner(@Nullable HomeItemBanner item);

    public abstract void setViewModel(@Nullable HomeItemBannerViewModel itemViewModel);

    /**
     * Returns mItemViewModel, or null if nothing has been assigned.
     */
    @Nullable
    public HomeItemBannerViewModel getViewModel() {
        return mItemViewModel;
    }

    @Nullable
    public HomeItemBanner getItemBanner() {
        return mItem;
    }
}
