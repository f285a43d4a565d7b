/*
 * Callback with one method, onResult, that takes an InfoDetailFragment.
 */
package app.ui2;

public interface InfoDetailCallback {
    void onResult(InfoDetailFragment infoDetailFragment);
}
