/*
 * Callback contract with one method that is handed an InfoListFragment2 instance.
 */
package app.ui2;

public interface InfoListListener {
    void onInfoList(InfoListFragment2 infoListFragment2);
}
