/*
 * Performs a single blocking HTTP request over HttpURLConnection, wrapped by Firebase Performance
 * instrumentation, and collects the response text. A caller builds an instance with the URL,
 * method, header bundle and optional POST bundle. It then calls connect with an HttpResponse that
 * receives the status stage, the HTTP code and the body. The static helpers build the standard
 * header, query and POST bundles from AppInfo and turn a bundle into a URL-encoded key=value
 * string, which connect also uses for the request body. All connections share one fixed Config.
 */
package jp.co.zennedor.lyrimokit;

import android.os.Build;
import android.os.Bundle;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Iterator;

/**
 * A simple and handly http client library.
 */
class HttpClient {
    private static final  String LOG_TAG = "Lyrimo Http Client";

    /**
     * Connect state.
     */
    public enum Status {
        IDLE,
        CONNECT,
        POST_REQUEST,
        RESPONSE,
        DISCONNECT
    }

    /**
     * The private constructor and final fields mean the single static instance below is the only
     * set of values any connection uses.
     */
    public static class Config {
        public final boolean useCacheIsEnabled = false; // caches disabled.
        public final boolean defaultUseCacheIsEnabled = false; // default caches disabled.
        public final int connectTimeout = 30 * 1000; // default 30 seconds.
        public final int readTimeout = 30 * 1000; // default 30 seconds.
        public final String encode = "UTF-8";
        public final int bufSize = 1024 * 8;

        private Config() {
        }
    }

    private static final Config config = new Config();

    private URL connectUrl;
    private RequestMethod method;
    private Bundle requestHeader;
    private Bundle postParams;
    /**
     * Kept as fields so the finally block in connect can close whichever one was opened; they are
     * reassigned on each connect call.
     */
    private BufferedReader reader;
    private BufferedWriter writer;

    public HttpClient(URL url, RequestMethod method, Bundle requestHeader) {
        this(url, method, requestHeader, null);
    }

    public HttpClient(URL url, RequestMethod method, Bundle requestHeader, Bundle postParams) {
        this.connectUrl = url;
        this.method = method;
        this.requestHeader = requestHeader;
        this.postParams = postParams;
    }

    public URLConnection openConnection() throws IOException {
        LyrimoLog.i(LOG_TAG, "Connect To:" + connectUrl.getFile());
        return (URLConnection) FirebasePerfUrlConnection.instrument(connectUrl.openConnection());
    }

    public void connect(HttpResponse res) {
        HttpURLConnection con = null;
        InputStream is = null;

        try {
            con = (HttpURLConnection) openConnection();

            // The response's status advances through CONNECT, POST_REQUEST (output methods only),
            // RESPONSE and finally DISCONNECT; if a LyrimoError escapes, the last stage reached
            // stays recorded.
            res.setStatus(Status.CONNECT);

            con.setRequestMethod(method.name());
            con.setConnectTimeout(config.connectTimeout);
            con.setReadTimeout(config.readTimeout);

            // header
            for (String key : requestHeader.keySet()) {
                con.setRequestProperty(key, requestHeader.getString(key));
            }

            // Output settings must be applied before getOutputStream is called below;
            // setChunkedStreamingMode(0) picks the platform's default chunk size, so the body is
            // streamed without a Content-Length.
            if (method.isOutput()) {
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                con.setDoOutput(true);
                con.setUseCaches(config.useCacheIsEnabled);
                con.setDefaultUseCaches(config.defaultUseCacheIsEnabled);
                con.setChunkedStreamingMode(0);
            }

            disableConnectionReuseIfNecessary();

            // write data.
            if (method.isOutput()) {
                res.setStatus(Status.POST_REQUEST);
                // A null postParams encodes to an empty body.
                String post_data = bundle2UrlParams(postParams);
                writer = new BufferedWriter(new OutputStreamWriter(con.getOutputStream() , config.encode));
                writer.write(post_data);
                writer.flush();
                // the post data carries the service key, so only its size is logged
                LyrimoLog.i(LOG_TAG, "POST DATA: (" + post_data.length() + " chars)");
            }

            con.connect();

            int http_status = con.getResponseCode();

            res.setStatus(Status.RESPONSE);
            res.setHttpResponseCode(http_status);

            is = (http_status == HttpURLConnection.HTTP_OK)? con.getInputStream() : con.getErrorStream();
            StringBuilder sb = new StringBuilder();

            if(is != null) {
                reader = new BufferedReader(new InputStreamReader(is, config.encode));
                String line;
                // readLine strips line terminators, so lines are joined with nothing between them:
                // a body of two lines <a> and <b> becomes "<a><b>".
                while((line = reader.readLine()) != null) {
                    sb.append(line);
                }
            }

            res.setResponse(sb.toString());

        } catch (FileNotFoundException notfound_ex) {
            if (con != null) {
                try {
                    int http_status = con.getResponseCode();
                    res.setStatus(Status.RESPONSE);
                    res.setHttpResponseCode(http_status);
                    is = con.getErrorStream();
                    if (is != null) {
                        StringBuilder sb = new StringBuilder();
                        reader = new BufferedReader(new InputStreamReader(is, config.encode));
                        String line;
                        while ((line = reader.readLine()) != null) {
                            sb.append(line);
                        }
                        res.setResponse(sb.toString());
                    }
                } catch (IOException inner_ex) {
                    throw new LyrimoError(inner_ex.getMessage(), inner_ex, 99, 99);
                }
            }

        } catch (IOException ex) {
            throw new LyrimoError(ex.getMessage(), ex, 99, 99);

        } finally {
            if (is != null) try {is.close();}catch(IOException ignore){;}

            SDKUtils.closeReader(reader);
            SDKUtils.closeWriter(writer);

            if (con != null) con.disconnect();
        }
        res.setStatus(Status.DISCONNECT);
    }

    private void disableConnectionReuseIfNecessary() {
        // no op.
    }

    /**
     * x-client and x-client-version are sent as empty strings when param is null or its values are
     * empty, and x-career is left out when info is null.
     */
    public static Bundle getUserAgent(AppInfo info, LyrimoLyricsParam param) {
        Bundle ua = new Bundle();
        ua.putString("x-os", "Android");
        ua.putString("x-os-version", Build.VERSION.RELEASE);
        if (info != null) {
            ua.putString("x-career", info.getCarrierName());
        }

        String client = "";
        String clientversion = "";

        if (param != null) {
            if (!SDKUtils.isEmpty(param.getClientName())) client = param.getClientName();

            if (!SDKUtils.isEmpty(param.getClientAppVersion())) clientversion = param.getClientAppVersion();
        }

        ua.putString("x-client", client);
        ua.putString("x-client-version", clientversion);

        return ua;
    }

    public static Bundle getGetParamsBase(AppInfo info) {
        Bundle b = new Bundle();
        if (info != null) b.putString("user-id", info.getUUID());
        return b;
    }

    public static Bundle getPostParamsBase(AppInfo info) {
        Bundle b = new Bundle();
        if (info != null) b.putString("service-key", info.getServiceKey());
        return b;
    }

    /**
     * Joins entries as key=value pairs separated by '&', with each side URL-encoded as UTF-8, in
     * the bundle's key-set order. Keys user-id=u1 and service-key=k 1 give
     * user-id=u1&service-key=k+1, in whatever order the set yields. Null or empty input gives an
     * empty string.
     */
    public static String bundle2UrlParams(Bundle params) {
        if(params == null || params.isEmpty()) return "";
        StringBuilder sb = new StringBuilder();

        String key;
        String value;
        for (Iterator<String> it = params.keySet().iterator(); it.hasNext();) {
            key = it.next();
            value = params.getString(key);
            if (sb.length() > 0)
                sb.append("&");
            sb.append(encode(key));
            sb.append("=");
            sb.append(encode(value));
        }

        return sb.toString();
    }

    /**
     * A null input or a charset failure yields an empty string, not an exception, so a null bundle
     * value is sent as the key followed by a bare '='.
     */
    public static String encode(String str) {
        if (str == null)
            return "";

        String result = "";

        try {
            result = URLEncoder.encode(str, config.encode);
        } catch(UnsupportedEncodingException ignore) {;}

        return result;
    }
}
