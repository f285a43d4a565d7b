package jp.co.zennedor.lyrimokit;

import android.os.Bundle;

/**
 * Implementations are expected to receive their AppInfo through setAppInfo before getUrl or
 * getUserAgent is called.
 */
interface RestClient extends LyrimoClient {
	/**
	 * リクエストStringを取得します。
	 * 
	 * @return　リクエストString
	 */
	public String getUrl();

	/**
	 * リクエスト方式（HTTP GET / POST）取得します。
	 * 
	 * @return　リクエスト方式
	 */
	public RequestMethod getMethod();

	/**
	 * アプリ情報を設定します。
	 * 
	 * @param app
	 *            アプリ情報
	 */
	public void setAppInfo(AppInfo app);

	/**
	 * GETで送信するパラメータ群を保持した{@link Bundle}を取得します。
	 * 
	 * @return GETパラメータ群
	 */
	public Bundle getGetParams();

	/**
	 * POSTで送信するパラメータ群を保持した{@link Bundle}を取得します。
	 * 
	 * @return POSTパラメータ群
	 */
	public Bundle getPostParams();

	/**
	 * リクエストUserAgentを取得します。
	 * 
	 * @return　リクエストUserAgent
	 */
	public Bundle getUserAgent();

	/**
	 * リクエストコールバックを登録します。
	 * 
	 * @param listener
	 *            リクエストコールバック
	 */
	public void setLyrimoClientListener(LyrimoClientListener listener);

	/**
	 * リクエストコールバックを取得します。
	 * 
	 * @return　リクエストコールバック
	 */
	public LyrimoClientListener getLyrimoClientListener();
}
