/*
 * Callback interface that hands a HistoryFragment to its implementer.
 */
package app.ui2;

public interface UpdateListener {
   void onUpdate(HistoryFragment fragment);
}
