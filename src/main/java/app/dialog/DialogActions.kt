/*
 * Shows the app's error and notice alerts as default methods of an interface, so an implementer
 * gains every dialog and must supply only showCustomDialog. dispatchDialog maps a numeric code to
 * one show method. Each show method builds a BaseAlertDialog subclass with a positive button and,
 * in some methods, a negative one. It gives each button a listener holding this interface, the
 * activity, the code and a small number, passes the DialogManager's dialogQueue, and calls show().
 * The manager always comes from the RecMusicApplication behind the context, and DialogHost
 * forwards raw button clicks to that manager.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import dialog.BaseAlertDialog
import dialog.DialogButtonOption
import dialog.DialogManager
import jp.alvono.recmusic.R
import jp.alvono.recmusic.RecMusicApplication

interface DialogActions {
    /**
     * Shown for code 503. Its close button gets ChoiceDialogClickListener with 2.
     * showNonMemberDialog (code 104) builds the same NonMemberErrorDialog with
     * DialogActionClickListener and 1, so the two codes differ only in what the button's listener
     * is given.
     */
    fun showNonMemberErrorDialog(activity: AppCompatActivity, type: Int) {
        BaseAlertDialog.NonMemberErrorDialog(
            activity,
            DialogButtonOption.PositiveOption(
                R.string.dialog_button_close,
                ChoiceDialogClickListener(
                    this,
                    activity,
                    type,
                    2,
                ),
            ),
            dialogManager(activity).dialogQueue,
        ).show()
    }

    /**
     * Reached for code 3. As in every show method here, the listener receives this interface and
     * the activity, so a click can call back into these methods.
     */
    fun showShopOutsidePeriodErrorDialog(activity: AppCompatActivity, type: Int) {
        BaseAlertDialog.ShopOutsidePeriodErrorDialog(
            activity,
            DialogButtonOption.PositiveOption(
                R.string.dialog_button_close,
                ChoiceDialogClickListener(
                    this,
                    activity,
                    type,
                    3,
                ),
            ),
            dialogManager(activity).dialogQueue,
        ).show()
    }

    /**
     * Routed from both 504 and 711. type carries whichever code arrived, so
     * dispatchDialog(activity, 711) hands 711 to the listener and it can tell the two apart.
     */
    fun showShopWifiBssidErrorDialog(activity: AppCompatActivity, type: Int) {
        BaseAlertDialog.ShopWifiBssidErrorDialog(
            activity,
            DialogButtonOption.PositiveOption(
                R.string.dialog_button_close,
                DialogActionClickListener(
                    this,
                    activity,
                    type,
                    3,
                ),
            ),
            dialogManager(activity).dialogQueue,
        ).show()
    }

    /**
     * Code 113. Within each listener class, no two buttons in this interface share a trailing
     * number: DialogOptionClickListener gets 0 to 4 across five buttons, and this one is 2.
     */
    fun showInternalStorageDownloadErrorDialog(activity: AppCompatActivity, type: Int) {
        BaseAlertDialog.InternalStorageDownloadErrorDialog(
            activity,
            DialogButtonOption.PositiveOption(
                R.string.dialog_button_close,
                DialogOptionClickListener(
                    this,
                    activity,
                    type,
                    2,
                ),
            ),
            dialogManager(activity).dialogQueue,
        ).show()
    }

    /**
     * Routed from both 902 and 712. Once the button is pressed, only the forwarded type tells the
     * two cases apart.
     */
    fun showTowerConnectSucceededDialog(activity: AppCompatActivity, type: Int) {
        BaseAlertDialog.TowerConnectSucceededDialog(
            activity,
            DialogButtonOption.PositiveOption(
                R.string.dialog_button_close,
                DialogButtonClickListener(
                    this,
                    activity,
                    type,
                    1,
                ),
            ),
            dialogManager(activity).dialogQueue,
        ).show()
    }

    /**
     * Code 111. SimpleDialogClickListener gets 1 here and 0, 2 and 3 from the gift-disabled,
     * no-my-playlist and login buttons.
     */
    fun showStopUnauthorizedExceededDialog(activity: AppCompatActivity, type: Int) {
        BaseAlertDialog.StopUnauthorizedExceededDialog(
            activity,
            DialogButtonOption.PositiveOption(
                R.string.dialog_button_close,
                SimpleDialogClickListener(
                    this,
                    activity,
                    type,
                    1,
                ),
            ),
            dialogManager(activity).dialogQueue,
        ).show()
    }

    /**
     * Code 404. The listener captures the activity when the dialog is built, not when the button
     * is pressed.
     */
    fun showUnavailableSdCardDialog(activity: AppCompatActivity, type: Int) {
        BaseAlertDialog.UnavailableSdCardDialog(
            activity,
            DialogButtonOption.PositiveOption(
                R.string.dialog_button_close,
                DialogOptionClickListener(
                    this,
                    activity,
                    type,
                    0,
                ),
            ),
            dialogManager(activity).dialogQueue,
        ).show()
    }

    /**
     * Code 114. GiftImageDownloadClickListener takes type first and this second. The other
     * listener classes take this, activity, type, so keep each class's own order when adding a
     * button.
     */
    fun showStopByUnpublishDialog(activity: AppCompatActivity, type: Int) {
        BaseAlertDialog.StopByUnpublishDialog(
            activity,
            DialogButtonOption.PositiveOption(
                R.string.dialog_button_close,
                GiftImageDownloadClickListener(
                    type,
                    this,
                    activity,
                    0,
                ),
            ),
            dialogManager(activity).dialogQueue,
        ).show()
    }

    /**
     * Code 901. This is DialogActionClickListener's 4; that class gets 0 to 4, one number per
     * button.
     */
    fun showWifiDownloadOnlyDialog(activity: AppCompatActivity, type: Int) {
        BaseAlertDialog.WifiDownloadOnlyDialog(
            activity,
            DialogButtonOption.PositiveOption(
                R.string.dialog_button_close,
                DialogActionClickListener(
                    this,
                    activity,
                    type,
                    4,
                ),
            ),
            dialogManager(activity).dialogQueue,
        ).show()
    }

    /**
     * The one abstract member, which every implementer must supply. dispatchDialog calls it for
     * code 106.
     */
    fun showCustomDialog(activity: AppCompatActivity, type: Int)

    /**
     * Each show method looks the manager up again on every call instead of caching it. This
     * delegates to DialogHostFactory, so both paths resolve the manager the same way.
     */
    private fun dialogManager(context: Context): DialogManager = DialogHostFactory.dialogManager(context)

    /** The button routes of the queued dialogs shown for an activity. */
    class DialogHost(manager: DialogManager) {
        /** Positive button: the index is the dialog's code. */
        @JvmField
        val primaryListener = DialogInterface.OnClickListener { _, code -> manager.onClickPositiveButton(code) }

        /** Negative button: the index is the dialog's code. */
        @JvmField
        val secondaryListener = DialogInterface.OnClickListener { _, code -> manager.onClickNegativeButton(code) }
    }

    /**
     * Bridges any context to the DialogManager that RecMusicApplication hands out.
     */
    object DialogHostFactory {
        /**
         * Builds a new DialogHost on each call. The manager is looked up once, here, and both
         * listeners capture it.
         */
        @JvmStatic
        fun from(activity: FragmentActivity): DialogHost = DialogHost(dialogManager(activity))

        /**
         * Goes through applicationContext, so an activity or any other context of the app reaches
         * the application object. The cast throws ClassCastException if that object is not a
         * RecMusicApplication.
         */
        fun dialogManager(context: Context): DialogManager {
            val applicationContext = context.applicationContext
            return (applicationContext as RecMusicApplication).dialogManager()
        }
    }

    // Shows the dialog that belongs to the given error code.
    fun dispatchDialog(activity: AppCompatActivity, type: Int) {
        // Branches match by value, so their unsorted order does not change the result. A code
        // without a branch, such as 0 or 403, falls to else and shows nothing.
        when (type) {
            1 -> showInternationalRoamingDialog(activity, type)
            2 -> showOtherDevicePlayingDialog(activity, type)
            3 -> showShopOutsidePeriodErrorDialog(activity, type)
            // 401 and 110 are two different limit dialogs: add-to-my-playlist here and my-playlist
            // further down. They use separate methods and listeners.
            401 -> showUpperLimitAddToMyPlaylistDialog(activity, type)
            402 -> showStopOnetimeErrorDialog(activity, type)
            404 -> showUnavailableSdCardDialog(activity, type)
            405 -> showLoginErrorNoticeDialog(activity, type)
            801 -> showSelectedImageDisabledDialog(activity, type)
            901 -> showWifiDownloadOnlyDialog(activity, type)
            902 -> showTowerConnectSucceededDialog(activity, type)
            101 -> showLoginDialog(activity, type)
            102 -> showStopOfflineStreamingDialog(activity, type)
            103 -> showNoMusicDialog(activity, type)
            // 104 and 503 both end in a NonMemberErrorDialog, through showNonMemberDialog and
            // showNonMemberErrorDialog respectively.
            104 -> showNonMemberDialog(activity, type)
            105 -> showNoArtistDialog(activity, type)
            106 -> showCustomDialog(activity, type)
            107 -> showOrderListInvalidUserDialog(activity, type)
            108 -> showTerminalSettingDialog(activity, type)
            109 -> showNetworkDisabledDialog(activity, type)
            110 -> showUpperLimitMyPlaylistDialog(activity, type)
            111 -> showStopUnauthorizedExceededDialog(activity, type)
            112 -> showNoFavoriteDialog(activity, type)
            113 -> showInternalStorageDownloadErrorDialog(activity, type)
            114 -> showStopByUnpublishDialog(activity, type)
            // The method 501 routes to builds a NoAlbumDialog.
            501 -> showError501Dialog(activity, type)
            502 -> showNoPlaylistDialog(activity, type)
            503 -> showNonMemberErrorDialog(activity, type)
            504 -> showShopWifiBssidErrorDialog(activity, type)
            505 -> showCertificateErrorDialog(activity, type)
            710 -> showGiftDisabledDialog(activity, type)
            // 711 and 712 repeat the routes of 504 and 902.
            711 -> showShopWifiBssidErrorDialog(activity, type)
            712 -> showTowerConnectSucceededDialog(activity, type)
            713 -> showSdCardDownloadErrorDialog(activity, type)
            // 106 is the other-API-error dialog (showFaqDialog, through each activity's showCustomDialog).
            980 -> showUpperLimitFavoriteDialog(activity, type)
            // Before adding a code, search the whole list. If the same constant appears twice,
            // Kotlin takes only the first matching branch.
            230 -> showNoMyPlaylistDialog(activity, type)
            else -> {}
        }
    }

    /**
     * Code 505. FragmentDialogClickListener gets 0 here, and 1 to 4 from the my-playlist limit,
     * no-artist, FAQ and no-music buttons.
     */
    fun showCertificateErrorDialog(activity: AppCompatActivity, type: Int) {
        BaseAlertDialog.CertificateErrorDialog(
            activity,
            DialogButtonOption.PositiveOption(
                R.string.dialog_button_close,
                FragmentDialogClickListener(
                    this,
                    activity,
                    type,
                    0,
                ),
            ),
            dialogManager(activity).dialogQueue,
        ).show()
    }

    /**
     * Code 108 builds a StopDisabledAutoTimeDialog. Its terminal-setting and close buttons carry
     * the same type but use different listener classes, DialogDismissClickListener and
     * ChoiceDialogClickListener, each with 1.
     */
    fun showTerminalSettingDialog(activity: AppCompatActivity, type: Int) {
        BaseAlertDialog.StopDisabledAutoTimeDialog(
            activity,
            DialogButtonOption.PositiveOption(
                R.string.dialog_button_terminal_setting,
                DialogDismissClickListener(
                    this,
                    activity,
                    type,
                    1,
                ),
            ),
            DialogButtonOption.NegativeOption(
                R.string.dialog_button_close,
                ChoiceDialogClickListener(
                    this,
                    activity,
                    type,
                    1,
                ),
            ),
            dialogManager(activity).dialogQueue,
        ).show()
    }

    /**
     * Code 713. DialogDismissClickListener gets 0 here, while the network-disabled dialog for 109
     * uses the same class with 3.
     */
    fun showSdCardDownloadErrorDialog(activity: AppCompatActivity, type: Int) {
        BaseAlertDialog.SdCardDownloadErrorDialog(
            activity,
            DialogButtonOption.PositiveOption(
                R.string.dialog_button_close,
                DialogDismissClickListener(
                    this,
                    activity,
                    type,
                    0,
                ),
            ),
            dialogManager(activity).dialogQueue,
        ).show()
    }

    /**
     * Code 980, the highest code dispatchDialog routes, with DialogOptionClickListener and 3.
     */
    fun showUpperLimitFavoriteDialog(activity: AppCompatActivity, type: Int) {
        BaseAlertDialog.UpperLimitFavoriteDialog(
            activity,
            DialogButtonOption.PositiveOption(
                R.string.dialog_button_close,
                DialogOptionClickListener(
                    this,
                    activity,
                    type,
                    3,
                ),
            ),
            dialogManager(activity).dialogQueue,
        ).show()
    }

    /**
     * Code 710. This one is SimpleDialogClickListener's 0.
     */
    fun showGiftDisabledDialog(activity: AppCompatActivity, type: Int) {
        BaseAlertDialog.GiftDisabledDialog(
            activity,
            DialogButtonOption.PositiveOption(
                R.string.dialog_button_close,
                SimpleDialogClickListener(
                    this,
                    activity,
                    type,
                    0,
                ),
            ),
            dialogManager(activity).dialogQueue,
        ).show()
    }

    /**
     * Code 1, the lowest code dispatchDialog routes, with DialogActionClickListener and 0.
     */
    fun showInternationalRoamingDialog(activity: AppCompatActivity, type: Int) {
        BaseAlertDialog.InternationalRoamingDialog(
            activity,
            DialogButtonOption.PositiveOption(
                R.string.dialog_button_close,
                DialogActionClickListener(
                    this,
                    activity,
                    type,
                    0,
                ),
            ),
            dialogManager(activity).dialogQueue,
        ).show()
    }

    /**
     * Code 101. The login and close buttons both carry 101 but differ in listener and number:
     * SimpleDialogClickListener with 3 and DialogOptionClickListener with 4.
     */
    fun showLoginDialog(activity: AppCompatActivity, type: Int) {
        BaseAlertDialog.LoginErrorDialog(
            activity,
            DialogButtonOption.PositiveOption(
                R.string.dialog_button_login,
                SimpleDialogClickListener(
                    this,
                    activity,
                    type,
                    3,
                ),
            ),
            DialogButtonOption.NegativeOption(
                R.string.dialog_button_close,
                DialogOptionClickListener(
                    this,
                    activity,
                    type,
                    4,
                ),
            ),
            dialogManager(activity).dialogQueue,
        ).show()
    }

    /**
     * Code 401. This one is DialogButtonClickListener's 2.
     */
    fun showUpperLimitAddToMyPlaylistDialog(activity: AppCompatActivity, type: Int) {
        BaseAlertDialog.UpperLimitAddToMyPlaylistDialog(
            activity,
            DialogButtonOption.PositiveOption(
                R.string.dialog_button_close,
                DialogButtonClickListener(
                    this,
                    activity,
                    type,
                    2,
                ),
            ),
            dialogManager(activity).dialogQueue,
        ).show()
    }

    /**
     * Code 110. This one is FragmentDialogClickListener's 1.
     */
    fun showUpperLimitMyPlaylistDialog(activity: AppCompatActivity, type: Int) {
        BaseAlertDialog.UpperLimitMyPlaylistDialog(
            activity,
            DialogButtonOption.PositiveOption(
                R.string.dialog_button_close,
                FragmentDialogClickListener(
                    this,
                    activity,
                    type,
                    1,
                ),
            ),
            dialogManager(activity).dialogQueue,
        ).show()
    }

    /**
     * Code 109. This one is DialogDismissClickListener's 3.
     */
    fun showNetworkDisabledDialog(activity: AppCompatActivity, type: Int) {
        BaseAlertDialog.NetworkDisabledDialog(
            activity,
            DialogButtonOption.PositiveOption(
                R.string.dialog_button_close,
                DialogDismissClickListener(
                    this,
                    activity,
                    type,
                    3,
                ),
            ),
            dialogManager(activity).dialogQueue,
        ).show()
    }

    /**
     * Code 104. This builds the same dialog class as showNonMemberErrorDialog but gives its button
     * DialogActionClickListener with 1.
     */
    fun showNonMemberDialog(activity: AppCompatActivity, type: Int) {
        BaseAlertDialog.NonMemberErrorDialog(
            activity,
            DialogButtonOption.PositiveOption(
                R.string.dialog_button_close,
                DialogActionClickListener(
                    this,
                    activity,
                    type,
                    1,
                ),
            ),
            dialogManager(activity).dialogQueue,
        ).show()
    }

    /**
     * Code 501. The dialog built is NoAlbumDialog, so the code in dispatchDialog is the only link
     * between the name and what is shown.
     */
    fun showError501Dialog(activity: AppCompatActivity, type: Int) {
        BaseAlertDialog.NoAlbumDialog(
            activity,
            DialogButtonOption.PositiveOption(
                R.string.dialog_button_close,
                DialogButtonClickListener(
                    this,
                    activity,
                    type,
                    0,
                ),
            ),
            dialogManager(activity).dialogQueue,
        ).show()
    }

    /**
     * Code 105. This one is FragmentDialogClickListener's 2.
     */
    fun showNoArtistDialog(activity: AppCompatActivity, type: Int) {
        BaseAlertDialog.NoArtistDialog(
            activity,
            DialogButtonOption.PositiveOption(
                R.string.dialog_button_close,
                FragmentDialogClickListener(
                    this,
                    activity,
                    type,
                    2,
                ),
            ),
            dialogManager(activity).dialogQueue,
        ).show()
    }

    /**
     * Code 112. This one is DialogButtonClickListener's 3, the highest number that class gets.
     */
    fun showNoFavoriteDialog(activity: AppCompatActivity, type: Int) {
        BaseAlertDialog.NoFavoriteDialog(
            activity,
            DialogButtonOption.PositiveOption(
                R.string.dialog_button_close,
                DialogButtonClickListener(
                    this,
                    activity,
                    type,
                    3,
                ),
            ),
            dialogManager(activity).dialogQueue,
        ).show()
    }

    /**
     * Code 103. This one is FragmentDialogClickListener's 4.
     */
    fun showNoMusicDialog(activity: AppCompatActivity, type: Int) {
        BaseAlertDialog.NoMusicDialog(
            activity,
            DialogButtonOption.PositiveOption(
                R.string.dialog_button_close,
                FragmentDialogClickListener(
                    this,
                    activity,
                    type,
                    4,
                ),
            ),
            dialogManager(activity).dialogQueue,
        ).show()
    }

    /**
     * Code 230, the last branch of dispatchDialog, with SimpleDialogClickListener and 2.
     */
    fun showNoMyPlaylistDialog(activity: AppCompatActivity, type: Int) {
        BaseAlertDialog.NoMyPlaylistDialog(
            activity,
            DialogButtonOption.PositiveOption(
                R.string.dialog_button_close,
                SimpleDialogClickListener(
                    this,
                    activity,
                    type,
                    2,
                ),
            ),
            dialogManager(activity).dialogQueue,
        ).show()
    }

    /**
     * Code 502. This one is ChoiceDialogClickListener's 0.
     */
    fun showNoPlaylistDialog(activity: AppCompatActivity, type: Int) {
        BaseAlertDialog.NoPlaylistDialog(
            activity,
            DialogButtonOption.PositiveOption(
                R.string.dialog_button_close,
                ChoiceDialogClickListener(
                    this,
                    activity,
                    type,
                    0,
                ),
            ),
            dialogManager(activity).dialogQueue,
        ).show()
    }

    /**
     * Code 102. This one is GiftImageDownloadClickListener's 4, again with type passed first.
     */
    fun showStopOfflineStreamingDialog(activity: AppCompatActivity, type: Int) {
        BaseAlertDialog.StopOfflineStreamingDialog(
            activity,
            DialogButtonOption.PositiveOption(
                R.string.dialog_button_close,
                GiftImageDownloadClickListener(
                    type,
                    this,
                    activity,
                    4,
                ),
            ),
            dialogManager(activity).dialogQueue,
        ).show()
    }

    /**
     * Code 402. This one is GiftImageDownloadClickListener's 1.
     */
    fun showStopOnetimeErrorDialog(activity: AppCompatActivity, type: Int) {
        BaseAlertDialog.StopOnetimeErrorDialog(
            activity,
            DialogButtonOption.PositiveOption(
                R.string.dialog_button_close,
                GiftImageDownloadClickListener(
                    type,
                    this,
                    activity,
                    1,
                ),
            ),
            dialogManager(activity).dialogQueue,
        ).show()
    }

    /**
     * Code 107. Its single button is labelled OK rather than close, with DialogActionClickListener
     * and 2.
     */
    fun showOrderListInvalidUserDialog(activity: AppCompatActivity, type: Int) {
        BaseAlertDialog.OrderListInvalidUserDialog(
            activity,
            DialogButtonOption.PositiveOption(
                R.string.dialog_button_ok,
                DialogActionClickListener(
                    this,
                    activity,
                    type,
                    2,
                ),
            ),
            dialogManager(activity).dialogQueue,
        ).show()
    }

    /**
     * No branch of dispatchDialog names this method, but an implementer's showCustomDialog can
     * call it. Its FAQ button uses FragmentDialogClickListener with 3, and its close button
     * GiftImageDownloadClickListener with 3.
     */
    fun showFaqDialog(activity: AppCompatActivity, type: Int) {
        BaseAlertDialog.OtherApiErrorDialog(
            activity,
            DialogButtonOption.PositiveOption(
                R.string.dialog_button_faq,
                FragmentDialogClickListener(
                    this,
                    activity,
                    type,
                    3,
                ),
            ),
            DialogButtonOption.NegativeOption(
                R.string.dialog_button_close,
                GiftImageDownloadClickListener(
                    type,
                    this,
                    activity,
                    3,
                ),
            ),
            dialogManager(activity).dialogQueue,
        ).show()
    }

    /**
     * Code 2. This one is GiftImageDownloadClickListener's 2.
     */
    fun showOtherDevicePlayingDialog(activity: AppCompatActivity, type: Int) {
        BaseAlertDialog.OtherDevicePlayingDialog(
            activity,
            DialogButtonOption.PositiveOption(
                R.string.dialog_button_close,
                GiftImageDownloadClickListener(
                    type,
                    this,
                    activity,
                    2,
                ),
            ),
            dialogManager(activity).dialogQueue,
        ).show()
    }

    /**
     * Code 801. This one is DialogOptionClickListener's 1.
     */
    fun showSelectedImageDisabledDialog(activity: AppCompatActivity, type: Int) {
        BaseAlertDialog.SelectedImageDisabledDialog(
            activity,
            DialogButtonOption.PositiveOption(
                R.string.dialog_button_close,
                DialogOptionClickListener(
                    this,
                    activity,
                    type,
                    1,
                ),
            ),
            dialogManager(activity).dialogQueue,
        ).show()
    }

    /**
     * Code 405. This one is DialogDismissClickListener's 2.
     */
    fun showLoginErrorNoticeDialog(activity: AppCompatActivity, type: Int) {
        BaseAlertDialog.LoginErrorNoticeDialog(
            activity,
            DialogButtonOption.PositiveOption(
                R.string.dialog_button_close,
                DialogDismissClickListener(
                    this,
                    activity,
                    type,
                    2,
                ),
            ),
            dialogManager(activity).dialogQueue,
        ).show()
    }
}
