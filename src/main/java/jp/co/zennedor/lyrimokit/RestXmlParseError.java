/*
 * Parse error type; the message-only constructor passes the fixed values 200 and 99 to the parent.
 */
package jp.co.zennedor.lyrimokit;

/**
 * RESTレスポンスのXMLパース時に発生したエラーを表すクラスです。
 * 
 */
class RestXmlParseError extends LyrimoError {

	public RestXmlParseError(String detailMessage) {
		super(detailMessage, 200, 99);
	}
	
	public RestXmlParseError(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
	
}
