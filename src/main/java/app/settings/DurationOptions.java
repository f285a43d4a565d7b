package app.settings;

import app.util.OptionValues;

/**
 * Duration options
 */
public final class DurationOptions {
    public static int[] values() {
        return OptionValues.of(9);
    }

    /**
     * Menu label for option
     * <p>
     * {@code OFF} for option index {@code 1}, "X分" for anything else.
     *
     * @param index Duration position
     * @return Display label
     */
    public static String label(final int index) {
        // The label derives from minutes(), so both must stay in step. For example, index 3 gives
        // "10分" and index 9 gives "120分". An index outside 1 to 9 throws from minutes().
        return (index == 1) ? "OFF" : minutes(index) + "\u5206";
    }

    /**
     * Minute value for option.
     *
     * @param option Duration position
     * @return Duration in minutes, {@code 0} for OFF
     */
    public static long minutes(final int option) {
        // Positions 1 to 9 map to ascending minute values, with 1 meaning off (0 minutes). Any
        // other position throws a NullPointerException through "throw null".
        switch (option) {
            case 1: return 0L;
            case 2: return 5L;
            case 3: return 10L;
            case 4: return 15L;
            case 5: return 30L;
            case 6: return 45L;
            case 7: return 60L;
            case 8: return 90L;
            case 9: return 120L;
            default: throw null;
        }
    }
}
