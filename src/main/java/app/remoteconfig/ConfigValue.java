/*
 * Wraps a raw string and an int source and converts the string on demand to text, long, double or
 * boolean. When source is 0, each getter returns a fixed default without reading value. Otherwise
 * the numeric and boolean getters trim the string from a() and parse it, and turn parse failures
 * into IllegalArgumentException.
 */
package app.remoteconfig;

public final class ConfigValue implements i9.c_2 {

    public final String value;

    public final int source;

    public ConfigValue(String value, int source) {
        this.value = value;
        this.source = source;
    }

    @Override
    public final String a() {
        // Source 0 gives an empty string even when value is set.
        if (this.source == 0) {
            return "";
        }
        String str = this.value;
        if (str != null) {
            return str;
        }
        // A null value with a non-zero source throws, and b(), c() and d() pass that on because
        // they call a() first.
        throw new IllegalArgumentException("Value is null, and cannot be converted to the desired type.");
    }

    @Override
    public final long b() {
        if (this.source == 0) {
            return 0L;
        }
        // For example " 42 " becomes 42, while "4.2" throws because Long.valueOf rejects a decimal
        // point.
        String trimmed = a().trim();
        try {
            return Long.valueOf(trimmed).longValue();
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(String.format("[Value: %s] cannot be converted to a %s.", trimmed, "long"), e);
        }
    }

    @Override
    public final double c() {
        if (this.source == 0) {
            return 0.0d;
        }
        // Trimming means " 2.5 " parses to 2.5; text that is not a number is rethrown with the
        // trimmed value in the message.
        String trimmed = a().trim();
        try {
            return Double.valueOf(trimmed).doubleValue();
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(String.format("[Value: %s] cannot be converted to a %s.", trimmed, "double"), e);
        }
    }

    @Override
    public final boolean d() {
        if (this.source == 0) {
            return false;
        }
        String trimmed = a().trim();
        // The trimmed text is tested against the true pattern first and then the false pattern;
        // text that matches neither throws.
        if (ConfigValueParser.TRUE_PATTERN.matcher(trimmed).matches()) {
            return true;
        }
        if (ConfigValueParser.FALSE_PATTERN.matcher(trimmed).matches()) {
            return false;
        }
        throw new IllegalArgumentException(String.format("[Value: %s] cannot be converted to a %s.", trimmed, "boolean"));
    }

    @Override
    public final int getSource() {
        return this.source;
    }
}
