/*
 * Declares one callback, onMenuAction, which receives an InStorePlayFragment.
 */
package app.ui2;

public interface MenuActionListener {
    void onMenuAction(InStorePlayFragment fragment);
}
