/*
 * Callback that takes a NewsPopupFragment when an action fires.
 */
package app.ui2;

public interface ActionCallback {
  void onAction(NewsPopupFragment popupFragment);
}
