/*
 * Places codeword bits into a rows-by-columns grid stored row-major in bits, where -1 marks an
 * unset module. placeCodeword spreads one codeword's eight bits over a fixed shape ending at (row,
 * col). setModule wraps negative coordinates to the opposite edge with a shift.
 */
package datamatrix;

import java.util.Arrays;

/**
 * Symbol placement algorithm for DataMatrix.
 *
 */
public final class MatrixPlacement {

    public final byte[] bits;

    public final CharSequence codewords;

    public final int columns;

    public final int rows;

    public MatrixPlacement(String codewords, int columns, int rows) {
        this.codewords = codewords;
        this.columns = columns;
        this.rows = rows;
        this.bits = new byte[columns * rows];
        Arrays.fill(bits, (byte) -1);
    }

    public final void setModule(int row, int column, int pos, int bit) {
      if (row < 0) {
        row += rows;
        // For example, with 10 rows, row -1 becomes 9 and the column shifts by 4 - (14 % 8) = -2.
        column += 4 - ((rows + 4) % 8);
      }
      if (column < 0) {
        column += columns;
        row += 4 - ((columns + 4) % 8);
      }
      // Bit 1 is the most significant: bit 1 tests mask 128, and bit 8 tests mask 1.
      int v = codewords.charAt(pos) & (1 << (8 - bit));
      bits[row * columns + column] = v == 0 ? (byte) 0 : (byte) 1;
    }

    public final void placeCodeword(int row, int col, int pos) {
        setModule(row - 2, col - 2, pos, 1);
        setModule(row - 2, col - 1, pos, 2);
        setModule(row - 1, col - 2, pos, 3);
        setModule(row - 1, col - 1, pos, 4);
        setModule(row - 1, col, pos, 5);
        setModule(row, col - 2, pos, 6);
        setModule(row, col - 1, pos, 7);
        setModule(row, col, pos, 8);
    }

}
