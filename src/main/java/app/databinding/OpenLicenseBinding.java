/*
 * Base binding for an open-source license entry, with title and body text views and a bindable
 * OpenLicense field; it declares no setter and reserves no observable field slot.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.model.OpenLicense;

public abstract class OpenLicenseBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView bodyText;

  @Bindable
  public OpenLicense license;

  public OpenLicenseBinding(Object _bindingComponent, View _root,
      TextView titleText, TextView bodyText) {
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.bodyText = bodyText;
  }
}
