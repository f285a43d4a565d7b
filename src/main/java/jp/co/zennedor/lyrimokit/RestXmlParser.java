/*
 * Parses a REST XML response from a string, a byte stream with a charset, or a reader, and then
 * exposes the RestResult.
 */
package jp.co.zennedor.lyrimokit;

import java.io.InputStream;
import java.io.Reader;

interface RestXmlParser {
	public void parse(String responseString) throws RestXmlParseError;
	public void parse(InputStream inputStream, String charSet) throws RestXmlParseError;
	public void parse(Reader reader) throws RestXmlParseError;
	public RestResult getResult();
}
