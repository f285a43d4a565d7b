package jp.co.zennedor.lyrimokit;

/**
 * This root interface for asynchronous access to the Lyrimo server.
 */
public interface LyrimoClient {
    /**
     * Starts the request asynchronously; cancel stops it.
     */
    public void execute();
    public void cancel();
}
