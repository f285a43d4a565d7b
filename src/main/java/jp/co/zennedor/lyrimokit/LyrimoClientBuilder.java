/*
 * Collects a Context, an optional LyrimoView, the lyrics request parameters and optional
 * overrides, then create() turns them into a RestClient whose type follows the request type. The
 * Context is wrapped in an AppInfo at once, while the test mode, service key and access type
 * setters only record a value and raise a flag. create() writes the flagged values into that
 * AppInfo before handing it to the client. create() also wraps the caller's listener, so results
 * go into the view first and then reach the listener in a simpler form.
 */
package jp.co.zennedor.lyrimokit;

import android.content.Context;

/**
 * Builderクラス。<br>
 *
 * <p>
 * このBuilderクラスを介して各種パラメータを指定しLyrimoClientを初期化。<br>
 * <br>
 * 初期化後に、LyrimoClientのインスタンスを操作することで、歌詞の取得を行う。<br>
 * LyrimoClientからの歌詞情報の取得は、{@link jp.co.zennedor.lyrimokit.LyrimoClientListener}
 * が受け取る。<br>
 * <br>
 * 歌詞パラメータまたはContextを設定せず{@link #create()}を実行した場合は、
 * {@link java.lang.IllegalStateException}がスローされます。<br>
 * </p>
 *
 * @see LyrimoClient
 */
public class LyrimoClientBuilder {

    /**
     * Built from the Context in setContext and handed to every client this builder creates, so
     * overrides written into it by one create() stay in it for later ones.
     */
    private AppInfo appInfo;
    private String serviceKey;
    private LyrimoAccessType accessType;
    private boolean testMode;
    /**
     * Each flag is set by its setter and cleared only when a non-null Context rebuilds appInfo;
     * while a flag is false, create() leaves that AppInfo value as it was built.
     */
    private boolean shouldOverrideTestMode = false;
    private boolean shouldOverrideServiceKey = false;
    private boolean shouldOverrideAccessType = false;
    private LyrimoLyricsParam lyricsParam;
    private LyrimoClientListener lyrimoClientListener;
    private LyrimoView lyrimoView;

    /**
     * Builderクラスのコンストラクタ。<br>
     * <p>
     * Context, LyrimoView,LyricsParamを引数に取る。<br>
     * Contextからは利用アプリの情報を取得する。<br>
     * </p>
     *
     * @see LyrimoView
     * @see LyrimoLyricsParam
     * @param context Context
     * @param view LyrimoViewクラスのインスタンス
     * @param param LyrimoLyricsParamクラスのインスタンス
     */
    public LyrimoClientBuilder(Context context, LyrimoView view, LyrimoLyricsParam param) {
        // Null arguments are accepted here; create() is where a missing Context or parameter
        // object is rejected with IllegalStateException.
        setContext(context);
        setLyrimoView(view);

        setLyricsParam(param);
    }

    /**
     * LyrimoClientを初期化して生成。<br>
     *
     * @return LyrimoClientのインスタンス。
     */
    public LyrimoClient create() {

        // Parameters are checked before the Context, so when both are missing the message names
        // the request parameters.
        if (lyricsParam == null) {
            throw new IllegalStateException("Request Param is not specified");
        }

        if (appInfo == null) {
            throw new IllegalStateException("Context is not specified");
        }

        // LyrimoViewがあれば、その設定からタイプを取得
        if (lyrimoView != null) {
            // The view's mode replaces the type the parameters held, and this happens before any
            // loader receives the parameter object.
            lyricsParam.setType(lyrimoView.getLyricsMode());
        }

        RestClient lyrimoClient = null;
        // Each of the three RequestType constants has its own case; a null request type makes the
        // switch throw NullPointerException.
        switch (lyricsParam.getRequestType()) {
            case LYRICS:
                // 歌詞取得API
                lyrimoClient = new LyricsLoader(lyricsParam);
                break;
            case SEARCH:
                // 歌詞検索API
                lyrimoClient = new SearchLyricsLoader(lyricsParam);
                break;
            case REQUEST:
                // 登録リクエストAPI
                lyrimoClient = new RequestLyricsLoader(lyricsParam);
                break;
            default:
                break;
        }

        // 各種設定上書き・適用
        if (shouldOverrideTestMode) {
            appInfo.setTestMode(testMode);
        }
        if (shouldOverrideServiceKey) {
            appInfo.setServiceKey(serviceKey);
        }
        if (shouldOverrideAccessType) {
            appInfo.setAccessType(accessType);
        }
        lyrimoClient.setAppInfo(appInfo);

        // clientListenerを登録
        lyrimoClient.setLyrimoClientListener(new LyrimoClientListener() {
            @Override
            public void onCompleted(Object object) {
                // The result is cast to LyricsResult for every request type, including REQUEST,
                // whose branch then ignores it.
                LyricsResult lyricsResult = (LyricsResult) object;

                // 歌詞リクエストAPIは歌詞を取得しないため、ここで終了
                if (lyricsParam.getRequestType().equals(LyrimoLyricsParam.RequestType.REQUEST)) {
                    if (lyrimoClientListener != null) {
                        //歌詞登録リクエスト送信完了
                        lyrimoClientListener.onCompleted(Boolean.TRUE);
                    }
                } else {
                    // LyrimoViewに歌詞データをセット
                    if (lyrimoView != null) {
                        // The view receives the result even when no listener is set, and before
                        // the listener is called.
                        lyrimoView.setLyricsData(new LyricsData(lyricsResult.getType(), lyricsResult.getData()));
                    }

                    if (lyrimoClientListener != null) {
                        int lyricsType;
                        // Maps the response's type string to the numeric codes LyrimoLyricsMode
                        // uses, e.g. "line" gives 1, which getInstance turns back into LINE; any
                        // other string, including a different case, gives -1, which getInstance
                        // maps to NONE.
                        switch (lyricsResult.getType()) {
                            case "none": // 歌詞なし
                                lyricsType = 0;
                                break;
                            case "line": // 簡易歌詞
                                lyricsType = 1;
                                break;
                            case "text": // フル歌詞
                                lyricsType = 2;
                                break;
                            default: // 不明なタイプ
                                lyricsType = -1;
                                break;
                        }
                        LyrimoSong lyrimoSong = lyricsResult.getSong();
                        // The song taken from the result is changed in place before being passed
                        // on.
                        lyrimoSong.setType(lyricsType);

                        lyrimoClientListener.onCompleted(lyrimoSong);
                    }
                }
            }

            @Override
            public void onError(LyrimoError error) {
                // The view is cleared for every error; it shows the not-found text only when the
                // HTTP status is 204 or the result status maps to the not-found code, and
                // otherwise stays blank.
                if (lyrimoView != null) {
                    // lyrimoViewから歌詞データを削除
                    lyrimoView.clear();
                    // 歌詞が見つからなかった場合（HTTP 204 またはリソース未検出）にはその旨のメッセージを表示
                    if (error.getHttpStatusCode() == LyrimoError.RESOURCE_NOT_FOUND_ERROR
                            || RestResult.Head.RestStatusCode.getInstance(error.getResultStatusCode())
                               == RestResult.Head.RestStatusCode.RESOURCE_NOT_FOUND_ERROR) {
                        lyrimoView.showNotFoundText();
                    }
                }
                // The listener hears of every error, including not-found ones already shown in the
                // view.
                if (lyrimoClientListener != null) {
                    lyrimoClientListener.onError(error);
                }
            }

            @Override
            public void onCancelled() {
                // Cancellation is only forwarded, and the view keeps whatever it showed.
                if (lyrimoClientListener != null) {
                    lyrimoClientListener.onCancelled();
                }
            }
        });

        return lyrimoClient;
    }

    /**
     * 認証モードを設定。<br>
     * <p>
     * {@link #create()}時にアプリ情報の認証モードを上書きする。<br>
     * 詳しくは{@link #setContext}を参照。<br>
     * </p>
     *
     * @see LyrimoAccessType
     * @param accessType LyrimoAccessTypeのインスタンス
     */
    public void setAccessType(final LyrimoAccessType accessType) {
        // Only records the value; it reaches AppInfo at the next create(), and a later setContext
        // with a non-null Context discards it.
        this.accessType = accessType;
        shouldOverrideAccessType = true;
    }

    /**
     * Contextを設定。<br>
     *
     * <p>
     * APIの呼び出しに必要とされるアプリ情報を取得する。<br>
     * 利用アプリのコンテキストを引数とする。<br>
     * <br>
     *
     * {@link #setTestMode}、{@link #setServiceKey}、{@link #setAccessType}で設定した値は、
     * {@link #create()}時にアプリ情報の値を上書きする。<br>
     * Contextを設定し直すと、それまでのこれらの上書き設定は解除される。<br>
     * <br>
     *
     * <pre>
     * 例)
     * APIで上書き設定した場合は、認証モードとサービスキーとテストモードを変更して利用できます。
     *
     *     LyrimoClientBuilder builder = new LyrimoClientBuilder(this, lyrimoView, lyricsParam);
     *     builder.setAccessType(LyrimoAccessType.PAY);
     *     builder.setServiceKey("あなたのサービスキー");
     *     builder.setTestMode(false);
     *     lyrimoClient = builder.create();
     * </pre>
     *
     * </p>
     *
     */
    public void setContext(Context context) {

        // A non-null Context yields a fresh AppInfo and clears all three override flags, so
        // earlier overrides must be set again. A null Context empties appInfo but leaves the flags
        // as they were.
        appInfo = context != null ? new AppInfo(context) : null;
        if (appInfo != null) {
            shouldOverrideTestMode = false;
            shouldOverrideServiceKey = false;
            shouldOverrideAccessType = false;
        }
    }

    /**
     * 歌詞パラメータを設定。<p>
     *
     * APIの種類ごとにサポートされているパラメータごとの引数等詳しくは{@link jp.co.zennedor.lyrimokit.LyrimoLyricsParam}
     * の各メソッドを参照のこと。
     * ({@link LyrimoLyricsParam#setArtist}、{@link LyrimoLyricsParam#setTitle}など)
     *
     * @see LyrimoLyricsParam
     */
    public void setLyricsParam(LyrimoLyricsParam lyricsParam) {
        // create() writes the view's mode into this same object, so the caller's instance is
        // modified.
        this.lyricsParam = lyricsParam;
    }

    /**
     * 歌詞取得に関するリスナーを登録。<p>
     *
     * 歌詞取得の成功・失敗・キャンセルに関するリスナーを登録する。<br>
     * 取得した歌詞情報、処理キャンセル時の情報、エラー時の情報などを様々な引数から取得できる。<br>
     * <br>
     *
     * 歌詞取得APIの場合は、{@link LyrimoClientListener#onCompleted}の<br>
     * 引数に{@link LyrimoSong}を渡す。<br>
     *
     * @see LyrimoClientListener
     */
    public void setLyrimoClientListener(LyrimoClientListener lyrimoClientListener) {
        // May be null, because the wrapper checks for null before each forward.
        this.lyrimoClientListener = lyrimoClientListener;
    }

    /**
     * 歌詞を表示するためのlyrimoViewを設定。
     * lyrimoViewを設定せずLyrimoClientListenerで結果を受け取ることもできる。
     *
     * @see LyrimoView
     * @see LyrimoClientListener
     */
    public void setLyrimoView(LyrimoView lyrimoView) {
        // May be null; create() then keeps the parameters' own type, and results go only to the
        // listener.
        this.lyrimoView = lyrimoView;
    }

    /**
     * サービスキーを設定。<br>
     *
     * このAPIでサービスキーの設定が可能。<br>
     * 詳細は{@link #setContext}を参照。<br>
     */
    public void setServiceKey(String serviceKey) {
        this.serviceKey = serviceKey;
        // A null key still counts as an override and is written into AppInfo as null.
        shouldOverrideServiceKey = true;
    }

    /**
     * テストモードを設定。<p>
     *
     * このAPIで、アプリ情報のtestModeの設定を上書きできる。<br>
     *
     * 詳細は{@link #setContext}を参照。<br>
     */
    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
        // Passing false still counts as an override, because the flag, not the value, decides
        // whether create() touches AppInfo.
        shouldOverrideTestMode = true;
    }
}
