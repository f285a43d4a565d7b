/*
 * Callback that takes a UserProfileDetailFragment on a player event.
 */
package app.ui2;

public interface PlayerCallback {
  void onPlayerEvent(UserProfileDetailFragment menuFragment);
}
