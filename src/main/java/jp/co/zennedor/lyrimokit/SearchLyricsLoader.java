/*
 * Builds a GET lyrics-search request that always sends title, artist and album. Optional fields
 * are added only when non-empty, and match flags are sent as "1". Each response is read by a new
 * LyricsXmlParser.
 */
package jp.co.zennedor.lyrimokit;

import android.os.Bundle;

/**
 * 歌詞情報のダウンロードを行うクライアントクラスです。
 * 
 */
class SearchLyricsLoader extends AbstractLyrimoClient implements LyrimoClient {

	/**
	 * コンストラクタ
	 * 
	 * @param param
	 *            取得パラメータ
	 */
	public SearchLyricsLoader(LyrimoLyricsParam param) {
		super(param);
	}

	@Override
	public Bundle getGetParams() {
		Bundle params = super.getGetParams();

		// The type is sent as the enum's ordinal.
		params.putString("type", String.valueOf(param.getType().ordinal()));

		// These three are put even when empty, unlike the optional fields below.
		params.putString("title", param.getTitle());
		params.putString("artist", param.getArtist());
		params.putString("album", param.getAlbum());

		if (!SDKUtils.isEmpty(param.getTime())) {
			params.putString("time", param.getTime());
		}

		if (!SDKUtils.isEmpty(param.getLyricist())) {
			params.putString("lyricist", param.getLyricist());
		}

		if (!SDKUtils.isEmpty(param.getComposer())) {
			params.putString("composer", param.getComposer());
		}

		// タイトルやアルバムの完全一致指定がある場合は付加
		if (param.isTitleFullMatch()) {
			params.putString("title-match", "1");
		}

		if (param.isAlbumFullMatch()) {
			params.putString("album-match", "1");
		}

		return params;
	}

	@Override
	public RequestMethod getMethod() {
		return RequestMethod.GET;
	}

	@Override
	public Bundle getPostParams() {
		// Not used.
		return null;
	}

	@Override
	public RestXmlParser getParser() {
		return new LyricsXmlParser();
	}

	@Override
	public String getUrl() {
		// With a custom URL, the ID and the ID-type ordinal are formatted into the search
		// template. Without one, the template is appended as is, unformatted.
		if (param.getCustomUrl() != null) {
			return param.getCustomUrl()
					+ String.format(
							appInfo.getString(R.string.API_URI_SEARCH_LYRICS),
							param.getId(), param.getIdType().ordinal());
		} else {
			return appInfo.getAccessServer()
					+ appInfo.getString(R.string.API_URI_SEARCH_LYRICS);
		}
	}

}
