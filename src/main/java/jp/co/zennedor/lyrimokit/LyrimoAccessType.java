/*
 * Each constant holds the string resource id of a server address. getInstance matches a name
 * case-insensitively and falls back to LYRIMO for a null or unknown name.
 */
package jp.co.zennedor.lyrimokit;

/**
 * The enumeration of the connection Lyrimo server.
 * 接続するライリモのサーバ指定
 */
public enum LyrimoAccessType {
    PRO(R.string.API_SERVER_PRO),
    PRE(R.string.API_SERVER_PRE),
    DEV(R.string.API_SERVER_DEV),
    LYRIMO(R.string.API_SERVER_LYRIMO);

    private int resourceId = 0;

    LyrimoAccessType(int id) {
        resourceId = id;
    }

    public static LyrimoAccessType getInstance(String name) {
        try {
            return LyrimoAccessType.valueOf(name.toUpperCase());
        } catch (Exception ignore) {;}
        return LYRIMO;
    }

    public int getResourceId() {
        return this.resourceId;
    }
}
