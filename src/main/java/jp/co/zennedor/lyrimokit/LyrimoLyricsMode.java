/*
 * Names the three lyrics display modes, each holding a numeric string code, and turns an integer
 * code back into a mode.
 */
package jp.co.zennedor.lyrimokit;

public enum LyrimoLyricsMode {
    NONE("0"),
    LINE("1"),
    TEXT("2");

    private String value;

    LyrimoLyricsMode(String value) {
        this.value = value;
    }

    /**
     * Only 1 and 2 map to LINE and TEXT; 0 and every other integer, e.g. -1, fall back to NONE.
     */
    public static LyrimoLyricsMode getInstance(int lyricsMode) {
        LyrimoLyricsMode instance;
        switch(lyricsMode) {
            case 1:
                instance = LyrimoLyricsMode.LINE;
                break;
            case 2:
                instance = LyrimoLyricsMode.TEXT;
                break;
            default:
                instance = LyrimoLyricsMode.NONE;
                break;
        }
        return instance;
    }
}
