/*
 * Declares the single inject entry point for a PlaybackHistoryVideoFragment2.
 */
package app.ui2;

public interface FragmentInjector22 {
  void inject(PlaybackHistoryVideoFragment2 fragment);
}
