/*
 * Exposes a terms-of-service agreement screen: accept, decline, terms and privacy buttons, an
 * agreement checkbox and a nested playback controls binding. Two bindable values, the view model
 * and an ObservableField<Boolean> agreement flag, are set by subclass implementations of
 * setViewModel and setAgreed.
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

import jp.alvono.recmusic.ui.viewmodel.AgreementTermsOfServiceViewModel;

public abstract class TermsAgreementBinding extends ViewDataBinding {

  @NonNull
  public final Button acceptButton;
  @NonNull
  public final AppCompatCheckBox agreeCheckBox;
  @NonNull
  public final Button declineButton;
  @NonNull
  public final Button termsButton;
  @NonNull
  public final Button privacyButton;
  @NonNull
  public final PlaybackControlsBinding playbackControls;
  @Bindable
  public AgreementTermsOfServiceViewModel mViewModel;
  /**
   * This flag is observable, so a subclass can register it in one of the two field slots reserved
   * below and have flag changes trigger rebinds.
   */
  @Bindable
  public ObservableField<Boolean> mAgreed;

  public TermsAgreementBinding(Object _bindingComponent, View _root,
      Button acceptButton, AppCompatCheckBox agreeCheckBox, Button declineButton,
      Button termsButton, Button privacyButton, PlaybackControlsBinding playbackControls) {
    // Two observed field slots are reserved for the subclass.
    super(_bindingComponent, _root, 2);
    this.acceptButton = acceptButton;
    this.agreeCheckBox = agreeCheckBox;
    this.declineButton = declineButton;
    this.termsButton = termsButton;
    this.privacyButton = privacyButton;
    this.playbackControls = playbackControls;
  }

  public abstract void setViewModel(@Nullable AgreementTermsOfServiceViewModel viewModel);

  public abstract void setAgreed(@Nullable ObservableField<Boolean> agreed);

    @Nullable
    public jp.alvono.recmusic.ui.viewmodel.AgreementTermsOfServiceViewModel getViewModel() {
        return mViewModel;
    }
}
