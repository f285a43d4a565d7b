/*
 * Exposes a controls layout made of six image views, two text views and a root layout, bound to an
 * ItemCardAlbumViewModel2 held in mControls. Subclasses implement setViewModel and the rebinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.ItemCardAlbumViewModel2;

public abstract class PlayerControlsBinding3 extends ViewDataBinding {

  @NonNull
  public final ImageView firstImage;
  @NonNull
  public final ConstraintLayout controlsRoot;
  @NonNull
  public final ImageView secondImage;
  @NonNull
  public final ImageView thirdImage;
  @NonNull
  public final ImageView imageNewArrival;
  @NonNull
  public final ImageView fifthImage;
  @NonNull
  public final ImageView sixthImage;
  @NonNull
  public final TextView firstText;
  @NonNull
  public final TextView secondText;
  /**
   * getViewModel reads this field, so the view model setter and getter work on mControls even
   * though the field name differs from theirs.
   */
  @Bindable
  public ItemCardAlbumViewModel2 mControls;

  /**
   * Each view comes from the subclass's slot mapping and is stored once. All are final, so they
   * stay the same for the life of the binding.
   */
  public PlayerControlsBinding3(Object _bindingComponent, View _root,
      ImageView firstImage, ConstraintLayout controlsRoot, ImageView secondImage,
      ImageView thirdImage, ImageView imageNewArrival, ImageView fifthImage, ImageView sixthImage,
      TextView firstText, TextView secondText) {
    // One observed field slot is reserved for the subclass.
    super(_bindingComponent, _root, 1);
    this.firstImage = firstImage;
    this.controlsRoot = controlsRoot;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.imageNewArrival = imageNewArrival;
    this.fifthImage = fifthImage;
    this.sixthImage = sixthImage;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  public abstract void setViewModel(@Nullable ItemCardAlbumViewModel2 controls);

    @Nullable
    public ItemCardAlbumViewModel2 getViewModel() {
        return mControls;
    }
}
