/*
 * Binds a footer row to a FooterResultMoreViewModel. The row's text shows a formatted count, and
 * which string resource is used depends on whether the bound category is MUSIC. The text's
 * visibility follows the view model's observable visible field, and a click posts the category as
 * an Event. Setters store a value, set a dirty bit and request a rebind. executeBindings later
 * takes and clears those bits under the lock and refreshes only the views they touch. Changes to
 * the visible field come back through onFieldChange, because executeBindings registers that field
 * under local id 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding.ViewBindings;
import callback.ClickCallback;
import app.event.Event;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.ui.viewmodel.FooterResultMoreViewModel;

public final class FooterResultMoreBinding extends FooterMoreBinding implements ClickCallback.ClickHandler {
  // pending change bits: 0x1 viewModel.visible, 0x2 count, 0x4 item, 0x8 viewModel, 0x10 everything
  public long dirtyFlags = -1L;

  public FooterResultMoreBinding(@NonNull View rootView,
      @Nullable DataBindingComponent bindingComponent) {
    // mapBindings fills a four-slot array: slot 0 is the root layout, slot 1 the text view, and
    // VIEW_IDS puts text_title and image_arrow_right in slots 2 and 3.
    this(rootView, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, rootView, 4, null, VIEW_IDS));
  }

  private FooterResultMoreBinding(View rootView, DataBindingComponent bindingComponent,
      Object[] bindings) {
    super(bindingComponent, rootView, (ConstraintLayout) bindings[0], (TextView) bindings[1]);
    this.rootLayout.setTag(null);
    this.textView.setTag(null);
    setRootTag(rootView);
    // Source id 1 routes row clicks to onClick. The callback must exist before
    // invalidateAll, because the first pass attaches it.
    callback = new ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        // Assigns rather than ORs the everything bit 0x10, which the masks 0x1e, 0x19 and 0x10 all
        // include, so the next pass refreshes text, visibility and the click listener together.
        dirtyFlags = 16;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Ids 7, 5 and 57 route to setCount, setContentType and setViewModel; any other id is left
      // unset and reported with false.
      if (7 == variableId) {
        setCount((Integer) variable);
      }
      else if (5 == variableId) {
        setContentType((FooterResultMoreViewModel.ResultCategory) variable);
      }
      else if (57 == variableId) {
        setViewModel((FooterResultMoreViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public final void setCount(@Nullable Integer count) {
    this.count = count;
    synchronized(this) {
      // Bit 0x2 lies only in mask 0x1e, so a new count reformats the text but leaves visibility
      // alone.
      dirtyFlags |= 2;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }
  @Override
  public final void setContentType(@Nullable FooterResultMoreViewModel.ResultCategory item) {
    this.item = item;
    synchronized(this) {
      // Bit 0x4 also lies only in 0x1e, so a new category picks the string again without touching
      // visibility.
      dirtyFlags |= 4;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }
  @Override
  public final void setViewModel(@Nullable FooterResultMoreViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // Bit 0x8 is in both 0x1e and 0x19, so a new view model recomputes the text and re-reads its
      // visible field.
      dirtyFlags |= 8;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Local id 0 is the visible field registered in executeBindings; other ids are not
            // observed here and return false.
            return onChangeViewModelVisible((ObservableField<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelVisible(ObservableField<Boolean> viewModelVisible, int fieldId) {
    // Only fieldId 0 sets bit 0x1, which drives the visibility branch alone; returning true makes
    // the base class request a rebind.
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 1;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Reads and clears the bits in one locked step, so changes that arrive during this pass set
      // fresh bits for the next one.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int viewModelVisibleViewGoneViewVisible = View.VISIBLE;
    Integer count = this.count;
    boolean itemIsMusic = false;
    String itemFIntegerCountCountMusicOrItemFIntegerCountCountResult = null;
    FooterResultMoreViewModel.ResultCategory item = this.item;
    FooterResultMoreViewModel viewModel = this.viewModel;
    String textViewResultCountParentheses = null;
    String textViewMusicsCountParentheses = null;

    if ((dirtyFlags & 0x1fL) != 0) {

        long itemDirtyFlags = dirtyFlags & 0x1eL;
        if (itemDirtyFlags != 0) {
                // the music count text is only chosen while a view model is bound
            if (viewModel != null) {
                // With a null view model itemIsMusic stays false, so the result string is used
                // even when the category is MUSIC.
                itemIsMusic = item == FooterResultMoreViewModel.ResultCategory.MUSIC;
            }
            if (itemDirtyFlags != 0) {
                if (itemIsMusic) {
                        // Bits 0x40 and 0x20 exist only inside this pass and select which of the
                        // two strings is formatted below; exactly one is set whenever the text is
                        // dirty.
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }

        long visibleDirtyFlags = dirtyFlags & 0x19L;
        if (visibleDirtyFlags != 0) {

                // read viewModel.visible
                ObservableField<Boolean> viewModelVisible = (viewModel != null) ? viewModel.getVisible() : null;
            // Registering under id 0 moves the observation to the current view model's field, or
            // to none when the view model is null.
            updateRegistration(0, viewModelVisible);

            // safeUnbox turns a null field or a null value into false, so the text becomes GONE in
            // that case.
            boolean viewModelVisibleViewModelVisibleGet = ViewDataBinding.safeUnbox(viewModelVisible != null ? viewModelVisible.get() : null);
            if (visibleDirtyFlags != 0) {
                if (viewModelVisibleViewModelVisibleGet) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                viewModelVisibleViewGoneViewVisible = ((viewModelVisibleViewModelVisibleGet) ? (View.VISIBLE) : (View.GONE));
        }
    }
    if ((dirtyFlags & 0x60L) != 0) {
        if ((dirtyFlags & 0x40L) != 0) {
            // Example: a count of 3 with category MUSIC sets 0x40, so only
            // musics_count_parentheses is formatted with 3 and the result string stays null.
            textViewMusicsCountParentheses = String.format(textView.getResources().getString(R.string.musics_count_parentheses), count);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            textViewResultCountParentheses = String.format(textView.getResources().getString(R.string.result_count_parentheses), count);
        }
    }
    if ((dirtyFlags & 0x1eL) != 0) {
        itemFIntegerCountCountMusicOrItemFIntegerCountCountResult = itemIsMusic ? textViewMusicsCountParentheses : textViewResultCountParentheses;
    }
    if ((dirtyFlags & 0x10L) != 0) {
        // The listener is attached only on a full pass, because callback is final and set once in
        // the constructor.
        ViewBindings.setOnClick(this.rootLayout, this.callback);
    }
    if ((dirtyFlags & 0x1eL) != 0) {
        TextViewBindingAdapter.setText(this.textView, itemFIntegerCountCountMusicOrItemFIntegerCountCountResult);
    }
    if ((dirtyFlags & 0x19L) != 0) {
        this.textView.setVisibility(viewModelVisibleViewGoneViewVisible);
    }
  }
  @Override
  public final void onClick(int sourceId, View view) {
    FooterResultMoreViewModel viewModel = this.viewModel;
    FooterResultMoreViewModel.ResultCategory item = this.item;
    if (viewModel != null) {
            // Posts the current category, which may be null, wrapped in a new Event; with no view
            // model a click does nothing.
            viewModel.getResultMoreEvent().setValue(new Event<>(item));
    }
  }
  @Nullable
  public final ClickCallback callback;
  @Nullable
  public static final SparseIntArray VIEW_IDS;
  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.text_title, 2);
    VIEW_IDS.put(R.id.image_arrow_right, 3);
  }

    @Nullable
    public Integer getCount() {
        return count;
    }

    @Nullable
    public FooterResultMoreViewModel getViewModel() {
        return viewModel;
    }
}
