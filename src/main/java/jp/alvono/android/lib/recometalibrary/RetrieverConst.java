/*
 * Tag keys and codec names used to pick FLAC or AAC keys when text tags are read through FFmpeg.
 */
package jp.alvono.android.lib.recometalibrary;

/**
 * 定数定義IF
 */
public interface RetrieverConst
{
    /**
     * Compared case-sensitively with the codec name FFmpeg reports.
     */
    String AUDIO_CODEC_FLAC = "flac";

    String METADATA_KEY_ALBUM_FLAC = "ALBUM";

    String METADATA_KEY_ALBUM_KANA_FLAC = "ALBUMSORT";

    String METADATA_KEY_ALBUMARTIST_KANA_FLAC = "ALBUMARTISTSORT";

    String METADATA_KEY_ARTIST_FLAC = "ARTIST";

    String METADATA_KEY_ARTIST_KANA_FLAC = "ARTISTSORT";

    String METADATA_KEY_TITLE_FLAC = "TITLE";

    String METADATA_KEY_TITLE_KANA_FLAC = "TITLESORT";

    String AUDIO_CODEC_AAC = "aac";

    String METADATA_KEY_ALBUM_KANA_AAC = "sort_album";

    String METADATA_KEY_ALBUMARTIST_KANA_AAC = "sort_album_artist";

    String METADATA_KEY_ARTIST_KANA_AAC = "sort_artist";

    /**
     * Unlike the other sort_ keys, this one does not repeat its field's name.
     */
    String METADATA_KEY_TITLE_KANA_AAC = "sort_name";

}
