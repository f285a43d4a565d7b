/*
 * Binds a recommended playlist card made of an art image grid, a playlist image, two text views
 * and a root ConstraintLayout. The setters store the view model or the recommend item, set a dirty
 * bit and request a rebind. executeBindings then updates only the views whose bits are set. Clicks
 * on the root and on the playlist image go through two callbacks to different LiveData events on
 * the view model, and each event carries the current recommend item.
 */
package app.databinding;

import androidx.lifecycle.MutableLiveData;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import binding.ImageBindings;
import binding.ViewBindings;
import callback.ClickCallback;
import app.event.Event;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.ItemPlaylist;
import jp.alvono.recmusic.ui.view.GridImageView;
import jp.alvono.recmusic.ui.viewmodel.ItemCardRecommendViewModel;
import app.viewmodel2.CardImageProvider;

public final class RecommendPlaylistCardBinding extends ItemCardRecommendBinding implements ClickCallback.ClickHandler {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.image_art_layout, 5);
    }
    // views
    @NonNull
    public final GridImageView artLayout;
    @NonNull
    public final ImageView playlistArt;
    // click callbacks
    @Nullable
    public final ClickCallback playClickCallback;
    @Nullable
    public final ClickCallback addClickCallback;

    /**
     * The bits are 0x1 for the view model, 0x2 for the recommend item and 0x4 for the one-time
     * listener setup, and invalidateAll sets exactly 0x4.
     */
    public long dirtyFlags = -1;
    public RecommendPlaylistCardBinding(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Six slots are used: 0 is the root layout, 1 the art grid, 2 the playlist image, 3 and 4
        // the two text views given to the superclass, and 5 the CardView.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewIdMap));
    }

    private RecommendPlaylistCardBinding(View view, DataBindingComponent bindingComponent, Object[] params) {
        super(bindingComponent, view, (ConstraintLayout) params[0],
                (TextView) params[4], (TextView) params[3]);
        CardView cardView = (CardView) params[5];
        this.rootLayout.setTag(null);
        this.artLayout = (GridImageView) params[1];
        this.artLayout.setTag(null);
        this.playlistArt = (ImageView) params[2];
        this.playlistArt.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(view);
        // The ids 1 and 2 are what onClick switches on, so they must match its branches.
        playClickCallback = new ClickCallback(this, 2);
        addClickCallback = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (57 == variableId) {
            setViewModel((ItemCardRecommendViewModel) variable);
        } else if (37 == variableId) {
            setItemRecommend((ItemPlaylist.Recommend) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable ItemCardRecommendViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public final void setItemRecommend(@Nullable ItemPlaylist.Recommend Recommend) {
        this.recommend = Recommend;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        // For example, calling setItemRecommend alone leaves the flags at 0x2. Then 0x2 & 0x6 = 2
        // and 0x2 & 0x5 = 0, so the texts and grid paths update while the drawable loader and the
        // listeners are left unchanged.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ItemCardRecommendViewModel viewModel = this.viewModel;
        ItemPlaylist.Recommend recommend = this.recommend;
        java.lang.String subtitleViewJavaLangStringRecommendViewModel = null;
        java.lang.String subtitleViewJavaLangStringRecommendGe = null;
        CardImageProvider artLayoutAppViewmodel2CardImageProviderViewModel = null;
        List<java.lang.String> artLayoutJavaLangStringRecommendListImageUrls = null;

        // The mask 0x6 matches a recommend change or a full invalidate. A null recommend leaves
        // all three values null, and they are then passed on as null.
        if ((dirtyFlags & 0x6L) != 0) {
            if (recommend != null) {
                // read recommend.getPlaylistName()
                subtitleViewJavaLangStringRecommendViewModel = recommend.getPlaylistName();
                // read recommend.getImageUrls()
                artLayoutJavaLangStringRecommendListImageUrls = recommend.getImageUrls();
                // read recommend.getDescription()
                subtitleViewJavaLangStringRecommendGe = recommend.getDescription();
            }
        }
        // The mask 0x5 matches a view-model change or a full invalidate. Each pass wraps the model
        // in a new CardImageProvider, or uses null when the model is null.
        if ((dirtyFlags & 0x5L) != 0) {
                if (viewModel != null) {
                    artLayoutAppViewmodel2CardImageProviderViewModel = new CardImageProvider(viewModel);
                }
        }
        // Listeners are attached only on a pass after invalidateAll, not on every rebind. The root
        // gets callback id 1 and the playlist image gets id 2.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindings.setOnClick(this.rootLayout, addClickCallback);
            ViewBindings.setOnClick(this.playlistArt, playClickCallback);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ImageBindings.setGridImagePaths(this.artLayout, artLayoutJavaLangStringRecommendListImageUrls);
            // titleView receives the description, and subtitleView receives the playlist name.
            TextViewBindingAdapter.setText(this.titleView, subtitleViewJavaLangStringRecommendGe);
            TextViewBindingAdapter.setText(this.subtitleView, subtitleViewJavaLangStringRecommendViewModel);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.artLayout.setDrawableLoader(artLayoutAppViewmodel2CardImageProviderViewModel);
        }
    }

    // 1: card clicked, 2: playlist image clicked
    @Override
    public final void onClick(int sourceId, View view) {
        // Id 1 posts to getRecommendPlaylistEvent and id 2 posts to
        // getRecommendPlaylistActionEvent, and any other id does nothing.
        if (sourceId != 1) {
            if (sourceId == 2) {
                ItemCardRecommendViewModel viewModel = this.viewModel;
                ItemPlaylist.Recommend recommend = this.recommend;
                // The getter's result is cast to MutableLiveData so that setValue can be called,
                // and LiveData.setValue must run on the main thread. A null recommend is still
                // wrapped.
                if (viewModel != null) {
                    ((MutableLiveData<Event<ItemPlaylist.Recommend>>) viewModel.getRecommendPlaylistActionEvent()).setValue(new Event<>(recommend));
                }
            }
        } else {
            ItemCardRecommendViewModel viewModel = this.viewModel;
            ItemPlaylist.Recommend recommend = this.recommend;
            if (viewModel != null) {
                ((MutableLiveData<Event<ItemPlaylist.Recommend>>) viewModel.getRecommendPlaylistEvent()).setValue(new Event<>(recommend));
            }
        }
    }

    @Nullable
    public ItemCardRecommendViewModel getViewModel() {
        return viewModel;
    }
}
