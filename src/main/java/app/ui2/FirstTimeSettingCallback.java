/*
 * Single-method callback that receives a FirstTimeSettingFragment.
 */
package app.ui2;

import jp.alvono.recmusic.ui.fragment.FirstTimeSettingFragment;

public interface FirstTimeSettingCallback {
    void onFirstTimeSetting(FirstTimeSettingFragment fragment);
}
