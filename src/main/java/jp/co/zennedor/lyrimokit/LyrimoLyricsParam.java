/*
 * Holds the request type and the search or ID fields for one lyrics call. The builder reads the
 * request type to choose a loader, and it overwrites the lyrics mode when a view is set. Most
 * fields start null, while the ID type defaults to LYRICS_ID and the mode to LINE. Setters do no
 * checking, so any value, including null, is stored as given.
 */
package jp.co.zennedor.lyrimokit;

/**
 * 歌詞取得に必要なリクエストパラメータ
 * RequestTypeによって設定すべきメソッドが異なる
 * 基本はURLパラメータにあるパラメータ(IDがあればID、なければテキスト歌詞)
 * 必須のパラメータ以外を設定しても、すべてURLパラメータに加工されてリクエストされる
 */
public class LyrimoLyricsParam {
    /**
     * Every constant is declared with GET.
     */
    public enum RequestType {
        LYRICS(RequestMethod.GET),
        SEARCH(RequestMethod.GET),
        REQUEST(RequestMethod.GET);
        private RequestMethod method;

        RequestType(RequestMethod method) {
            this.method = method;
        }

        /**
         * The result comes from the constant's name, e.g. "SEARCH" for SEARCH.
         */
        public String getMethod() {
            return name().toUpperCase();
        }
    }

    public enum IdType {
        LYRICS_ID,  // 歌詞ID
        MG_TRACK_ID,    // Music Graphics Track ID
        MSC_ID;     // MSC ID
    }

    /**
     * Set only through the constructor or setRequestType, with no default, so a null passed in
     * stays null.
     */
    private RequestType requestType;
    private IdType idType = IdType.LYRICS_ID;          // ID, URLパラメータ:song_id-song_id[]
    /**
     * This default survives only when no LyrimoView is given to the builder; otherwise create()
     * replaces it.
     */
    private LyrimoLyricsMode type = LyrimoLyricsMode.LINE;
    private String clientName = "";        // cli
    private String clientAppVersion = "";  // ver
    // テキスト歌詞
    private String id;              // URLパラメータ:song_id-song_id[]
    private String artist;          // a, a_px
    private String title;           // t, t_px
    private String lyricist;        // lyricist, lyricist_px
    private String composer;        // composer, composer_px
    private String album;           // al, al_px
    private String time;            // tm, tm_m
    /**
     * Both match flags default to false.
     */
    private boolean titleFullMatch; // t_px
    private boolean albumFullMatch; // al_px

    // 詳細歌詞
    private String customUrl;

    /**
     * Only the request type is taken here; every other field keeps its default until set.
     */
    public LyrimoLyricsParam(RequestType rt) {
        requestType = rt;
    }

    public String getAlbum() {
        return album;
    }

    public String getArtist() {
        return artist;
    }

    public String getClientAppVersion() {
        return clientAppVersion;
    }

    public String getClientName() {
        return clientName;
    }

    public String getComposer() {
        return composer;
    }

    public String getCustomUrl() {
        return customUrl;
    }

    // IDのタイプ（MSC/MusicGraphics/LyrimoLyricsID）に応じて設定する
    public String getId() {
        return id;
    }

    public IdType getIdType() {
        return idType;
    }

    public String getLyricist() {
        return lyricist;
    }

    public RequestType getRequestType() {
        return requestType;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    // type ... 1:簡易歌詞/2:詳細歌詞
    public LyrimoLyricsMode getType() {
        return type;
    }

    public boolean isAlbumFullMatch() {
        return albumFullMatch;
    }

    public boolean isTitleFullMatch() {
        return titleFullMatch;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setAlbumFullMatch(boolean albumFullMatch) {
        this.albumFullMatch = albumFullMatch;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setClientAppVersion(String clientAppVersion) {
        this.clientAppVersion = clientAppVersion;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setComposer(String composer) {
        this.composer = composer;
    }

    public void setCustomUrl(String customUrl) {
        this.customUrl = customUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdType(IdType idType) {
        this.idType = idType;
    }

    public void setLyricist(String lyricist) {
        this.lyricist = lyricist;
    }

    /**
     * Changing this after create() also changes which branch that client's completion wrapper
     * takes, because the wrapper reads it when the callback runs.
     */
    public void setRequestType(RequestType requestType) {
        this.requestType = requestType;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleFullMatch(boolean titleFullMatch) {
        this.titleFullMatch = titleFullMatch;
    }

    /**
     * The builder's create() calls this with the view's mode, so a value set here is lost when a
     * view is present.
     */
    public void setType(LyrimoLyricsMode type) {
        this.type = type;
    }
}
