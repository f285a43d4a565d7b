/*
 * Binds a home banner row to a banner item and its view model: the item's image URL is loaded into
 * the banner image with Glide, and a tap on the root layout posts the current item to the view
 * model's banner click event. Each setter ORs its own dirty bit, 1 for the item and 2 for the view
 * model, and requests a rebind. executeBindings takes and clears the flags under the monitor and
 * updates only the views those bits affect. The click handler reads the fields when tapped, so it
 * uses the item and view model that are current at that moment.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.ViewBindings;
import callback.ClickCallback;
import app.event.Event;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import image.ImageKey;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.HomeItemBanner;
import jp.alvono.recmusic.ui.viewmodel.HomeItemBannerViewModel;

public final class HomeItemBannerBinding2 extends HomeItemBannerBinding implements ClickCallback.ClickHandler {

    @Nullable
    public final ClickCallback mCallback1;
    /**
     * Bit 4 means invalidate-all; it is the value invalidateAll assigns.
     */
    public long mDirtyFlags = -1L;

    public HomeItemBannerBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private HomeItemBannerBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (ConstraintLayout) bindings[0]);
        this.bannerImage.setTag((Object) null);
        this.rootLayout.setTag((Object) null);
        setRootTag(root);
        // Source id 1 identifies this callback in onClick; there is only one source, so
        // sourceId is not inspected.
        this.mCallback1 = new ClickCallback(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 4, which both the image mask 0x5 and the click check include, so the
            // first pass loads the image and attaches the callback.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (30 == variableId) {
            setItemBanner((HomeItemBanner) variable);
        } else if (57 == variableId) {
            setViewModel((HomeItemBannerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItemBanner(@Nullable HomeItemBanner item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable HomeItemBannerViewModel itemViewModel) {
        this.mItemViewModel = itemViewModel;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeItemBanner item = mItem;
        String itemItemsImageUrl1 = null;

        // 0x5 matches a new item or invalidate-all; a view-model change alone (0x2) does not
        // reload the image. With a null item the URL is null, and since placeholder and error are
        // the same drawable, the no-image banner is shown.
        if ((dirtyFlags & 0x5L) != 0) {

                if (item != null) {
                    itemItemsImageUrl1 = item.getImageUrl();
                }

                ImageView bannerImage = this.bannerImage;
                RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(bannerImage.getContext()).asDrawable();
                request.load(itemItemsImageUrl1);
                // placeholder and error image are both the "no image" banner
                request.placeholder(R.drawable.ic_banner_noimage).error(R.drawable.ic_banner_noimage).signature(new ImageKey("BANNER")).centerCrop()
                        .into(bannerImage);
        }
        // The callback object never changes, so it is attached only on a full invalidate.
        if ((dirtyFlags & 4L) != 0) {
            ViewBindings.setOnClick(this.rootLayout, mCallback1);
        }
    }

    @Override
    public void onClick(int sourceId , android.view.View callbackArg_0) {
        // item
        HomeItemBanner item = mItem;
        // itemViewModel
        HomeItemBannerViewModel itemViewModel = mItemViewModel;
        // itemViewModel != null
        boolean itemViewModelJavaLangObjectNull = false;

        itemViewModelJavaLangObjectNull = (itemViewModel) != (null);
        if (itemViewModelJavaLangObjectNull) {
            // The item may be null here; the event is posted whenever a view model is set, and
            // nothing happens without one.
            itemViewModel.bannerClickEvent.setValue(new Event<>(item));
        }
    }
}
