/*
 * Declares one callback that is handed a VideoListFragment instance.
 */
package app.ui2;

public interface ActionListener {
    void onAction(VideoListFragment videoListFragment);
}
