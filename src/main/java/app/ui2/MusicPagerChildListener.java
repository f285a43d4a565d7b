/*
 * Callback contract with one method that is handed a MusicPagerChildFragment instance.
 */
package app.ui2;

public interface MusicPagerChildListener {
    void onMusicPagerChild(MusicPagerChildFragment musicPagerChildFragment);
}
