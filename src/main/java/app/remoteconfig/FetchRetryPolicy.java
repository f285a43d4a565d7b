package app.remoteconfig;

/**
 * Wraps a single int value that is fixed at construction.
 */
public final class FetchRetryPolicy {

    public final int value;

    public FetchRetryPolicy(int value) {
        this.value = value;
    }
}
