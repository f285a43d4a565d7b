package app.ui2;

/**
 * Inject contract for ProfileEditFragment, reached by casting the fragment component to this type (HiltFragmentBase).
 */
public interface ProfileEditFragmentInjector {
  void injectProfileEditFragment(ProfileEditFragment fragment);
}
