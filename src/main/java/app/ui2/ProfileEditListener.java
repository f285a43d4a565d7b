/*
 * Callback contract with one method that is handed a ProfileEditFragment instance.
 */
package app.ui2;

public interface ProfileEditListener {
    void onProfileEdit(ProfileEditFragment profileEditFragment);
}
