/*
 * Runs one authentication exchange with the Lyrimo server and, on success, hands the returned
 * access token to the AppInfo set beforehand. authentication() builds an HttpClient from getUrl,
 * the query and POST bundles and the header bundle, then fills an HttpResponse. It feeds the body
 * to an anonymous parser that writes into the shared result object, switching between head and
 * body by the isHead flag. setAppInfo must run first, since the URL, the parameters and the token
 * storage all read appInfo.
 */
package jp.co.zennedor.lyrimokit;

import android.os.Bundle;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Executes the authentication request and stores the received access token.
 *
 */
class AuthenticationLoader implements LyrimoClient, RestClient {
    private static final String LOG_TAG = "Lyrimo API";

    private AppInfo appInfo;
    private LyrimoLyricsParam param;
    /**
     * Filled in place by the parser from getParser; there is one instance per loader, so repeated
     * authentication() calls write into the same object.
     */
    private AuthenticationResult result = new AuthenticationResult();
    /**
     * True only between a HEAD start tag and its end tag, so text in that span goes to the
     * result's head instead of the body fields.
     */
    private boolean isHead = false;

    public AuthenticationLoader(LyrimoLyricsParam param) {
        this.param = param;
    }

    public void authentication() throws RestXmlParseError {

        // access server
        HttpResponse res = new HttpResponse();
        try {
            getHttpClient().connect(res);
        } catch (MalformedURLException e) {
            throw new LyrimoError(e.getMessage(), e);
        }

        // parse result xml
        RestXmlParser parser = getParser();
        try {
            parser.parse(res.getResponse());
        } catch (RestXmlParseError e) {
            // The HTTP status is attached before rethrowing, so the caller sees which HTTP status
            // came with the body that failed to parse.
            e.setHttpStatusCode(res.getHttpResponseCode());
            throw e;
        }

        // check response header contents
        RestResult.Head.RestStatusCode code = result.getHead().getStatusCode();
        LyrimoLog.i(LOG_TAG, String.format(
                "Response: http status=%d, status-code=%d, request-datetime=%s, request-token=%s",
                res.getHttpResponseCode(),
                code.getStatusCode(),
                result.getHead().getRequestDatetime(),
                result.getHead().getRequestToken()));

        // Only SUCCESS stores the token; every other status code, including one that arrived with
        // HTTP 200, raises LyrimoError carrying the code's message, the HTTP status and the
        // numeric code.
        switch (code) {
            case SUCCESS:
                appInfo.setAccessToken(result.getAccessToken());
                break;
            default:
                throw new LyrimoError(code.getMessage(), res.getHttpResponseCode(), code.getStatusCode());
        }
    }

    @Override
    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    @Override
    public void setLyrimoClientListener(LyrimoClientListener listener) {
        // no op.
    }

    @Override
    public void execute() {
        // This loader is driven synchronously through authentication(); calling the asynchronous
        // entry point throws.
        throw new IllegalAccessError();
    }

    @Override
    public void cancel() {
        // no op.
    }

    // ------------------------------------------------------------------------------------
    // RestClient member functions.
    // ------------------------------------------------------------------------------------

    @Override
    public LyrimoClientListener getLyrimoClientListener() {
        return null;
    }

    @Override
    public String getUrl() {
        // A custom URL from the params replaces the access server as the base, and a null param
        // falls back to the server from appInfo; either way the authentication path resource is
        // appended.
        if (param == null || param.getCustomUrl() == null) {
            return appInfo.getAccessServer() + appInfo.getString(R.string.API_URI_AUTHENTICATION);
        } else {
            return param.getCustomUrl() + appInfo.getString(R.string.API_URI_AUTHENTICATION);
        }
    }

    @Override
    public RequestMethod getMethod() {
        return RequestMethod.POST;
    }

    @Override
    public Bundle getGetParams() {
        return HttpClient.getGetParamsBase(appInfo);
    }

    @Override
    public Bundle getPostParams() {
        return HttpClient.getPostParamsBase(appInfo);
    }

    @Override
    public Bundle getUserAgent() {
        return HttpClient.getUserAgent(appInfo, param);
    }

    public HttpClient getHttpClient() throws MalformedURLException {
        // The encoded query from getGetParams is appended to the URL string directly, with no '?'
        // inserted here; a user-id of "a b" adds user-id=a+b.
        URL url = new URL(getUrl() + HttpClient.bundle2UrlParams(getGetParams()));
        return new HttpClient(url, getMethod(), getUserAgent(), getPostParams());
    }

    public RestXmlParser getParser() {
        // Each text callback is routed by the isHead flag that the start and end tag callbacks
        // toggle, so head fields and authentication fields land in different objects.
        return new AbstractXmlParser() {
            @Override
            public boolean onText(String tag, String text) {
                if (AuthenticationLoader.this.isHead) {
                    copyProperty(AuthenticationLoader.this.result.getHead(), tag, text);
                } else {
                    copyProperty(AuthenticationLoader.this.result, tag, text);
                }
                return false;
            }

            @Override
            public boolean onStartTag(String tag) {
                if ("HEAD".equals(tag.toUpperCase())) {
                    AuthenticationLoader.this.isHead = true;
                }
                return false;
            }

            @Override
            public boolean onEndTag(String tag) {
                if ("HEAD".equals(tag.toUpperCase())) {
                    AuthenticationLoader.this.isHead = false;
                }
                return false;
            }

            @Override
            public RestResult getResult() {
                return AuthenticationLoader.this.result;
            }
        };
    }

}
