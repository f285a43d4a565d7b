/*
 * Declares a single method, setPlaybackCallback, that takes a ThumbnailEditFragment.
 */
package app.ui2;

public interface PlaybackCallbackRegistry {
   void setPlaybackCallback(ThumbnailEditFragment fragment);
}
