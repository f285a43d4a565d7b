/*
 * Compares two ExoPlayer Format objects by the sign of their bitrate difference.
 */
package app.media;

import java.util.Comparator;

/**
 * Orders formats by bitrate in ascending order.
 */
public final class BitrateComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        com.google.android.exoplayer2.Format format = (com.google.android.exoplayer2.Format) o1;
        com.google.android.exoplayer2.Format format2 = (com.google.android.exoplayer2.Format) o2;
        // For example 128000 against 256000 gives -128000, so the lower bitrate comes first; equal
        // bitrates give 0.
        return format.bitrate - format2.bitrate;
    }
}
