/*
 * Binds a detail toolbar to a TitleHeaderViewModel. Observable icon resources, a title and a
 * LiveData float drive two image buttons, the title text, and the alpha of both the title and the
 * divider. One shared click listener forwards clicks on either button to the view model. Dirty
 * bits 0x1 to 0x8 match registration slots 0 to 3 (left icon, title, right icon, progress), 0x10
 * marks a new view model and 0x20 a full rebind. setViewModel or a field change sets bits and
 * requests a rebind, and executeBindings rereads only what those bits cover.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.viewmodel2.TitleHeaderViewModel;
import binding.ImageButtonBindings;
import binding.ViewBindings;
import jp.alvono.recmusic.BR;

public final class ToolbarDetailBinding extends ToolbarBinding {

    /**
     * Created on the first bind that has a model and reused after that; only its viewModel is
     * swapped.
     */
    public OnClickListenerImpl mViewClickListener;
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ToolbarDetailBinding(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
        // 5 slots and no includes or id map, so every view is found through its binding tag, with
        // the Toolbar root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private ToolbarDetailBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (View) bindings[1], (ImageButton) bindings[2], (ImageButton) bindings[4],
                (TextView) bindings[3], (Toolbar) bindings[0]);
        // The tags are cleared after mapBindings has used them.
        divider.setTag(null);
        navButton.setTag(null);
        actionButton.setTag(null);
        title.setTag(null);
        toolbar.setTag(null);
        this.setRootTag(root);
        // Leaves only the full-rebind bit 0x20 set in place of the all-ones start value, then
        // schedules the first bind.
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        // Id 57 is the one setViewModel notifies; any other id is left unhandled.
        if (57 == variableId) {
            setViewModel((TitleHeaderViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final void setViewModel(@Nullable final TitleHeaderViewModel navigation) {
        // Registrations from an earlier model are replaced on the next executeBindings, since 0x10
        // is in every mask.
        this.navigation = navigation;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slots 0 to 2 hold ObservableFields registered with updateRegistration, and slot 3 holds
        // a LiveData registered with updateLiveDataRegistration. Slot n sets bit 1 << n, so a
        // title change is slot 1 and bit 0x2.
        switch (localFieldId) {
            case 0:
                return onChangeNavigationLeftIconRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1:
                return onChangeNavigationTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeNavigationRightIconRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3:
                return onChangeNavigationProgressLiveData((androidx.lifecycle.LiveData<java.lang.Float>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeNavigationLeftIconRes(androidx.databinding.ObservableField<java.lang.Integer> NavigationLeftIconRes, int fieldId) {
        // Only BR._all marks the field dirty; other ids return false. The next three handlers
        // follow the same rule.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNavigationTitle(androidx.databinding.ObservableField<java.lang.String> NavigationTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNavigationRightIconRes(androidx.databinding.ObservableField<java.lang.Integer> NavigationRightIconRes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNavigationProgressLiveData(androidx.lifecycle.LiveData<java.lang.Float> NavigationProgressLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing under the lock lets a change made during the view updates
            // schedule its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TitleHeaderViewModel navigation = this.navigation;
        OnClickListenerImpl navigationOnClickAndroidViewViewOnClickListener;
        int rightIconVisibility;
        int navigationLeftIconResGet;
        float navigationProgressLiveDataGet;
        String navigationTitleGet;
        int leftIconVisibility;
        int navigationRightIconResGet;

        // 0x3f covers the six bits used by the views. Each value is reread when its own bit, or
        // 0x10 or 0x20, is set.
        if ((dirtyFlags & 0x3fL) != 0L) {
            // Visibility and the click listener depend only on the model, so only bits 0x10 and
            // 0x20 decide whether they are recomputed.
            long navigationDirtyFlags = dirtyFlags & 0x30L;
            if (navigationDirtyFlags != 0L) {
                boolean navigationHasLeftIcon;
                boolean navigationHasRightIcon;
                if (navigation != null) {
                    navigationHasLeftIcon = navigation.getHasLeftIcon();
                    navigationOnClickAndroidViewViewOnClickListener = mViewClickListener;
                    if (navigationOnClickAndroidViewViewOnClickListener == null) {
                        navigationOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        mViewClickListener = navigationOnClickAndroidViewViewOnClickListener;
                    }
                    navigationOnClickAndroidViewViewOnClickListener.viewModel = navigation;
                    navigationHasRightIcon = navigation.getHasRightIcon();
                } else {
                    navigationHasRightIcon = false;
                    navigationHasLeftIcon = false;
                    navigationOnClickAndroidViewViewOnClickListener = null;
                }
                if (navigationDirtyFlags != 0L) {
                    dirtyFlags |= navigationHasLeftIcon ? 0x200L : 0x100L;
                }
                if ((dirtyFlags & 0x30L) != 0L) {
                    dirtyFlags |= navigationHasRightIcon ? 0x80L : 0x40L;
                }
                // A missing icon makes its button INVISIBLE, which, unlike GONE, keeps its space
                // in the toolbar. With a null model, both buttons are hidden.
                rightIconVisibility = View.INVISIBLE;
                if (navigationHasLeftIcon) {
                    leftIconVisibility = View.VISIBLE;
                } else {
                    leftIconVisibility = View.INVISIBLE;
                }
                if (navigationHasRightIcon) {
                    rightIconVisibility = View.VISIBLE;
                }
            } else {
                // These defaults are never applied, because the setters that use them also require
                // 0x30.
                rightIconVisibility = View.VISIBLE;
                leftIconVisibility = View.VISIBLE;
                navigationOnClickAndroidViewViewOnClickListener = null;
            }

            if ((dirtyFlags & 0x31L) != 0L) {
                ObservableField<Integer> NavigationLeftIconRes;
                if (navigation != null) {
                    NavigationLeftIconRes = navigation.getLeftIconRes();
                } else {
                    NavigationLeftIconRes = null;
                }
                // Ties slot 0 to the current left icon field, or drops it for a null model, so its
                // later changes arrive through onFieldChange.
                updateRegistration(0, NavigationLeftIconRes);
                // safeUnbox maps a null field or null content to 0.
                navigationLeftIconResGet = ViewDataBinding.safeUnbox(NavigationLeftIconRes != null ? NavigationLeftIconRes.get() : null);
            } else {
                navigationLeftIconResGet = 0;
            }

            if ((dirtyFlags & 0x32L) != 0L) {
                ObservableField<String> NavigationTitle;
                if (navigation != null) {
                    NavigationTitle = navigation.getTitle();
                } else {
                    NavigationTitle = null;
                }
                updateRegistration(1, NavigationTitle);
                if (NavigationTitle != null) {
                    navigationTitleGet = NavigationTitle.get();
                } else {
                    navigationTitleGet = null;
                }
            } else {
                navigationTitleGet = null;
            }

            if ((dirtyFlags & 0x34L) != 0L) {
                ObservableField<Integer> NavigationRightIconRes;
                if (navigation != null) {
                    NavigationRightIconRes = navigation.getRightIconRes();
                } else {
                    NavigationRightIconRes = null;
                }
                updateRegistration(2, NavigationRightIconRes);
                navigationRightIconResGet = ViewDataBinding.safeUnbox(NavigationRightIconRes != null ? NavigationRightIconRes.get() : null);
            } else {
                navigationRightIconResGet = 0;
            }

            if ((dirtyFlags & 0x38L) != 0L) {
                LiveData<Float> NavigationProgressLiveData;
                if (navigation != null) {
                    NavigationProgressLiveData = navigation.getProgressLiveData();
                } else {
                    NavigationProgressLiveData = null;
                }
                updateLiveDataRegistration(3, NavigationProgressLiveData);
                // A null progress LiveData or value unboxes to 0.0, which makes the title and
                // divider fully transparent.
                navigationProgressLiveDataGet = ViewDataBinding.safeUnbox(NavigationProgressLiveData != null ? NavigationProgressLiveData.getValue() : null);
            } else {
                navigationProgressLiveDataGet = 0.0F;
            }
        } else {
            // Nothing is dirty, and each setter below is skipped by its mask, so none of these
            // defaults is applied.
            rightIconVisibility = View.VISIBLE;
            leftIconVisibility = View.VISIBLE;
            navigationOnClickAndroidViewViewOnClickListener = null;
            navigationLeftIconResGet = 0;
            navigationTitleGet = null;
            navigationRightIconResGet = 0;
            navigationProgressLiveDataGet = 0.0F;
        }
        if ((dirtyFlags & 0x38L) != 0L) {
            // View.setAlpha exists from API 11 (HONEYCOMB) on. For example, a progress of 0.25
            // shows the title and divider at a quarter opacity.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                divider.setAlpha(navigationProgressLiveDataGet);
                title.setAlpha(navigationProgressLiveDataGet);
            }
        }
        if ((dirtyFlags & 0x30L) != 0L) {
            // Both buttons get the same listener, which passes the clicked view to the view model.
            ViewBindings.setOnClick(navButton, navigationOnClickAndroidViewViewOnClickListener);
            navButton.setVisibility(leftIconVisibility);
            ViewBindings.setOnClick(actionButton, navigationOnClickAndroidViewViewOnClickListener);
            actionButton.setVisibility(rightIconVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            ImageButtonBindings.setImageSrc(navButton, navigationLeftIconResGet);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            ImageButtonBindings.setImageSrc(actionButton, navigationRightIconResGet);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            TextViewBindingAdapter.setText(title, navigationTitleGet);
        }
    }

    /**
     * Its viewModel is assigned before the listener is attached, and onClick dereferences it. With
     * a null model, null is attached in its place.
     */
    public static final class OnClickListenerImpl implements android.view.View.OnClickListener {
        public TitleHeaderViewModel viewModel;

        @Override
        public final void onClick(android.view.View arg0) {
            this.viewModel.onClick(arg0);
        }
    }

    /**
     * Returns the model held in navigation, the field that setViewModel writes.
     */
    @Nullable
    public TitleHeaderViewModel getViewModel() {
        return navigation;
    }
}
