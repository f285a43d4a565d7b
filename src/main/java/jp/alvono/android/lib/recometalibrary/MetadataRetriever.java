/*
 * Contract for a per-file metadata reader: setDataSource names the file, the getters report its
 * tags, codec, rates and artwork, and release ends use of the reader.
 */
package jp.alvono.android.lib.recometalibrary;

/**
 * メタ情報取得クラスIF
 */
public interface MetadataRetriever {
	String getAlbum();

	byte[] getAlbumArt();

	String getAlbumArtist();

	String getAlbumArtistKana();

	String getAlbumKana();

	int getBitrate();

	String getBitsDepth();

	String getArtist();

	String getArtistKana();

	String getAudioCodec();

	String getCpItemNumber();

	String getCpPurchaseInfo();

	int getDiskNumber();

	int getDuration();

	String getMimeType();

	String getSampleRate();

	String getTitle();

	String getTitleKana();

	int getTrackNumber();

	void release();

	void setDataSource(String path);
}
