package app.ui2;

/**
 * Inject contract for InStorePlayUsingFragment, reached by casting the fragment component to this type (HiltInStorePlayUsingFragmentBase).
 */
public interface InStorePlayUsingFragmentInjector {
  void inject(InStorePlayUsingFragment fragment);
}
