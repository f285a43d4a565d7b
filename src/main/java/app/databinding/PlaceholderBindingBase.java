/*
 * Binding base with no variables, views or observable slots; it only forwards its arguments.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlaceholderBindingBase extends ViewDataBinding
{
    public PlaceholderBindingBase(final Object o, final View view) {
        super(o, view, 0);
    }
}
