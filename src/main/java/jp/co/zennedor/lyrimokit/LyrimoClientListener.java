package jp.co.zennedor.lyrimokit;

/**
 * APIからの通信結果を受け取るリスナーインタフェース。<br>
 *
 * <p>
 * 歌詞の取得結果を受け取る。<br>
 *
 * </p>
 */
public interface LyrimoClientListener {

    /**
     * 処理成功時や取得結果受け取りに使用。
     * {@link LyrimoLyricsParam.RequestType}により返却されるobjectの種類が異なる。<br>
     *
     * <table border="1">
     *   <tr>
     *     <td bgcolor="#e9967a">RequestType</td>
     *     <td bgcolor="#e9967a">object</td>
     *   </tr>
     *   <tr>
     *     <td>LYRICS</td>
     *     <td>{@link LyrimoSong}</td>
     *   </tr>
     *   <tr>
     *     <td>SEARCH</td>
     *     <td>{@link LyrimoSong}</td>
     *   </tr>
     *   <tr>
     *     <td>REQUEST</td>
     *     <td>Boolean(TRUE)</td>
     *   </tr>
     * </table>
     *
     */
    void onCompleted(Object object);

    /**
     * 処理失敗時の受け取りに使用
     */
    void onError(LyrimoError error);

    /**
     * 処理キャンセル時の受け取りに使用
     */
    void onCancelled();
}
