package serialization;

public final class BitEncoding {

    static {
        String property = null;
        // A SecurityException while reading the property is caught, leaving property null.
        try {
            property = System.getProperty("kotlin.jvm.serialization.use8to7");
        } catch (SecurityException e) {
        }
        "true".equals(property);
    }

    public static byte[] decodeBytes(String[] strings) {
        byte[] bytes;
        int index;
        // An empty array, or an empty first string, skips the marker check and goes straight to
        // 7-bit decoding.
        if (strings.length > 0 && !strings[0].isEmpty()) {
            char firstCharacter = strings[0].charAt(0);
            // A leading '\0' marks data stored as plain 8-bit characters
            if (firstCharacter == 0) {
                String[] newStrings = strings.clone();
                newStrings[0] = newStrings[0].substring(1);
                int arrayLength = 0;
                String[] parts = newStrings;
                int partCount = newStrings.length;

                for (int i = 0; i < partCount; ++i) {
                    String part = parts[i];
                    arrayLength += part.length();
                }

                byte[] result = new byte[arrayLength];
                int stringCount = newStrings.length;
                index = 0;

                for (int i = 0; i < stringCount; ++i) {
                    String part = newStrings[i];
                    int charIndex = 0;

                    for (int lastIndex = part.length() - 1; charIndex <= lastIndex; ++charIndex) {
                        // The cast keeps the low 8 bits of each char, so chars up to 255 map to
                        // one byte each.
                        result[index++] = (byte) part.charAt(charIndex);
                    }
                }

                return result;
            } else if (firstCharacter == '\uffff') {
                strings = strings.clone();
                strings[0] = strings[0].substring(1);
            }
        }

        int length = 0;
        String[] strings1 = strings;
        int index2 = strings.length;
        int i1 = 0;

        for (i1 = 0; i1 < index2; ++i1) {
            String part = strings1[i1];
            length += part.length();
        }

        bytes = new byte[length];
        index = 0;
        i1 = strings.length;

        for (index2 = 0; index2 < i1; ++index2) {
            String part = strings[index2];
            int charIndex = 0;

            for (int partLength = part.length(); charIndex < partLength; ++charIndex) {
                bytes[index++] = (byte) part.charAt(charIndex);
            }
        }

        index2 = 0;

        for (i1 = bytes.length; index2 < i1; ++index2) {
            // Each char value c becomes (c - 1) mod 128: 1 gives 0, and 0 gives 127.
            bytes[index2] = (byte) (bytes[index2] + 127 & 127);
        }

        // Pack the 7-bit values back into 8-bit bytes
        int resultLength = bytes.length * 7 / 8;
        // resultLength drops any trailing partial group: 8 chars give 7 bytes, and 9 chars give 63
        // / 8 = 7.
        byte[] result = new byte[resultLength];
        int byteIndex = 0;
        int bit = 0;

        for (int i = 0; i < resultLength; ++i) {
            int low = (bytes[byteIndex] & 255) >>> bit;
            ++byteIndex;
            // Each output byte takes the bits of the current input left after shifting by bit,
            // plus the low bit + 1 bits of the next input placed above them. With bit 0, that is
            // all 7 bits of one input and 1 bit of the next.
            result[i] = (byte) (low + ((bytes[byteIndex] & (1 << bit + 1) - 1) << 7 - bit));
            // At bit 6 all 7 bits of the next input were used, so that input is skipped and bit
            // restarts at 0; this is how 8 inputs make 7 outputs.
            if (bit == 6) {
                ++byteIndex;
                bit = 0;
            } else {
                ++bit;
            }
        }

        return result;
    }
}
