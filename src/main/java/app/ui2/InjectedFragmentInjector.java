package app.ui2;

/**
 * Inject contract for LibraryFragment, reached by casting the fragment component to this type (HiltFragment).
 */
public interface InjectedFragmentInjector {
  void inject(LibraryFragment fragment);
}
