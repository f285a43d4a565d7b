/*
 * Base binding for the launch screen with no views or variables; subclasses implement
 * clearBindings.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LaunchActivityBinding extends ViewDataBinding {

  public LaunchActivityBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }

  public abstract void clearBindings();
}
