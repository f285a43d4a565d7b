/*
 * Binds a video list row to a single view model: video texts and thumbnail, a tieupName label, and
 * the visibility of control views driven by the favorite flag and the downloaded state. Two
 * ObservableFields and one LiveData on the view model each own a local field slot. Their changes,
 * and setViewModel, set dirty bits that executeBindings consumes to refresh only the affected
 * views. A click anywhere on the row flips the favorite flag and then posts the current video as
 * an Event to either the result or the state LiveData, depending on the new flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import binding.ImageBindings;
import binding.ViewBindings;
import callback.ClickCallback;
import app.event.Event;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.ItemVideo;
import app.ui3.OutlineBindings;
import kotlin.jvm.internal.Intrinsics;
import app.viewmodel2.ItemVideoViewModel3;

public final class ItemVideoBinding3 extends PlayerControlsBinding5 implements ClickCallback.ClickHandler {

  /**
   * guideline_start and guideline_end have no tags, so they are found by id at slots 8 and 9.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.guideline_start, 8);
    sViewsWithIds.put(R.id.guideline_end, 9);
  }
  /**
   * Receives the row click callback on the full rebind.
   */
  @NonNull
  public final ConstraintLayout rootLayout;
  @Nullable
  public final ClickCallback callback;

  /**
   * Bits 0x1 tieupName, 0x2 isFavorite, 0x4 item video, 0x8 model and 0x10 full rebind; 0x20 and
   * up only record branches inside executeBindings.
   */
  public long mDirtyFlags = -1;

  public ItemVideoBinding3(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Ten slots: 0 is the root, 1 to 7 are tagged views and 8 to 9 are the guidelines.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private ItemVideoBinding3(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast pairs a tag slot with a superclass field, so reordering the layout's tags requires
    // changing these indexes.
    super(bindingComponent, root, (ImageView) bindings[3]
    , (ImageView) bindings[7]
    , (ImageView) bindings[2]
    , (LinearLayout) bindings[1]
    , (TextView) bindings[5]
    , (TextView) bindings[4]
    , (TextView) bindings[6]
    );
    this.previousButton.setTag(null);
    this.playButton.setTag(null);
    this.nextButton.setTag(null);
    this.controlsLayout.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleView.setTag(null);
    this.artistView.setTag(null);
    this.durationView.setTag(null);
    setRootTag(root);
    callback = new ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x10 is part of every mask tested in executeBindings, so this forces a full refresh.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 57, the view model, is accepted; any other id returns false.
    if (57 == variableId) {
      setViewModel((ItemVideoViewModel3) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setViewModel(@Nullable ItemVideoViewModel3 model) {
    this.model = model;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots 0 and 1 are ObservableFields registered with updateRegistration, and slot 2 is a
    // LiveData registered with updateLiveDataRegistration; the numbers must match those calls.
    switch (localFieldId) {
      case 0 :
        return onChangeModelTieupName((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeModelIsFavorite((ObservableField<Boolean>) object, fieldId);
      case 2 :
        return onChangeModelItemVideo((LiveData<ItemVideo.Cloud>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModelTieupName(ObservableField<String> ModelTieupName,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelIsFavorite(ObservableField<Boolean> ModelIsFavorite,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelItemVideo(LiveData<ItemVideo.Cloud> ModelItemVideo, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock lets a change that arrives during this pass trigger
      // another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int playButton1 = View.VISIBLE;
    int controlsLayout1 = View.VISIBLE;
    int durationView1 = View.VISIBLE;
    String modelItemVideoGetThumbnail = null;
    Boolean modelIsFavorite = null;
    String modelItemVideoGetArtistName = null;
    int previousButton1 = View.VISIBLE;
    boolean modelItemVideoIsDownloaded = false;
    String modelItemVideoGetVideoTitle = null;
    ObservableField<String> modelTieupNameField = null;
    ObservableField<Boolean> modelIsFavoriteField = null;
    LiveData<ItemVideo.Cloud> modelItemVideo = null;
    ItemVideoViewModel3 model1 = this.model;
    ItemVideo.Cloud modelItemVideoGetValue = null;
    boolean modelTieupNameIsEmpty = false;
    String modelTieupName = null;
    boolean modelIsFavoriteBoolean = false;

    // 0x1f means anything changed. Each inner block reads its source again and registers the slot
    // again, so the observers follow the current model.
    if (((dirtyFlags & 0x1fL) != 0)) {
        if (((dirtyFlags & 0x19L) != 0)) {
                if (model1 != null) {
                  modelTieupNameField = model1.getTieupName();
                }
                updateRegistration(0, modelTieupNameField);

                if (modelTieupNameField != null) {
                  modelTieupName = modelTieupNameField.get();
                }

                // A null name counts as not empty, so durationView stays visible with no text;
                // only an empty string hides it (GONE).
                if (modelTieupName != null) {
                  modelTieupNameIsEmpty = modelTieupName.isEmpty();
                }
            if((dirtyFlags & 0x19L) != 0) {
                if(modelTieupNameIsEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                durationView1 = ((modelTieupNameIsEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        if (((dirtyFlags & 0x1aL) != 0)) {
                if (model1 != null) {
                  modelIsFavoriteField = model1.isFavorite();
                }
                updateRegistration(1, modelIsFavoriteField);

                if (modelIsFavoriteField != null) {
                  modelIsFavorite = modelIsFavoriteField.get();
                }

                // A null favorite is treated as false. Example: true shows both playButton and
                // controlsLayout, while false removes controlsLayout (GONE) but keeps playButton's
                // space (INVISIBLE).
                modelIsFavoriteBoolean = ViewDataBinding.safeUnbox(modelIsFavorite);
            if((dirtyFlags & 0x1aL) != 0) {
                if(modelIsFavoriteBoolean) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
                controlsLayout1 = ((modelIsFavoriteBoolean) ? (View.VISIBLE) : (View.GONE));
                playButton1 = ((modelIsFavoriteBoolean) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        if (((dirtyFlags & 0x1cL) != 0)) {
                if (model1 != null) {
                  modelItemVideo = model1.getItemVideo();
                }
                updateLiveDataRegistration(2, modelItemVideo);

                if (modelItemVideo != null) {
                  modelItemVideoGetValue = modelItemVideo.getValue();
                }

            // A missing video leaves the texts and thumbnail null and downloaded false, which
            // hides previousButton.
            if (modelItemVideoGetValue != null) {
              modelItemVideoIsDownloaded = modelItemVideoGetValue.isDownloaded();
              modelItemVideoGetArtistName = modelItemVideoGetValue.getArtistName();
              modelItemVideoGetVideoTitle = modelItemVideoGetValue.getVideoTitle();
              modelItemVideoGetThumbnail = modelItemVideoGetValue.getThumbnail();
            }
            if((dirtyFlags & 0x1cL) != 0) {
                if(modelItemVideoIsDownloaded) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
                previousButton1 = ((modelItemVideoIsDownloaded) ? (View.VISIBLE) : (View.GONE));
        }
    }
    if ((dirtyFlags & 0x1cL) != 0) {
        this.previousButton.setVisibility(previousButton1);
        // nextButton receives the thumbnail; titleView gets the artist name and artistView the
        // video title.
        ImageBindings.setImageUrlVideoThumb(this.nextButton, modelItemVideoGetThumbnail);
        TextViewBindingAdapter.setText(this.titleView, modelItemVideoGetArtistName);
        TextViewBindingAdapter.setText(this.artistView, modelItemVideoGetVideoTitle);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
        this.playButton.setVisibility(playButton1);
        this.controlsLayout.setVisibility(controlsLayout1);
    }
    if ((dirtyFlags & 0x10L) != 0) {
                // The rounded outline and the click handler depend on no variable, so they are
                // applied only on the full rebind.
                float floatResourcesGetDimensionItemImageArtRadius = nextButton.getResources().getDimension(R.dimen.item_image_art_radius);
            OutlineBindings.applyRoundOutline(this.nextButton,floatResourcesGetDimensionItemImageArtRadius);
        ViewBindings.setOnClick(this.rootLayout, callback);
    }
    // 0x19 means tieupName or model changed, or a full rebind; the text and the visibility are
    // applied together.
    if ((dirtyFlags & 0x19L) != 0) {
        TextViewBindingAdapter.setText(this.durationView, modelTieupName);
        this.durationView.setVisibility(durationView1);
    }
  }

  @Override
  public final void onClick(int sourceId, View view) {
    ItemVideoViewModel3 model = this.model;

    if (model != null) {
        // toggle the favorite state, keeping null as it is
        ObservableField<Boolean> modelIsFavorite = model.isFavorite();
        Boolean modelIsFavoriteGetValue = modelIsFavorite.get();
        modelIsFavorite.set(modelIsFavoriteGetValue != null ? Boolean.valueOf(!modelIsFavoriteGetValue.booleanValue()) : null);

        // The branch reads the flag after the toggle. Example: false becomes true and posts to
        // getVideoResult, while true becomes false and posts to getVideoState; a null flag stays
        // null and also posts to getVideoState.
        if (Intrinsics.areEqual(model.isFavorite().get(), Boolean.TRUE)) {
                // The casts require these getters to return MutableLiveData, otherwise a
                // ClassCastException is thrown.
                MutableLiveData modelMutableVideoResult = (MutableLiveData) model.getVideoResult();
                Object modelMutableItemVideoGetValue = model.getItemVideo().getValue();
                // Throws when the video LiveData holds no value, after the favorite flag has
                // already been toggled.
                Intrinsics.checkNotNull(modelMutableItemVideoGetValue);
                modelMutableVideoResult.setValue(new Event<>(modelMutableItemVideoGetValue));
        }
        else {
                MutableLiveData modelMutableVideoState = (MutableLiveData) model.getVideoState();
                Object modelMutableItemVideoGetValue1 = model.getItemVideo().getValue();
                Intrinsics.checkNotNull(modelMutableItemVideoGetValue1);
                modelMutableVideoState.setValue(new Event<>(modelMutableItemVideoGetValue1));
        }
    }
  }

    @Nullable
    public ItemVideoViewModel3 getViewModel() {
        return model;
    }
}
