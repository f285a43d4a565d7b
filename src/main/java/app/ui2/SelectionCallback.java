/*
 * Callback whose onSelected method receives an EqualizerFragment from its caller.
 */
package app.ui2;

public interface SelectionCallback {
    void onSelected(EqualizerFragment equalizerFragment);
}
