/*
 * Carries an HTTP status and a result status alongside the message, and folds both into
 * getMessage(). An instance built with the message-and-throwable constructor reports -1 and 99.
 */
package jp.co.zennedor.lyrimokit;

/**
 * LyrimoClientListenerからエラー情報を受け取るクラス。<br>
 *
 * <p>
 * エラーが発生した場合、HTTPステータスコードとリザルトステータスコードが返却される。<br>
 * コードの詳細は、APIドキュメントを参照すること。
 * </p>
 *
 * @see LyrimoClientListener
 */
public class LyrimoError extends RuntimeException {

	/**
	 * The builder's error handler compares the HTTP status against this value to decide whether to
	 * show the not-found text.
	 */
	public static final int RESOURCE_NOT_FOUND_ERROR = 204;
	public static final int UNKOWN_ERROR = 99;

	private int httpStatusCode = -1;
	private int resultStatusCode = UNKOWN_ERROR;

	public LyrimoError(String detailMessage, int httpStatusCode, int resultStatusCode) {
		super(detailMessage);
		this.httpStatusCode = httpStatusCode;
		this.resultStatusCode = resultStatusCode;
	}

	public LyrimoError(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public LyrimoError(String detailMessage, Throwable throwable, int httpStatusCode, int resultStatusCode) {
		super(detailMessage, throwable);
		this.httpStatusCode = httpStatusCode;
		this.resultStatusCode = resultStatusCode;
	}

	public int getHttpStatusCode() {
		return httpStatusCode;
	}

	public String getMessage() {
		// Appends both codes to the base message, e.g. "timeout - HTTP STATUS:-1, RESULT
		// STATUS:99" for the two-argument constructor.
		StringBuilder sb = new StringBuilder(super.getMessage());
		sb.append(" - HTTP STATUS:").append(httpStatusCode)
		.append(", RESULT STATUS:").append(resultStatusCode);
		return sb.toString();
	}

	public int getResultStatusCode() {
		return resultStatusCode;
	}

	public void setHttpStatusCode(int httpStatusCode) {
		this.httpStatusCode = httpStatusCode;
	}
}
