package jp.co.zennedor.lyrimokit;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

/**
 * Small helpers shared by the client classes: empty-string checks and quiet closing of streams.
 */
final class SDKUtils {

    private SDKUtils() {
    }

    /**
     * True for null and for the empty string.
     */
    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    /**
     * Closes the reader when there is one; a failure to close is ignored.
     */
    public static void closeReader(Reader reader) {
        if (reader != null) try {reader.close();}catch(IOException ignore){;}
    }

    /**
     * Closes the writer when there is one; a failure to close is ignored.
     */
    public static void closeWriter(Writer writer) {
        if (writer != null) try {writer.close();}catch(IOException ignore){;}
    }
}
