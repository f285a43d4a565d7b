/*
 * Listener that takes a WebPopupFragment when an event fires.
 */
package app.ui2;

public interface EventListener {
  void onEvent(WebPopupFragment popupFragment);
}
