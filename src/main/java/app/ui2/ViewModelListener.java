/*
 * Listener that takes an OrderListFragment on a view-model event.
 */
package app.ui2;

public interface ViewModelListener {
  void onViewModelEvent(OrderListFragment fragment);
}
