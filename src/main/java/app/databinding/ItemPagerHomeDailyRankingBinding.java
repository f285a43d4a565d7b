/*
 * Binding for a daily-ranking pager page that tracks only its root ConstraintLayout and binds no
 * data to views; executeBindings just clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.ItemPlaylist;

public final class ItemPagerHomeDailyRankingBinding extends RootConstraintBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The RecyclerView is located by id in slot 1; slot 0 is the tagged root, for 2 slots in all.
    sViewsWithIds.put(R.id.rv_daily_ranking, 1);
  }
  public long mDirtyFlags = -1L;

  public ItemPagerHomeDailyRankingBinding(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private ItemPagerHomeDailyRankingBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (ConstraintLayout) bindings[0]);
    RecyclerView rvDailyRanking = (RecyclerView) bindings[1];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 36 is accepted and cast to ItemPlaylist, which throws ClassCastException for any other
    // type; nothing is stored or rebound.
    if (36 == variableId) {
      ItemPlaylist playlist = (ItemPlaylist) variable;
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    // No view reads any variable, so the pass only resets mDirtyFlags, which makes
    // hasPendingBindings return false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-rebind bit; it keeps hasPendingBindings true until the next
        // executeBindings.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }
}
