/*
 * Encoder stage that turns each input character into one value and hands each full group of three
 * to TripletEncoder.writeNextTriplet. After every group it asks MetadataMapper.lookAheadMode
 * whether to stay in mode 3. handleEnd rewinds the cursor over values still buffered and usually
 * appends the 0xFE codeword.
 */
package datamatrix;

import media.util.MetadataMapper;
import encoder.TripletEncoder;

/**
 * Encodes carriage return, '*', '>', space, digits and capital letters, one value per
 * character, written out three values at a time.
 */
public final class C40Encoder extends TripletEncoder {

    @Override
    public final void encode(EncoderContext context) {
        final StringBuilder buffer = new StringBuilder();
        while (context.hasMoreChars()) {
            char c = context.currentChar();
            // The cursor passes a character before it is buffered, so handleEnd subtracts the
            // buffer length to point back at the first unwritten character.
            context.position++;
            encodeChar(c, buffer);
            if (buffer.length() % 3 != 0) {
                continue;
            }
            TripletEncoder.writeNextTriplet(context, buffer);
            // leave this mode as soon as the look-ahead picks another one
            if (MetadataMapper.lookAheadMode(context.message, context.position, 3) != 3) {
                context.newEncoding = 0;
                break;
            }
        }
        handleEnd(context, buffer);
    }

    @Override
    public final int encodeChar(char ch, StringBuilder sb) {
        if (ch == '\r') {
            sb.append((char) 0);
        } else if (ch == ' ') {
            sb.append((char) 3);
        } else if (ch == '*') {
            sb.append((char) 1);
        } else if (ch == '>') {
            sb.append((char) 2);
        } else if (ch >= '0' && ch <= '9') {
            // Digits map to 4..13 and capitals to 14..39: '7' gives 55 - 48 + 4 = 11, and 'C'
            // gives 67 - 65 + 14 = 16.
            sb.append((char) (ch - 48 + 4));
        } else if (ch >= 'A' && ch <= 'Z') {
            sb.append((char) (ch - 65 + 14));
        } else {
            MetadataMapper.illegalCharacter(ch);
            throw null;
        }
        return 1;
    }

    @Override
    public final int getEncodingMode() {
        // This is the mode id that encode compares the look-ahead result against.
        return 3;
    }

    @Override
    public final void handleEnd(EncoderContext context, StringBuilder buffer) {
        context.updateSymbolInfo(context.getCodewordCount());
        int available = context.symbolInfo.dataCapacity - context.getCodewordCount();

        // rewind over the characters that were not written out
        int count = buffer.length();
        context.position -= count;

        // 0xFE is skipped only when the characters left (r) and the free codewords (a) are equal
        // and at most 1. So r=1,a=1 skips it, while r=2,a=2 or r=1,a=3 writes it.
        if (context.message.length() - context.skipAtEnd - context.position > 1 || available > 1
                || context.message.length() - context.skipAtEnd - context.position != available) {
            context.appendCodeword('\u00fe');
        }
        if (context.newEncoding < 0) {
            context.newEncoding = 0;
        }
    }
}
