/*
 * Expands a bottom sheet dialog fully as soon as it is shown, so the sheet does not open half
 * collapsed. Any other dialog type is ignored.
 */
package app.ui2;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
   @Override
   public final void onShow(DialogInterface dialogInterface) {
      BottomSheetDialog dialog;
      if (dialogInterface instanceof BottomSheetDialog) {
         dialog = (BottomSheetDialog) dialogInterface;
      } else {
         dialog = null;
      }

      if (dialog != null) {
         // 3 is BottomSheetBehavior.STATE_EXPANDED
         dialog.getBehavior().setState(3);
      }
   }
}
