/*
 * Drives an XmlPullParser over a server reply and turns its events into start, text and end
 * callbacks for a subclass. It keeps a stack of open tag names so that text is reported together
 * with its enclosing tag. Any callback that returns true stops parsing early. The three public
 * parse overloads only set up the input and map setup or read errors to RestXmlParseError.
 */
package jp.co.zennedor.lyrimokit;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.util.Stack;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

abstract class AbstractXmlParser implements RestXmlParser {
	public AbstractXmlParser() {
	}

	public abstract boolean onStartTag(String tagName);
	public abstract boolean onText(String tagName, String text);
	public abstract boolean onEndTag(String tagName);

	private void parse(XmlPullParser parser) throws RestXmlParseError {
		String tagName;
		Stack<String> stack = new Stack<String>();
		try {
			for (;;) {
				int eventType = parser.next();
				if (eventType == XmlPullParser.END_DOCUMENT) {
					break;
				}
				switch (eventType) {
				case XmlPullParser.START_TAG:
					tagName = parser.getName();
					stack.push(tagName);
					if (onStartTag(tagName)) {
						return;
					}
					break;
				case XmlPullParser.TEXT:
					tagName = parser.getText();
					// Text is paired with the innermost open tag, which sits on top of the stack.
					if (onText(stack.peek(), tagName)) {
						return;
					}
					break;
				case XmlPullParser.END_TAG:
					tagName = stack.pop();
					if (onEndTag(tagName)) {
						return;
					}
					break;
				}
			}
		} catch (XmlPullParserException e) {
			throw new RestXmlParseError("Server Response Invalid Data.", e);
		} catch (IOException e) {
			throw new RestXmlParseError(e.getMessage(), e);
		}
	}
	/**
	 * Maps a hyphenated XML name to a setter: "request-token" becomes "setrequesttoken", which is
	 * matched case-insensitively against public void methods with at least one parameter, so
	 * setRequestToken is called with the string. The first match ends the search, and an exception
	 * from the call is ignored.
	 */
	public void copyProperty(Object object, String name, String value) {
		String methodName = "set" + name.replace("-", "");
		Class cls = object.getClass();
		Method[] methods = cls.getMethods();
		for (Method method : methods) {
			if (method.getReturnType().equals(void.class)) {
				Class[] paramTypes = method.getParameterTypes();
				if (paramTypes == null || (0 >= paramTypes.length)) {
					continue;
				}
				if (method.getName().toUpperCase().equals(methodName.toUpperCase())) {
					try {
						method.invoke(object, (value));
					} catch (Exception e) {
					}
					return;
				}
			}
		}
	}
	@Override
	public void parse(InputStream in, String encoding) throws RestXmlParseError {
		XmlPullParser parser = Xml.newPullParser();
		try {
			parser.setInput(in, encoding);
		} catch (XmlPullParserException e) {
			throw new RestXmlParseError("Server Response Invalid Data.", e);
		}
		parse(parser);
	}
	@Override
	public void parse(Reader reader) throws RestXmlParseError {
		XmlPullParser parser = Xml.newPullParser();
		try {
			parser.setInput(reader);
		} catch (XmlPullParserException e) {
			throw new RestXmlParseError("Server Response Invalid Data.", e);
		}
		parse(parser);
	}
	@Override
	public void parse(String document) throws RestXmlParseError {
		parse(new StringReader(document));
	}

}
