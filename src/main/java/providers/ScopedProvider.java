package providers;

import javax.inject.Provider;

/**
 * A scoped {@code Provider} implementation that memoizes the result from another {@code Provider}.
 */
public final class ScopedProvider<T> implements Provider<T> {
  // The source provider, cleared once the value is cached. Initialization is synchronized on this
  // ScopedProvider instance.
  public volatile Provider<T> delegate;
  /**
   * Holds UNINITIALIZED until the first successful get; after that it holds the delegate's result,
   * which may be null.
   */
  public volatile Object cachedValue = UNINITIALIZED;

  /**
   * Private sentinel compared by identity, so no value a delegate returns, null included, can be
   * mistaken for "not yet computed".
   */
  public static final Object UNINITIALIZED = new Object();

  public ScopedProvider(Provider<T> delegate) {
    this.delegate = delegate;
  }

  @SuppressWarnings("unchecked")
  public static <P extends Provider<T>, T> Provider<T> wrapScoped(P delegate) {
    // Returns an existing ScopedProvider as is, so wrapping twice never adds a second cache layer.
    if (delegate instanceof ScopedProvider) {
      return delegate;
    }
    return new ScopedProvider<T>(delegate);
  }

  /**
   * Fails when a recursive call has already cached a result that differs from {@code toCheck}.
   */
  public static void checkRecursiveResult(Object cached, Object toCheck) {
    if (cached != UNINITIALIZED) {
      // Compares by identity, so two equal but distinct objects from a recursive call still fail.
      if (!(cached == toCheck)) {
        throw new IllegalStateException(
            "Scoped provider was invoked recursively returning "
                + "different results: "
                + cached
                + " & "
                + toCheck
                + ". This is likely "
                + "due to a circular dependency.");
      }
    }
  }

  @SuppressWarnings("unchecked") // cast only happens when result comes from the cache
  @Override
  public final T get() {
    Object result = cachedValue;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        // Re-read under the lock because another thread may have filled the cache between the
        // first read and taking the lock.
        result = cachedValue;
        if (result == UNINITIALIZED) {
          result = delegate.get();
          // A recursive get from inside delegate.get() may already have stored a value; this makes
          // both results agree before one is kept.
          checkRecursiveResult(cachedValue, result);
          // The value must be written before the delegate is cleared, so a reader never sees both
          // unset.
          cachedValue = result;
          // Don't store the delegate any more
          delegate = null;
        }
      }
    }
    return (T) result;
  }
}
