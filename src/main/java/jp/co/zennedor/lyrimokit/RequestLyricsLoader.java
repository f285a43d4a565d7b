/*
 * Builds a GET request for lyrics, either directly by ID or by search fields. Whether an ID is
 * present decides both the URL shape and which query parameters are sent. Parameters start from
 * the parent's GET bundle, and each response is read by a new LyricsXmlParser.
 */
package jp.co.zennedor.lyrimokit;

import android.os.Bundle;

/**
 * 歌詞リクエストを行うクライアントクラスです。
 * 
 */
class RequestLyricsLoader extends AbstractLyrimoClient implements LyrimoClient {

	/**
	 * コンストラクタ
	 * 
	 * @param param
	 *            リクエストパラメータ
	 */
	public RequestLyricsLoader(LyrimoLyricsParam param) {
		super(param);
	}

	@Override
	public Bundle getGetParams() {
		Bundle params = super.getGetParams();

		// The type is sent as the enum's ordinal, so reordering that enum changes what the server
		// receives.
		params.putString("type", String.valueOf(param.getType().ordinal()));

		if (!SDKUtils.isEmpty(param.getId())) {
			// 直接リクエストの場合
			// タイトルやアーティスト、権利者情報などは不要
		} else {
			// 検索リクエストの場合、各種情報を追記
			params.putString("title", param.getTitle());
			params.putString("artist", param.getArtist());
			params.putString("album", param.getAlbum());

			// 曲の時間情報がある場合は付加
			if (!SDKUtils.isEmpty(param.getTime())) {
				params.putString("time", param.getTime());
			}

			// リリックの権利情報を付加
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
		}

		return params;
	}

	@Override
	public RestXmlParser getParser() {
		return new LyricsXmlParser();
	}

	@Override
	public String getUrl() {
		StringBuilder sb;

		// Any non-null custom URL replaces the access server, even an empty one.
		final String baseUrl = param.getCustomUrl() != null ? param
				.getCustomUrl() : appInfo.getAccessServer();

		// A missing or empty ID selects the search endpoint. Otherwise the ID and the ordinal of
		// its ID type are formatted into the direct-path template.
		if (SDKUtils.isEmpty(param.getId())) {
			// 検索+リクエストの場合
			sb = new StringBuilder(baseUrl)
					.append(appInfo
							.getString(R.string.API_URI_REQUEST_LYRICS_TYPE_SEARCH));

		} else {
			// 直接リクエストの場合
			sb = new StringBuilder(baseUrl)
					.append(String
							.format(appInfo
									.getString(R.string.API_URI_REQUEST_LYRICS_TYPE_DIRECT),
									param.getId(), param.getIdType().ordinal()));
		}

		return sb.toString();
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

}
