/*
 * Single-method callback that receives an InfoListFragment through onItemAction.
 */
package app.ui2;

public interface ItemActionCallback {
    void onItemAction(InfoListFragment fragment);
}
