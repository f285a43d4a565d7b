/*
 * Shared state for one encoding run: the message as ISO-8859-1 characters, the codewords written
 * so far, a cursor, a count of trailing characters to exclude, and symbol shape and size limits.
 * It also holds the symbol chosen for the current codeword count.
 */
package datamatrix;

import java.nio.charset.StandardCharsets;

import barcode.Dimension;

public final class EncoderContext {

    public final String message;

    public final StringBuilder codewords;

    public int position;

    public int newEncoding;

    public int skipAtEnd;

    public SymbolShape shape;

    public Dimension minSize;

    public Dimension maxSize;

    public SymbolInfo symbolInfo;

    public EncoderContext(String msg) {
        //From this point on Strings are not Unicode anymore!
        final byte[] bytes = msg.getBytes(StandardCharsets.ISO_8859_1);
        final StringBuilder sb = new StringBuilder(bytes.length);
        for (int i = 0, c = bytes.length; i < c; i++) {
            // The mask undoes Java's signed bytes: 'é' encodes to byte -23, which becomes char
            // 233.
            char ch = (char) (bytes[i] & 0xff);
            // getBytes substitutes '?' for unmappable characters, so a '?' whose source character
            // differs, as for '€', means the message cannot be encoded.
            if (ch == '?' && msg.charAt(i) != '?') {
                throw new IllegalArgumentException("Message contains characters outside ISO-8859-1 encoding.");
            }
            sb.append(ch);
        }
        this.message = sb.toString(); //Not Unicode here!

        shape = SymbolShape.FORCE_NONE;
        codewords = new StringBuilder(msg.length());
        // Stays -1 until a mode sets it; C40Encoder.handleEnd turns a negative value into 0.
        newEncoding = -1;
    }

    public final int getCodewordCount() {
        return codewords.length();
    }

    public final char currentChar() {
        return message.charAt(position);
    }

    public final boolean hasMoreChars() {
        return position < message.length() - skipAtEnd;
    }

    public final void updateSymbolInfo(int minLength) {
        // A new lookup happens only when no symbol is set or the count outgrows it. A capacity of
        // 8 is kept for 8 codewords and replaced at 9.
        if (symbolInfo == null || (minLength > symbolInfo.dataCapacity)) {
            symbolInfo = SymbolInfo.lookup(minLength, shape, minSize, maxSize);
        }
    }

    public final void appendCodeword(char codeword) {
        codewords.append(codeword);
    }

}
