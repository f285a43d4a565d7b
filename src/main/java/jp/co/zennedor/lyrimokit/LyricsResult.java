/*
 * Holds a lyrics response: the head inherited from RestResult, the id, type and data fields, and a
 * nested song. song starts as an empty LyrimoSong, so LyricsXmlParser can copy SONG fields into it
 * without creating one first.
 */
package jp.co.zennedor.lyrimokit;

/**
 * A RestAPI result from the lyrics request.
 *
 */
class LyricsResult extends RestResult {
    private String id;
    private String type;
    private LyrimoSong song = new LyrimoSong();
    private String data;

    public LyricsResult() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public LyrimoSong getSong() {
        return song;
    }

    public void setSong(LyrimoSong song) {
        this.song = song;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
