/*
 * Binds a toolbar for a playlist detail screen: back and menu image buttons, a title text and a
 * divider. Two variables drive it: a published flag (id 27) and a title header view model (id 57).
 * The view model supplies observable fields for the left icon, title and right icon, plus a
 * LiveData for progress, and each is registered in its own slot. Every change sets one bit in
 * dirtyFlags, and executeBindings uses masks of those bits to recompute and write only the
 * affected values. Both buttons share one click listener that forwards to the view model.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import jp.alvono.recmusic.R;

import app.viewmodel2.TitleHeaderViewModel;
import binding.ImageButtonBindings;
import binding.ViewBindings;

public final class ToolbarMyPlaylistDetailBinding extends ToolbarActionBinding {
    /**
     * Reused across passes; only its model field is replaced.
     */
    public PlayerClickListener playerClickListener;
    /**
     * Bits: 1 left icon, 2 title, 4 right icon, 8 progress, 16 published flag, 32 view model
     * replaced, 64 full invalidate. It starts with all bits set until the constructor's
     * invalidateAll.
     */
    public long dirtyFlags = -1;

    public static final class PlayerClickListener implements View.OnClickListener {
        /**
         * Set only when a view model exists; otherwise the buttons get a null listener, which is
         * why onClick has no null check.
         */
        public TitleHeaderViewModel model;

        @Override
        public void onClick(View view) {
            // The clicked view is passed on, so the view model can tell the back and menu buttons
            // apart.
            this.model.onClick(view);
        }
    }

    public ToolbarMyPlaylistDetailBinding(@NonNull View rootView, @Nullable DataBindingComponent bindingComponent) {
        // Five slots with no includes: 0 the toolbar root, 1 the divider, 2 the back button, 3 the
        // title text, 4 the menu button.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 5, null, null));
    }

    private ToolbarMyPlaylistDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView, Object[] bindings) {
        super(bindingComponent, rootView, (View) bindings[1], (ImageButton) bindings[2], (ImageButton) bindings[4], (TextView) bindings[3], (Toolbar) bindings[0]);
        super.divider.setTag(null);
        super.backButton.setTag(null);
        super.menuButton.setTag(null);
        this.titleText.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Accepts ids 27 and 57; any other id returns false.
        if (27 == variableId) {
            setIsPublished((Boolean) value);
        } else if (57 != variableId) {
            return false;
        } else {
            setViewModel((TitleHeaderViewModel) value);
        }
        return true;
    }

    @Override
    public void setIsPublished(@Nullable Boolean isPublished) {
        // The published flag is stored in showToolbar and only affects the title's right-hand
        // drawable.
        this.showToolbar = isPublished;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable TitleHeaderViewModel titleHeaderViewModel) {
        this.viewModel = titleHeaderViewModel;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids match the registration slots in executeBindings: 0 left icon, 1 title, 2 right
        // icon, 3 progress.
        if (localFieldId == 0) {
            return onChangeLeftIconRes((ObservableField) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeTitle((ObservableField) object, fieldId);
        }
        if (localFieldId == 2) {
            return onChangeRightIconRes((ObservableField) object, fieldId);
        }
        if (localFieldId != 3) {
            return false;
        }
        return onChangeProgress((LiveData) object, fieldId);
    }

    private boolean onChangeLeftIconRes(ObservableField observableField, int i) {
        // Only field id 0 marks the binding dirty.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeTitle(ObservableField observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeRightIconRes(ObservableField observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeProgress(LiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing under the lock keeps bits set during the pass for the next one.
            this.dirtyFlags = 0;
        }
        Boolean bool = this.showToolbar;
        TitleHeaderViewModel titleHeaderViewModel = this.viewModel;
        // Mask 80 is bit 16 (published flag) plus bit 64 (full invalidate).
        long toolbarFlags = dirtyFlags & 80;
        Drawable drawable;
        if (toolbarFlags != 0) {
            boolean safeUnbox = ViewDataBinding.safeUnbox(bool);
            if (toolbarFlags != 0) {
                dirtyFlags |= safeUnbox ? 1024 : 512;
            }
            // A null flag unboxes to false. Example: with isPublished false or unset, the key
            // drawable goes on the title's right; with true, it is removed.
            drawable = safeUnbox ? null : AppCompatResources.getDrawable(this.titleText.getContext(), R.drawable.ic_key_vector);
        } else {
            drawable = null;
        }
        float progress = 0.0f;
        PlayerClickListener playerClickListener;
        int menuVisibility;
        int leftIconRes;
        String titleString;
        int backVisibility;
        int rightIconRes;
        // Mask 111 is every bit except 16, that is, any change touching the view model.
        if ((dirtyFlags & 111) != 0) {
            // Mask 96 is bit 32 (view model replaced) plus bit 64 (full invalidate).
            long viewModelFlags = dirtyFlags & 96;
            if (viewModelFlags != 0) {
                boolean hasLeftIcon;
                boolean hasRightIcon;
                if (titleHeaderViewModel != null) {
                    hasLeftIcon = titleHeaderViewModel.getHasLeftIcon();
                    playerClickListener = this.playerClickListener;
                    if (playerClickListener == null) {
                        playerClickListener = new PlayerClickListener();
                        this.playerClickListener = playerClickListener;
                    }
                    playerClickListener.model = titleHeaderViewModel;
                    hasRightIcon = titleHeaderViewModel.getHasRightIcon();
                } else {
                    hasRightIcon = false;
                    hasLeftIcon = false;
                    playerClickListener = null;
                }
                if (viewModelFlags != 0) {
                    dirtyFlags |= hasLeftIcon ? 4096 : 2048;
                }
                if ((dirtyFlags & 96) != 0) {
                    dirtyFlags |= hasRightIcon ? 256 : 128;
                }
                menuVisibility = View.INVISIBLE;
                backVisibility = hasLeftIcon ? View.VISIBLE : View.INVISIBLE;
                if (hasRightIcon) {
                    menuVisibility = View.VISIBLE;
                }
            } else {
                // These defaults are never written, since visibility is applied only when bits 96
                // are set.
                menuVisibility = View.VISIBLE;
                backVisibility = View.VISIBLE;
                playerClickListener = null;
            }
            if ((dirtyFlags & 97) != 0) {
                ObservableField<Integer> observableField;
                if (titleHeaderViewModel != null) {
                    observableField = titleHeaderViewModel.getLeftIconRes();
                } else {
                    observableField = null;
                }
                // Slot 0 now observes the current left-icon field; passing null stops observing
                // once the view model is gone.
                updateRegistration(0, observableField);
                // A missing field or value unboxes to 0.
                leftIconRes = ViewDataBinding.safeUnbox(observableField != null ? observableField.get() : null);
            } else {
                leftIconRes = 0;
            }
            if ((dirtyFlags & 98) != 0) {
                ObservableField<String> observableField2;
                if (titleHeaderViewModel != null) {
                    observableField2 = titleHeaderViewModel.getTitle();
                } else {
                    observableField2 = null;
                }
                updateRegistration(1, observableField2);
                if (observableField2 != null) {
                    titleString = observableField2.get();
                } else {
                    titleString = null;
                }
            } else {
                titleString = null;
            }
            if ((dirtyFlags & 100) != 0) {
                ObservableField<Integer> observableField3;
                if (titleHeaderViewModel != null) {
                    observableField3 = titleHeaderViewModel.getRightIconRes();
                } else {
                    observableField3 = null;
                }
                updateRegistration(2, observableField3);
                rightIconRes = ViewDataBinding.safeUnbox(observableField3 != null ? observableField3.get() : null);
            } else {
                rightIconRes = 0;
            }
            if ((dirtyFlags & 104) != 0) {
                LiveData liveData;
                if (titleHeaderViewModel != null) {
                    liveData = titleHeaderViewModel.getProgressLiveData();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(3, liveData);
                // A null progress unboxes to 0, which makes the divider and title fully
                // transparent. Example: a progress of 0.5 draws both at half opacity.
                progress = ViewDataBinding.safeUnbox(liveData != null ? (Float) liveData.getValue() : null);
            }
        } else {
            progress = 0.0f;
            rightIconRes = 0;
            playerClickListener = null;
            leftIconRes = 0;
            menuVisibility = View.VISIBLE;
            backVisibility = View.VISIBLE;
            titleString = null;
        }
        // Mask 104 is bits 8, 32 and 64; the SDK check guards setAlpha, which needs API 11.
        if ((104 & dirtyFlags) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.divider.setAlpha(progress);
            this.titleText.setAlpha(progress);
        }
        // Both buttons get the shared listener and their visibility only when the view model was
        // replaced or everything was invalidated.
        if ((dirtyFlags & 96) != 0) {
            ViewBindings.setOnClick(super.backButton, playerClickListener);
            super.backButton.setVisibility(backVisibility);
            ViewBindings.setOnClick(super.menuButton, playerClickListener);
            super.menuButton.setVisibility(menuVisibility);
        }
        if ((97 & dirtyFlags) != 0) {
            // Only bits 1, 32 and 64 refresh the back icon, so a title change alone leaves it
            // untouched.
            ImageButtonBindings.setImageSrc(super.backButton, leftIconRes);
        }
        if ((dirtyFlags & 100) != 0) {
            ImageButtonBindings.setImageSrc(super.menuButton, rightIconRes);
        }
        if ((dirtyFlags & 98) != 0) {
            // The title is null when there is no view model or title field.
            TextViewBindingAdapter.setText(this.titleText, titleString);
        }
        if ((dirtyFlags & 80) != 0) {
            TextViewBindingAdapter.setDrawableRight(this.titleText, drawable);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 64 lies in every mask used by executeBindings, so the next pass writes all
            // views.
            this.dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that the setters use.
            return this.dirtyFlags != 0;
        }
    }
}
