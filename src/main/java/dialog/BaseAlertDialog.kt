/*
 * Builds themed alert dialogs for the app's confirmation, permission and error messages. Each
 * nested subclass fixes a title, a message, one or two button options, a cancelable flag and
 * sometimes a dismiss listener, then hands them to the sealed base, which extends
 * AlertDialog.Builder. Strings are looked up from the application context when a subclass is
 * constructed, so the text is fixed for that builder instance. Callers construct a subclass and
 * call show(). show() copies title, message, buttons and dismiss listener onto the builder, then
 * the builder's own show() calls the overridden create(), which sets touch, cancel and key
 * handling on the AlertDialog it produces.
 */
package dialog

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import jp.alvono.recmusic.R

/**
 * 共通のアラートダイアログ。ボタンとリスナーは show() 時に設定する
 */
sealed class BaseAlertDialog(
        activity: Activity,
        val title: String,
        val message: String,
        val buttons: List<DialogButtonOption>,
        val cancelable: Boolean = true,
        val dismissListener: DialogInterface.OnDismissListener? = null
) : AlertDialog.Builder(activity, R.style.CustomDialogStyle) {

    /**
     * Runs from inside the builder's show() and from any direct call. super.create() builds the
     * dialog from whatever the builder holds at that moment. Title, message, buttons and the
     * dismiss listener are only applied in show() below, so a direct create() before show() gives
     * a dialog without any of them.
     */
    override fun create(): AlertDialog {
        // apply hands back the same AlertDialog after configuring it, so the caller receives the
        // instance super.create() made, with the settings below layered on top.
        return super.create().apply {
            // AppCompat's super.create() turns on cancel-by-outside-touch whenever the builder is
            // cancelable, and this builder never changes its own default of true. That is why this
            // line runs afterwards: it keeps a tap outside from closing any of these dialogs, even
            // those built with cancelable = true.
            setCanceledOnTouchOutside(false)
            // The qualified reference reads this builder's constructor flag, not a property of the
            // dialog. With false, the back key no longer cancels the dialog, leaving a button
            // press or a programmatic dismiss as the only ways to close it.
            setCancelable(this@BaseAlertDialog.cancelable)
            // Each dialog created here gets its own new DialogKeyListener, which replaces any key
            // listener the builder itself might carry.
            setOnKeyListener(DialogKeyListener())
        }
    }

    /**
     * The intended entry point for showing these dialogs, because it is the only place the stored
     * title, message, buttons and dismiss listener reach the builder. After that, super.show()
     * creates the dialog through the overridden create() and displays it.
     */
    override fun show(): AlertDialog {
        // The builder setters mutate this builder. A second show() on the same instance sets the
        // same values again and creates and shows a second dialog.
        setTitle(title)
        setMessage(message)
        // Each option is dispatched on its concrete type to the matching button slot, so list
        // order does not decide placement: a PositiveOption always goes to the positive button.
        // With two options of the same type the later one replaces the earlier. For example,
        // listOf(positive, negative) yields two buttons, while listOf(p1, p2) of two
        // PositiveOptions yields one button showing p2. An option of any other subtype adds no
        // button.
        buttons.forEach { option ->
            when (option) {
                is DialogButtonOption.PositiveOption -> {
                    // text() and listener() are evaluated here, at show() time, not when the
                    // subclass is constructed. Whatever they return at this moment is what the
                    // button uses.
                    setPositiveButton(option.text(), option.listener())
                }
                is DialogButtonOption.NegativeOption -> {
                    // Same rule as the positive branch: the NegativeOption's text and listener are
                    // read now and bound to the negative button slot.
                    setNegativeButton(option.text(), option.listener())
                }
            }
        }
        // Only the subclasses that take a DialogDismissCallback pass a listener. For the rest the
        // value is null, and the builder's dismiss listener is left untouched.
        dismissListener?.let { setOnDismissListener(it) }
        // super.show() calls create() on this builder, so the overridden create() applies to every
        // dialog shown this way. It returns the AlertDialog that is now on screen.
        return super.show()
    }

    /**
     * One positive button with cancelable = false. Combined with create(), neither the back key
     * nor an outside tap can close it, so the user must press the button.
     */
    class PhonePermissionRationaleDialog(
            activity: FragmentActivity,
            positive: DialogButtonOption.PositiveOption
    ) : BaseAlertDialog(
            activity = activity,
            title = activity.applicationContext.getString(R.string.dialog_title_confirm),
            message = activity.applicationContext.getString(R.string.dialog_message_phone_permission_description),
            buttons = listOf(positive),
            cancelable = false
    )

    /**
     * The message is the shared permission-denied format string, filled with the phone permission
     * name and then its description, passed as format arguments in that order. It has two buttons
     * and is not cancelable, so it only closes through a button or a dismiss call.
     */
    class PhonePermissionDeniedDialog(
            activity: FragmentActivity,
            positive: DialogButtonOption.PositiveOption,
            negative: DialogButtonOption.NegativeOption
    ) : BaseAlertDialog(
            activity = activity,
            title = activity.applicationContext.getString(R.string.dialog_title_confirm),
            message = activity.applicationContext.getString(
                    R.string.dialog_message_permission_denied,
                    activity.applicationContext.getString(R.string.permission_name_phone),
                    activity.applicationContext.getString(R.string.permission_name_phone_description)
            ),
            buttons = listOf(positive, negative),
            cancelable = false
    )

    /**
     * Takes a plain Activity rather than a FragmentActivity; the base constructor only needs an
     * Activity for the builder. It is cancelable, so the back key closes it without either
     * button's listener running.
     */
    class LocationPermissionDeniedDialog(
            activity: Activity,
            positive: DialogButtonOption.PositiveOption,
            negative: DialogButtonOption.NegativeOption
    ) : BaseAlertDialog(
            activity = activity,
            title = activity.applicationContext.getString(R.string.dialog_button_confirm),
            message = activity.applicationContext.getString(R.string.dialog_message_permission_location_denied),
            buttons = listOf(positive, negative),
            cancelable = true)

    /**
     * Two buttons and cancelable. The back key closes it without any listener of this class being
     * told, while an outside tap still does nothing because of create().
     */
    class StorageReadPermissionDeniedDialog(
            activity: FragmentActivity,
            positive: DialogButtonOption.PositiveOption,
            negative: DialogButtonOption.NegativeOption
    ) : BaseAlertDialog(
            activity = activity,
            title = activity.applicationContext.getString(R.string.dialog_button_confirm),
            message = activity.applicationContext.getString(R.string.dialog_message_permission_read_storage_denied),
            buttons = listOf(positive, negative),
            cancelable = true)

    /**
     * Only a positive button, yet cancelable. Unlike the phone rationale dialog, the back key can
     * close it without the positive listener ever being called.
     */
    class StoragePermissionRationaleDialog(
            activity: FragmentActivity,
            positive: DialogButtonOption.PositiveOption
    ) : BaseAlertDialog(
            activity = activity,
            title = activity.applicationContext.getString(R.string.permission_name_storage),
            message = activity.applicationContext.getString(R.string.dialog_message_warning_external_audio_storage_read_permission_denied),
            buttons = listOf(positive),
            cancelable = true)

    /**
     * Reuses the same permission-denied format string as the phone variant, filled with the
     * storage name and the storage description. The storage name also serves as the title.
     */
    class StoragePermissionDeniedDialog(
            activity: FragmentActivity,
            positive: DialogButtonOption.PositiveOption,
            negative: DialogButtonOption.NegativeOption
    ) : BaseAlertDialog(
            activity = activity,
            title = activity.applicationContext.getString(R.string.permission_name_storage),
            message = activity.applicationContext.getString(
                    R.string.dialog_message_permission_denied,
                    activity.applicationContext.getString(R.string.permission_name_storage),
                    activity.applicationContext.getString(R.string.permission_name_storage_description)
            ),
            buttons = listOf(positive, negative),
            cancelable = true
    )

    /**
     * The message is a format string with the app name resource as its single argument. One
     * button, cancelable.
     */
    class DozeSettingErrorDialog(
            activity: FragmentActivity,
            positive: DialogButtonOption.PositiveOption
    ) : BaseAlertDialog(
            activity = activity,
            title = activity.applicationContext.getString(R.string.dialog_title_confirm),
            message = activity.applicationContext.getString(
                    R.string.dialog_message_doze_setting_error,
                    activity.applicationContext.getString(R.string.app_name)
            ),
            buttons = listOf(positive),
            cancelable = true
    )

    /**
     * A plain two-button confirmation. What each choice does is decided entirely by the listeners
     * the caller puts into the options.
     */
    class DeletePlayHistoryDialog(
            activity: FragmentActivity,
            positive: DialogButtonOption.PositiveOption,
            negative: DialogButtonOption.NegativeOption
    ) : BaseAlertDialog(
            activity = activity,
            title = activity.applicationContext.getString(R.string.dialog_title_confirm),
            message = activity.applicationContext.getString(R.string.dialog_message_delete_play_history),
            buttons = listOf(positive, negative),
            cancelable = true
    )

    /**
     * Same cancelable two-button confirmation layout as the neighbouring confirm dialogs; only the
     * message resource differs.
     */
    class CancelMyPlaylistDialog(
            activity: FragmentActivity,
            positive: DialogButtonOption.PositiveOption,
            negative: DialogButtonOption.NegativeOption
    ) : BaseAlertDialog(
            activity = activity,
            title = activity.applicationContext.getString(R.string.dialog_title_confirm),
            message = activity.applicationContext.getString(R.string.dialog_message_my_playlist_cancel),
            buttons = listOf(positive, negative),
            cancelable = true
    )

    /**
     * A confirmation before a library sync. No dismiss listener reaches the base, so closing with
     * the back key reports nothing to the caller.
     */
    class SyncLibraryDialog(
            activity: FragmentActivity,
            positive: DialogButtonOption.PositiveOption,
            negative: DialogButtonOption.NegativeOption
    ) : BaseAlertDialog(
            activity = activity,
            title = activity.applicationContext.getString(R.string.dialog_title_confirm),
            message = activity.applicationContext.getString(R.string.dialog_message_sync_library),
            buttons = listOf(positive, negative),
            cancelable = true
    )

    /**
     * A cancelable two-button confirmation without a dismissListener. Only button presses reach
     * the caller; a back-key close goes unreported.
     */
    class ApplicationResetDialog(
            activity: FragmentActivity,
            positive: DialogButtonOption.PositiveOption,
            negative: DialogButtonOption.NegativeOption
    ) : BaseAlertDialog(
            activity = activity,
            title = activity.applicationContext.getString(R.string.dialog_title_confirm),
            message = activity.applicationContext.getString(R.string.dialog_message_application_reset),
            buttons = listOf(positive, negative),
            cancelable = true
    )

    /**
     * Positive and negative options carry the outcome through their own listeners. It is
     * cancelable and has no dismiss callback.
     */
    class LogoutDialog(
            activity: FragmentActivity,
            positive: DialogButtonOption.PositiveOption,
            negative: DialogButtonOption.NegativeOption
    ) : BaseAlertDialog(
            activity = activity,
            title = activity.applicationContext.getString(R.string.dialog_button_confirm),
            message = activity.applicationContext.getString(R.string.dialog_message_logout),
            buttons = listOf(positive, negative),
            cancelable = true
    )

    /**
     * One option of each type is passed, so exactly two buttons appear. The dialog is cancelable
     * through the back key only.
     */
    class DownloadAllConfirmDialog(
            activity: FragmentActivity,
            positive: DialogButtonOption.PositiveOption,
            negative: DialogButtonOption.NegativeOption
    ) : BaseAlertDialog(
            activity = activity,
            title = activity.applicationContext.getString(R.string.dialog_title_confirm),
            message = activity.applicationContext.getString(R.string.dialog_message_all_download_confirm),
            buttons = listOf(positive, negative),
            cancelable = true
    )

    /**
     * Same two-button, cancelable pattern. No dismiss listener is registered, so only button
     * listeners observe the user's choice.
     */
    class DeleteMyPlaylistDialog(
            activity: FragmentActivity,
            positive: DialogButtonOption.PositiveOption,
            negative: DialogButtonOption.NegativeOption
    ) : BaseAlertDialog(
            activity = activity,
            title = activity.applicationContext.getString(R.string.dialog_button_confirm),
            message = activity.applicationContext.getString(R.string.dialog_message_delete_my_playlist),
            buttons = listOf(positive, negative),
            cancelable = true
    )

    /**
     * The DialogDismissCallback parameter flows into the base's OnDismissListener slot, so that
     * type is an OnDismissListener. show() registers it, and it runs however the dialog closes,
     * including after a button press. The dialog is not cancelable and has one button.
     */
    class NetworkDisabledDialog(
            activity: AppCompatActivity,
            positive: DialogButtonOption.PositiveOption,
            dismissListener: DialogDismissCallback
    ) : BaseAlertDialog(
            activity = activity,
            title = activity.applicationContext.getString(R.string.dialog_title_network_disabled),
            message = activity.applicationContext.getString(R.string.dialog_message_network_disabled),
            buttons = listOf(positive),
            cancelable = false,
            dismissListener = dismissListener
    )

    /**
     * Two buttons plus a dismiss callback, and not cancelable. After either button closes the
     * dialog, the dismiss callback fires in addition to that button's own listener.
     */
    class OtherApiErrorDialog(
            activity: AppCompatActivity,
            positive: DialogButtonOption.PositiveOption,
            negative: DialogButtonOption.NegativeOption,
            dismissListener: DialogDismissCallback
    ) : BaseAlertDialog(
            activity = activity,
            title = activity.applicationContext.getString(R.string.dialog_title_other_api_error),
            message = activity.applicationContext.getString(R.string.dialog_message_other_api_error),
            buttons = listOf(positive, negative),
            cancelable = false,
            dismissListener = dismissListener
    )

    /**
     * A single-button error notice that neither the back key nor an outside tap can close. The
     * positive button or a programmatic dismiss is the only way out, and the dismiss callback
     * follows either one.
     */
    class CertificateErrorDialog(
            activity: AppCompatActivity,
            positive: DialogButtonOption.PositiveOption,
            dismissListener: DialogDismissCallback
    ) : BaseAlertDialog(
            activity = activity,
            title = activity.applicationContext.getString(R.string.dialog_title_certificate_error),
            message = activity.applicationContext.getString(R.string.dialog_message_certificate_error),
            buttons = listOf(positive),
            cancelable = false,
            dismissListener = dismissListener
    )

    /**
     * ログインエラーダイアログ
     */
    class LoginErrorDialog(
            activity: AppCompatActivity,
            positive: DialogButtonOption.PositiveOption,
            negative: DialogButtonOption.NegativeOption,
            dismissListener: DialogDismissCallback
    ) : BaseAlertDialog(
            activity = activity,
            title = activity.applicationContext.getString(R.string.dialog_title_login_error),
            message = activity.applicationContext.getString(R.string.dialog_message_login_error),
            buttons = listOf(positive, negative),
            cancelable = false,
            dismissListener = dismissListener)

    /**
     * ログインエラーダイアログ
     */
    class LoginErrorNoticeDialog(
            activity: AppCompatActivity,
            positive: DialogButtonOption.PositiveOption,
            dismissListener: DialogDismissCallback
    ) : BaseAlertDialog(
            activity = activity,
            title = activity.applicationContext.getString(R.string.dialog_title_login_error),
            message = activity.applicationContext.getString(R.string.dialog_message_login_error),
            buttons = listOf(positive),
            cancelable = false,
            dismissListener = dismissListener
    )

    /**
     * Follows the same non-cancelable, one-button pattern with a dismiss callback as the other
     * error dialogs above.
     */
    class NonMemberErrorDialog(
            activity: AppCompatActivity,
            positive: DialogButtonOption.PositiveOption,
            dismissListener: DialogDismissCallback
    ) : BaseAlertDialog(
            activity = activity,
            title = activity.applicationContext.getString(R.string.dialog_title_non_member_error),
            message = activity.applicationContext.getString(R.string.dialog_message_non_member_error),
            buttons = listOf(positive),
            cancelable = false,
            dismissListener = dismissListener
    )

    /**
     * Shares the dialog_title_contents_error title with the other missing-content dialogs; only
     * the message resource differs.
     */
    class NoAlbumDialog(
            activity: AppCompatActivity,
            positive: DialogButtonOption.PositiveOption,
            dismissListener: DialogDismissCallback
    ) : BaseAlertDialog(
            activity = activity,
            title = activity.applicationContext.getString(R.string.dialog_title_contents_error),
            message = activity.applicationContext.getString(R.string.dialog_message_none_album),
            buttons = listOf(positive),
            cancelable = false,
            dismissListener = dismissListener
    )

    /**
     * Same missing-content title and the same non-cancelable single-button shape, with an
     * artist-specific message.
     */
    class NoArtistDialog(
            activity: AppCompatActivity,
            positive: DialogButtonOption.PositiveOption,
            dismissListener: DialogDismissCallback
    ) : BaseAlertDialog(
            activity = activity,
            title = activity.applicationContext.getString(R.string.dialog_title_contents_error),
            message = activity.applicationContext.getString(R.string.dialog_message_none_artist),
            buttons = listOf(positive),
            cancelable = false,
            dismissListener = dismissListener
    )

    /**
     * Unlike the neighbouring missing-content dialogs, this one uses the generic
     * dialog_title_error title. Otherwise it is the same non-cancelable single-button form.
     */
    class NoMyPlaylistDialog(
            activity: AppCompatActivity,
            positive: DialogButtonOption.PositiveOption,
            dismissListener: DialogDismissCallback
    ) : BaseAlertDialog(
            activity = activity,
            title = activity.applicationContext.getString(R.string.dialog_title_error),
            message = activity.applicationContext.getString(R.string.dialog_message_none_my_playlist),
            buttons = listOf(positive),
            cancelable = false,
            dismissListener = dismissListener
    )

    /**
     * Same missing-content title and non-cancelable single-button form, with a playlist-specific
     * message.
     */
    class NoPlaylistDialog(
            activity: AppCompatActivity,
            positive: DialogButtonOption.PositiveOption,
            dismissListener: DialogDismissCallback
    ) : BaseAlertDialog(
            activity = activity,
            title = activity.applicationContext.getString(R.string.dialog_title_contents_error),
            message = activity.applicationContext.getString(R.string.dialog_message_none_playlist),
            buttons = listOf(positive),
            cancelable = false,
            dismissListener = dismissListener
    )

    /**
     * Same missing-content title and message as NoMusicInfoDialog below. This one needs an
     * AppCompatActivity, takes a dismiss callback and cannot be cancelled.
     */
    class NoMusicDialog(
            activity: AppCompatActivity,
            positive: DialogButtonOption.PositiveOption,
            dismissListener: DialogDismissCallback
    ) : BaseAlertDialog(
            activity = activity,
            title = activity.applicationContext.getString(R.string.dialog_title_contents_error),
            message = activity.applicationContext.getString(R.string.dialog_message_none_music),
            buttons = listOf(positive),
            cancelable = false,
            dismissListener = dismissListener
    )

    /**
     * 他のデバイスで再生中ダイアログ
     */
    class OtherDevicePlayingDialog(
            activity: AppCompatActivity,
            positive: DialogButtonOption.PositiveOption,
            dismissListener: DialogDismissCallback
    ) : BaseAlertDialog(
            activity = activity,
            title = activity.applicationContext.getString(R.string.dialog_title_other_device_playing),
            message = activity.applicationContext.getString(R.string.dialog_message_other_device_playing),
            buttons = listOf(positive),
            cancelable = false,
            dismissListener = dismissListener
    )

    /**
     * Not cancelable, with a single button. The caller learns that it closed both through the
     * button listener and through the dismiss callback.
     */
    class InternationalRoamingDialog(
            activity: AppCompatActivity,
            positive: DialogButtonOption.PositiveOption,
            dismissListener: DialogDismissCallback
    ) : BaseAlertDialog(
            activity = activity,
            title = activity.applicationContext.getString(R.string.dialog_title_international_roaming),
            message = activity.applicationContext.getString(R.string.dialog_message_international_roaming),
            buttons = listOf(positive),
            cancelable = false,
            dismissListener = dismissListener
    )

    /**
     * One of several limit notices that share dialog_title_confirm. None of them can be cancelled,
     * so the positive button is the only user action that closes them.
     */
    class UpperLimitMyPlaylistDialog(
            activity: AppCompatActivity,
            positive: DialogButtonOption.PositiveOption,
            dismissListener: DialogDismissCallback
    ) : BaseAlertDialog(
            activity = activity,
            title = activity.applicationContext.getString(R.string.dialog_title_confirm),
            message = activity.applicationContext.getString(R.string.dialog_message_upper_limit_register_my_playlist),
            buttons = listOf(positive),
            cancelable = false,
            dismissListener = dismissListener
    )

    /**
     * Same non-cancelable limit-notice form as its neighbours, with a message about adding music
     * to a playlist.
     */
    class UpperLimitAddToMyPlaylistDialog(
            activity: AppCompatActivity,
            positive: DialogButtonOption.PositiveOption,
            dismissListener: DialogDismissCallback
    ) : BaseAlertDialog(
            activity = activity,
            title = activity.applicationContext.getString(R.string.dialog_title_confirm),
            message = activity.applicationContext.getString(R.string.dialog_message_upper_list_add_music_to_my_playlist),
            buttons = listOf(positive),
            cancelable = false,
            dismissListener = dismissListener
    )

    /**
     * Same non-cancelable limit-notice form, with a favorite-registration message.
     */
    class UpperLimitFavoriteDialog(
            activity: AppCompatActivity,
            positive: DialogButtonOption.PositiveOption,
            dismissListener: DialogDismissCallback
    ) : BaseAlertDialog(
            activity = activity,
            title = activity.applicationContext.getString(R.string.dialog_title_confirm),
            message = activity.applicationContext.getString(R.string.dialog_message_upper_limit_register_favorite),
            buttons = listOf(positive),
            cancelable = false,
            dismissListener = dismissListener
    )

    /**
     * Not cancelable and single-button, with a dismiss callback, under the confirm title.
     */
    class NoFavoriteDialog(
            activity: AppCompatActivity,
            positive: DialogButtonOption.PositiveOption,
            dismissListener: DialogDismissCallback
    ) : BaseAlertDialog(
            activity = activity,
            title = activity.applicationContext.getString(R.string.dialog_title_confirm),
            message = activity.applicationContext.getString(R.string.dialog_message_none_favorite),
            buttons = listOf(positive),
            cancelable = false,
            dismissListener = dismissListener
    )

    /**
     * Cancelable, yet given a dismiss callback. The back key closes it without the button listener
     * running, but because the dismiss callback runs on any close, the caller still hears about
     * it.
     */
    class InternalStorageDownloadErrorDialog(
            activity: AppCompatActivity,
            positive: DialogButtonOption.PositiveOption,
            dismissListener: DialogDismissCallback
    ) : BaseAlertDialog(
            activity = activity,
            title = activity.applicationContext.getString(R.string.dialog_title_internal_storage_download_error),
            message = activity.applicationContext.getString(R.string.dialog_message_internal_storage_download_error),
            buttons = listOf(positive),
            cancelable = true,
            dismissListener = dismissListener
    )

    /**
     * Two buttons, cancelable, no dismiss callback. A back-key close leaves both button listeners
     * uncalled.
     */
    class DownloadedFileDeleteDialog(
            activity: FragmentActivity,
            positive: DialogButtonOption.PositiveOption,
            negative: DialogButtonOption.NegativeOption
    ) : BaseAlertDialog(
            activity = activity,
            title = activity.applicationContext.getString(R.string.dialog_title_confirm),
            message = activity.applicationContext.getString(R.string.dialog_message_downloaded_file_delete),
            buttons = listOf(positive, negative),
            cancelable = true
    )

    /**
     * Same two-button cancelable confirmation as its neighbours; the message concerns discarding
     * profile edits.
     */
    class ProfileEditCancelDialog(
        activity: FragmentActivity,
        positive: DialogButtonOption.PositiveOption,
        negative: DialogButtonOption.NegativeOption
    ) : BaseAlertDialog(
        activity = activity,
        title = activity.applicationContext.getString(R.string.dialog_title_confirm),
        message = activity.applicationContext.getString(R.string.dialog_message_profile_edit_cancel),
        buttons = listOf(positive, negative),
        cancelable = true
    )

    /**
     * Cancelable single-button notice with a dismiss callback, so every way of closing it reaches
     * the caller through that callback.
     */
    class WifiDownloadOnlyDialog(
            activity: AppCompatActivity,
            positive: DialogButtonOption.PositiveOption,
            dismissListener: DialogDismissCallback
    ) : BaseAlertDialog(
            activity = activity,
            title = activity.applicationContext.getString(R.string.dialog_title_confirm),
            message = activity.applicationContext.getString(R.string.dialog_message_wifi_download_only_on),
            buttons = listOf(positive),
            cancelable = true,
            dismissListener = dismissListener
    )

    /**
     * Same cancelable notice-with-callback shape as its neighbours, with an SD-card download error
     * message.
     */
    class SdCardDownloadErrorDialog(
            activity: AppCompatActivity,
            positive: DialogButtonOption.PositiveOption,
            dismissListener: DialogDismissCallback
    ) : BaseAlertDialog(
            activity = activity,
            title = activity.applicationContext.getString(R.string.dialog_title_confirm),
            message = activity.applicationContext.getString(R.string.dialog_message_sd_card_storage_download_error),
            buttons = listOf(positive),
            cancelable = true,
            dismissListener = dismissListener
    )

    /**
     * Cancelable notice with a dismiss callback, shown under the confirm title.
     */
    class StopOfflineStreamingDialog(
            activity: AppCompatActivity,
            positive: DialogButtonOption.PositiveOption,
            dismissListener: DialogDismissCallback
    ) : BaseAlertDialog(
            activity = activity,
            title = activity.applicationContext.getString(R.string.dialog_title_confirm),
            message = activity.applicationContext.getString(R.string.dialog_message_stop_play_music_offline_streaming),
            buttons = listOf(positive),
            cancelable = true,
            dismissListener = dismissListener
    )

    /**
     * Has its own title resource, unlike most of the stop-playback notices next to it, which use
     * the confirm title. It is cancelable and reports closing through the dismiss callback.
     */
    class StopUnauthorizedExceededDialog(
            activity: AppCompatActivity,
            positive: DialogButtonOption.PositiveOption,
            dismissListener: DialogDismissCallback
    ) : BaseAlertDialog(
            activity = activity,
            title = activity.applicationContext.getString(R.string.dialog_title_stop_play_unauthorized_exceeded),
            message = activity.applicationContext.getString(R.string.dialog_message_stop_play_unauthorized_exceeded),
            buttons = listOf(positive),
            cancelable = true,
            dismissListener = dismissListener
    )

    /**
     * Cancelable single-button notice; the dismiss callback fires whether the button or the back
     * key closes it.
     */
    class StopOnetimeErrorDialog(
            activity: AppCompatActivity,
            positive: DialogButtonOption.PositiveOption,
            dismissListener: DialogDismissCallback
    ) : BaseAlertDialog(
            activity = activity,
            title = activity.applicationContext.getString(R.string.dialog_title_confirm),
            message = activity.applicationContext.getString(R.string.dialog_message_stop_play_onetime_error),
            buttons = listOf(positive),
            cancelable = true,
            dismissListener = dismissListener
    )

    /**
     * Same cancelable notice-with-callback shape, with an SD-card availability message.
     */
    class UnavailableSdCardDialog(
            activity: AppCompatActivity,
            positive: DialogButtonOption.PositiveOption,
            dismissListener: DialogDismissCallback
    ) : BaseAlertDialog(
            activity = activity,
            title = activity.applicationContext.getString(R.string.dialog_title_confirm),
            message = activity.applicationContext.getString(R.string.dialog_message_unavailable_sd_card),
            buttons = listOf(positive),
            cancelable = true,
            dismissListener = dismissListener
    )

    /**
     * The only dialog here that combines both buttons, a dismiss callback and cancelable = true.
     * It can close in three ways: either button, each followed by the dismiss callback, or the
     * back key, which triggers the dismiss callback alone.
     */
    class StopDisabledAutoTimeDialog(
            activity: AppCompatActivity,
            positive: DialogButtonOption.PositiveOption,
            negative: DialogButtonOption.NegativeOption,
            dismissListener: DialogDismissCallback
    ) : BaseAlertDialog(
            activity = activity,
            title = activity.applicationContext.getString(R.string.dialog_title_stop_play_disabled_auto_time),
            message = activity.applicationContext.getString(R.string.dialog_message_stop_play_disabled_auto_time),
            buttons = listOf(positive, negative),
            cancelable = true,
            dismissListener = dismissListener
    )

    /**
     * Shares dialog_title_shop_error with the next dialog; both are cancelable single-button
     * notices with a dismiss callback.
     */
    class ShopWifiBssidErrorDialog(
            activity: AppCompatActivity,
            positive: DialogButtonOption.PositiveOption,
            dismissListener: DialogDismissCallback
    ) : BaseAlertDialog(
            activity = activity,
            title = activity.applicationContext.getString(R.string.dialog_title_shop_error),
            message = activity.applicationContext.getString(R.string.dialog_message_shop_wifi_bssid_error),
            buttons = listOf(positive),
            cancelable = true,
            dismissListener = dismissListener
    )

    /**
     * Same shop error title and shape as the previous dialog, with a message about the allowed
     * period.
     */
    class ShopOutsidePeriodErrorDialog(
            activity: AppCompatActivity,
            positive: DialogButtonOption.PositiveOption,
            dismissListener: DialogDismissCallback
    ) : BaseAlertDialog(
            activity = activity,
            title = activity.applicationContext.getString(R.string.dialog_title_shop_error),
            message = activity.applicationContext.getString(R.string.dialog_message_shop_outside_period_error),
            buttons = listOf(positive),
            cancelable = true,
            dismissListener = dismissListener
    )

    /**
     * Cancelable single-button notice with a dismiss callback, using its own gift title and member
     * message.
     */
    class GiftDisabledDialog(
            activity: AppCompatActivity,
            positive: DialogButtonOption.PositiveOption,
            dismissListener: DialogDismissCallback
    ) : BaseAlertDialog(
            activity = activity,
            title = activity.applicationContext.getString(R.string.dialog_title_gift_disabled),
            message = activity.applicationContext.getString(R.string.dialog_message_gift_disabled_member),
            buttons = listOf(positive),
            cancelable = true,
            dismissListener = dismissListener
    )

    // 選択された画像エラーダイアログ
    class SelectedImageDisabledDialog(
            activity: AppCompatActivity,
            positive: DialogButtonOption.PositiveOption,
            dismissListener: DialogDismissCallback
    ) : BaseAlertDialog(
            activity = activity,
            title = activity.applicationContext.getString(R.string.dialog_title_error),
            message = activity.applicationContext.getString(R.string.dialog_message_selected_image_disabled),
            buttons = listOf(positive),
            cancelable = true,
            dismissListener = dismissListener
    )

    /**
     * 購入履歴の無効ユーザーエラー
     */
    class OrderListInvalidUserDialog(
            activity: AppCompatActivity,
            positive: DialogButtonOption.PositiveOption,
            dismissListener: DialogDismissCallback
    ) : BaseAlertDialog(
            activity = activity,
            title = activity.applicationContext.getString(R.string.dialog_title_error),
            message = activity.applicationContext.getString(R.string.dialog_message_order_list_invalid_user),
            buttons = listOf(positive),
            cancelable = true,
            dismissListener = dismissListener
    )

    /**
     * タワーコネクト連携成功ダイアログ
     */
    class TowerConnectSucceededDialog(
            activity: AppCompatActivity,
            positive: DialogButtonOption.PositiveOption,
            dismissListener: DialogDismissCallback
    ) : BaseAlertDialog(
            activity = activity,
            title = activity.applicationContext.getString(R.string.dialog_title_tower_connect),
            message = activity.applicationContext.getString(R.string.dialog_message_succeeded_tower_connect),
            buttons = listOf(positive),
            cancelable = true,
            dismissListener = dismissListener
    )

    /**
     * ログアウトタワーコネクト連携確認ダイアログ
     */
    class LogoutTowerConnectDialog(
            activity: FragmentActivity,
            positive: DialogButtonOption.PositiveOption,
            negative: DialogButtonOption.NegativeOption
    ) : BaseAlertDialog(
            activity = activity,
            title = activity.applicationContext.getString(R.string.dialog_title_logout_tower_connect),
            message = activity.applicationContext.getString(R.string.dialog_message_confirm_logout_tower_connect),
            buttons = listOf(positive, negative),
            cancelable = true
    )
    /**
     * 配信停止エラーダイアログ
     */
    class StopByUnpublishDialog(
        activity: AppCompatActivity,
        positive: DialogButtonOption.PositiveOption,
        dismissListener: DialogDismissCallback
    ) : BaseAlertDialog(
        activity = activity,
        title = activity.applicationContext.getString(R.string.dialog_title_other_api_error),
        message = activity.applicationContext.getString(R.string.toast_stop_by_unpublish),
        buttons = listOf(positive),
        cancelable = true,
        dismissListener = dismissListener
    )

    /**
     * Uses the same title and message resources as NoMusicDialog, but takes a FragmentActivity,
     * has no dismiss callback and is cancelable, so the back key closes it without notifying the
     * caller.
     */
    class NoMusicInfoDialog(
        activity: FragmentActivity,
        positive: DialogButtonOption.PositiveOption
    ):BaseAlertDialog(
        activity = activity,
        title = activity.applicationContext.getString(R.string.dialog_title_contents_error),
        message = activity.applicationContext.getString(R.string.dialog_message_none_music),
        buttons = listOf(positive),
        cancelable = true
    )
}
