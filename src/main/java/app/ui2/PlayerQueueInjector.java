package app.ui2;

/**
 * Inject contract for PlayerQueueDialogFragment, reached by casting the fragment component to this type (HiltPlatformFragment).
 */
public interface PlayerQueueInjector {
  void onResult(PlayerQueueDialogFragment fragment);
}
