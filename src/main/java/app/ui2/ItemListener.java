/*
 * Declares one callback that is handed a SettingItemFragment instance.
 */
package app.ui2;

public interface ItemListener {
    void onItem(SettingItemFragment settingItemFragment);


}
