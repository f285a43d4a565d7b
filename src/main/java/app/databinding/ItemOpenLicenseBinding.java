/*
 * Binds one open-source license entry. The OpenLicense supplies two string resource ids, which are
 * resolved through the root view's context, parsed as HTML and shown in the title and body text
 * views. Setting the license marks bit 1 and requests a rebind, and executeBindings redraws both
 * views on the first bind and after each license change.
 */
package app.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.OpenLicense;

public final class ItemOpenLicenseBinding extends OpenLicenseBinding {

    @Nullable
    public static final SparseIntArray viewIndexMap;
    // Flag bits: 1 = license, 2 = full rebind
    public long dirtyFlags;

    static {
        viewIndexMap = new SparseIntArray();
        // The header view has no binding expression and is only located by id, in slot 3 of the 4
        // slots.
        viewIndexMap.put(R.id.text_license_header, 3);
    }

    public ItemOpenLicenseBinding(@NonNull View view, @Nullable DataBindingComponent component) {
        this(view, component, ViewDataBinding.mapBindings(component, view, 4, (androidx.databinding.ViewDataBinding.IncludedLayouts)null, viewIndexMap));
    }

    private ItemOpenLicenseBinding(View view, DataBindingComponent component, Object[] bindings) {
        // Slot 2 becomes titleText and slot 1 bodyText.
        super(component, view, (TextView)bindings[2], (TextView)bindings[1]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        this.titleText.setTag((Object)null);
        this.bodyText.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        // Only variable id 45 is accepted; the license is stored here directly, then marked dirty,
        // announced and scheduled for rebind.
        if(45 != variableId) {
            handled = false;
        } else {
            this.license = (OpenLicense)variable;
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }

            this.notifyPropertyChanged(45);
            super.requestRebind();
        }

        return handled;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String message = null;
        String title = null;
        OpenLicense license = this.license;
        Spanned messageHtml = null;
        Spanned titleHtml = null;
        // Mask 3 covers both the license bit and the full-rebind bit.
        if((flags & 3L) != 0L) {
            // Both ids start at 0 and are replaced only when a license is bound.
            int titleRes = 0;
            int messageRes = 0;
            if(license != null) {
                messageRes = license.getMessageRes();
                titleRes = license.getTitleRes();
            }

            message = this.getRoot().getContext().getString(messageRes);
            title = this.getRoot().getContext().getString(titleRes);
            // Parsing as HTML lets markup inside the string resources show as styled Spanned text
            // instead of literal tags.
            messageHtml = HtmlCompat.fromHtml(message, 63);
            titleHtml = HtmlCompat.fromHtml(title, 63);
        }

        if((flags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, titleHtml);
            TextViewBindingAdapter.setText(this.bodyText, messageHtml);
        }

    }
}
