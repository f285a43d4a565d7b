/*
 * Callback contract with one method that is handed a VideoPlayerFragment instance.
 */
package app.ui2;

public interface VideoPlayerListener {
    void onVideoPlayer(VideoPlayerFragment videoPlayerFragment);
}
