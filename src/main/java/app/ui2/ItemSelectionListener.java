/*
 * Declares a single method, onItemSelected, that takes an AbstractCtxBottomSheet.
 */
package app.ui2;

public interface ItemSelectionListener {
   void onItemSelected(AbstractCtxBottomSheet sheet);
}
