/*
 * Listener that takes a HistoryHost when its state changes.
 */
package app.ui2;

public interface StateListener {
  void onStateChanged(HistoryHost fragment);
}
