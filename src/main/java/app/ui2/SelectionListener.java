/*
 * Single-method callback that receives an AllTabFragment through onSelect.
 */
package app.ui2;

public interface SelectionListener {
    void onSelect(AllTabFragment fragment);
}
