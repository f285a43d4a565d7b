package app.util;

/**
 * The positions of a fixed option list, numbered from 1 (as the settings menus number them).
 */
public final class OptionValues {
    private OptionValues() {
    }

    /**
     * @param count Number of options
     * @return The positions 1 to {@code count}, in order
     */
    public static int[] of(final int count) {
        final int[] positions = new int[count];
        for (int i = 0; i < count; i++) {
            positions[i] = i + 1;
        }
        return positions;
    }
}
