package jp.co.zennedor.lyrimokit;

import java.io.InputStream;
import java.io.Reader;

/**
 * Callers pick one parse overload and then read getResult.
 */
interface RestXmlParser {
	public void parse(String responseString);
	public void parse(InputStream inputStream, String charSet);
	public void parse(Reader reader);
	public RestResult getResult();
}
