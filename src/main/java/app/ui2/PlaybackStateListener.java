/*
 * Declares one callback, onPlaybackStateChanged, which receives a CommunityGuidelineFragment.
 */
package app.ui2;

public interface PlaybackStateListener {
    void onPlaybackStateChanged(CommunityGuidelineFragment fragment);
}
