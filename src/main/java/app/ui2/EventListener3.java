/*
 * Declares one callback that is handed an OfflineChildMusicFragment instance.
 */
package app.ui2;

public interface EventListener3 {
  void onEvent(OfflineChildMusicFragment fragment);
}
