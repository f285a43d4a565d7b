/*
 * Makes the lyric bottom sheet fill the screen and open fully expanded when its dialog is shown,
 * then attaches a slide callback that shares a float ratio with it.
 */
package app.ui2

import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import jp.alvono.recmusic.R
import kotlin.jvm.internal.Ref

internal class BottomSheetShowListener2(private val owner: LyricFragment) :
    DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface) {

        // The cast throws if this listener is set on any dialog that is not a BottomSheetDialog.
        val bottomSheetDialog = dialogInterface as BottomSheetDialog

        val bottomSheet =
            bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return

        // ここを大きめに設定する。
        bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        // The collapsed height follows the owner's root view as last measured, so it is zero if
        // that view has not been measured yet.
        bottomSheetBehavior.peekHeight = owner.binding.root.measuredHeight
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        // This mutable box, starting at 1, is the one value the slide callback reads and updates
        // across slide events.
        val mRatio = Ref.FloatRef()
        mRatio.element = 1f

        bottomSheetBehavior.setBottomSheetCallback(BottomSheetSlideListener(mRatio, owner, bottomSheetBehavior))
    }
}
