/*
 * Base binding for the privacy-policy agreement screen. It holds final references to the close
 * button, the agree checkbox, the privacy, terms and submit buttons, and the nested toolbar
 * binding. It also has two bindable slots: an ObservableField flag and a view model. Subclasses
 * must implement setIsChecked and setVm, which are the entry points for filling those slots.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.ui.viewmodel.AgreementPrivacyPolicyViewModel;

public abstract class AgreementPrivacyPolicyBinding extends ViewDataBinding {
  @NonNull
  public final Button closeButton;

  @NonNull
  public final AppCompatCheckBox agreeCheckBox;

  @NonNull
  public final Button privacyButton;

  @NonNull
  public final Button termsButton;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final PlaybackControlsBinding toolbar;

  @Bindable
  public ObservableField<Boolean> mAgreedFlag;

  @Bindable
  public AgreementPrivacyPolicyViewModel mViewModel;

  public AgreementPrivacyPolicyBinding(Object _bindingComponent, View _root,
      Button closeButton, AppCompatCheckBox agreeCheckBox, Button privacyButton, Button termsButton,
      Button submitButton, PlaybackControlsBinding toolbar) {
    // The 2 is the ViewDataBinding local field count, the number of observable sources a subclass
    // may watch, such as the ObservableField flag.
    super(_bindingComponent, _root, 2);
    this.closeButton = closeButton;
    this.agreeCheckBox = agreeCheckBox;
    this.privacyButton = privacyButton;
    this.termsButton = termsButton;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
  }

  public abstract void setIsChecked(@Nullable ObservableField<Boolean> agreedFlag);

  public abstract void setVm(@Nullable AgreementPrivacyPolicyViewModel viewModel);
}
