/*
 * A plain mutable holder of one song's values. The no-argument constructor leaves every string
 * null and type at 0. Each value is read and written only through its getter and setter, with no
 * checks or conversion.
 */
package jp.co.zennedor.lyrimokit;

/**
 * 歌詞リクエスト・検索の結果として返される楽曲情報。<br>
 *
 * <p>
 * 各値はレスポンスのSONG要素から、タグ名("-"を除く)に対応するsetterで設定される。
 * typeは歌詞の種類(0:歌詞なし、1:簡易歌詞、2:フル歌詞、-1:不明)。
 * </p>
 *
 * @see LyrimoClientListener
 */
public class LyrimoSong {
    private String title;
    private String artist;
    private String lyricist;
    private String composer;
    private String mgTrackId;
    /**
     * An unset type stays 0, which the class comment's scale reads as no lyrics rather than the
     * unknown value -1.
     */
    private int type;

    public LyrimoSong() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getLyricist() {
        return lyricist;
    }

    public void setLyricist(String lyricist) {
        this.lyricist = lyricist;
    }

    public String getComposer() {
        return composer;
    }

    public void setComposer(String composer) {
        this.composer = composer;
    }

    public String getMgTrackId() {
        return mgTrackId;
    }

    public void setMgTrackId(String mgTrackId) {
        this.mgTrackId = mgTrackId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
