package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The one view of footer_margin_player_control; SingleViewBinding2 binds it. The layout has no
 * variables.
 */
public abstract class SingleViewBindingBase extends ViewDataBinding {
    @NonNull
    public final View contentView;

    public SingleViewBindingBase(Object bindingComponent, View root, View contentView) {
        super(bindingComponent, root, 0);
        this.contentView = contentView;
    }
}
