/*
 * Declares an injection method that takes a ContextMenuDialogFragment.
 */
package app.ui2;

public interface StateListener2 {
    void inject(ContextMenuDialogFragment fragment);
}
