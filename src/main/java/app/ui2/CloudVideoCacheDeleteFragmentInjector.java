package app.ui2;

/**
 * Inject contract for CloudVideoCacheDeleteFragment, reached by casting the fragment component to this type (HiltCloudVideoCacheDeleteFragmentBase).
 */
public interface CloudVideoCacheDeleteFragmentInjector {
  void injectCloudVideoCacheDeleteFragment(CloudVideoCacheDeleteFragment fragment);
}
