/*
 * Callback contract with one method that is handed a CloudVideoCacheDeleteFragment instance.
 */
package app.ui2;

public interface CloudVideoCacheDeleteListener {
    void onCloudVideoCacheDelete(CloudVideoCacheDeleteFragment cloudVideoCacheDeleteFragment);
}
