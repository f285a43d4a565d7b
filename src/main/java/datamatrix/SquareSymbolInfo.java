/*
 * SymbolInfo subclass built from constant arguments; it asks for 156 error codewords up to 8 data
 * codewords and 155 above, and reports 10 data regions.
 */
package datamatrix;

/**
 * Symbol info table for DataMatrix.
 *
 */
public final class SquareSymbolInfo extends SymbolInfo {

    public SquareSymbolInfo() {
        super(false, 1558, 620, 22, 22, 36, -1, 62);
    }

    @Override
    public final int getErrorCodewordCount(int dataCodewords) {
        return (dataCodewords <= 8) ? 156 : 155;
    }

    @Override
    public final int getDataRegionCount() {
        return 10;
    }

}
