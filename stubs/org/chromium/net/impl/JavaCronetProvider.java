/*
 * Stands in for Cronet's fallback provider (org.chromium.net:cronet-fallback,
 * org.chromium.net.impl.JavaCronetProvider), which no registry serves. CronetEngine.Builder(context)
 * (cronet-api) looks this class up by name; the engine it builds opens plain HttpURLConnections,
 * as the fallback engine does. The app calls only enableHttp2, enableQuic, build and, through the
 * CronetDataSource stand-in, openConnection; the other abstract members are there because the API
 * declares them.
 */
package org.chromium.net.impl;

import android.content.Context;

import org.chromium.net.BidirectionalStream;
import org.chromium.net.CronetEngine;
import org.chromium.net.CronetProvider;
import org.chromium.net.ExperimentalBidirectionalStream;
import org.chromium.net.ExperimentalCronetEngine;
import org.chromium.net.ExperimentalUrlRequest;
import org.chromium.net.ICronetEngineBuilder;
import org.chromium.net.UrlRequest;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandlerFactory;
import java.util.Date;
import java.util.Set;
import java.util.concurrent.Executor;

public class JavaCronetProvider extends CronetProvider {

    private static final String VERSION = "113.5672.61";

    public JavaCronetProvider(Context context) {
        super(context);
    }

    @Override
    public CronetEngine.Builder createBuilder() {
        return new CronetEngine.Builder(new Builder(mContext));
    }

    @Override
    public String getName() {
        return PROVIDER_NAME_FALLBACK;
    }

    @Override
    public String getVersion() {
        return VERSION;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * HttpURLConnection has no HTTP/2, QUIC, SDCH, pinning or disk cache switches, and the user
     * agent is set per request (CronetDataSource): those settings are taken and not used.
     */
    static final class Builder extends ICronetEngineBuilder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        @Override
        public ICronetEngineBuilder addPublicKeyPins(String hostName, Set<byte[]> pinsSha256, boolean includeSubdomains, Date expirationDate) {
            return this;
        }

        @Override
        public ICronetEngineBuilder addQuicHint(String host, int port, int alternatePort) {
            return this;
        }

        @Override
        public ICronetEngineBuilder enableHttp2(boolean value) {
            return this;
        }

        @Override
        public ICronetEngineBuilder enableHttpCache(int cacheMode, long maxSize) {
            // The library's builder throws IllegalArgumentException for a disk cache mode when no
            // storage path is set. This stub accepts any mode and size and ignores them.
            return this;
        }

        @Override
        public ICronetEngineBuilder enablePublicKeyPinningBypassForLocalTrustAnchors(boolean value) {
            return this;
        }

        @Override
        public ICronetEngineBuilder enableQuic(boolean value) {
            return this;
        }

        @Override
        public ICronetEngineBuilder enableSdch(boolean value) {
            return this;
        }

        @Override
        public ICronetEngineBuilder setExperimentalOptions(String options) {
            return this;
        }

        @Override
        public ICronetEngineBuilder setLibraryLoader(CronetEngine.Builder.LibraryLoader loader) {
            return this;
        }

        @Override
        public ICronetEngineBuilder setStoragePath(String value) {
            return this;
        }

        @Override
        public ICronetEngineBuilder setUserAgent(String userAgent) {
            return this;
        }

        @Override
        public String getDefaultUserAgent() {
            String agent = System.getProperty("http.agent");
            return agent != null ? agent : context.getPackageName() + " Cronet/" + VERSION;
        }

        @Override
        public ExperimentalCronetEngine build() {
            return new Engine();
        }
    }

    /** Opens plain HttpURLConnections. */
    static final class Engine extends ExperimentalCronetEngine {
        @Override
        public URLConnection openConnection(URL url) throws IOException {
            return url.openConnection();
        }

        @Override
        public String getVersionString() {
            return "CronetHttpURLConnection/" + VERSION;
        }

        @Override
        public void shutdown() {
        }

        @Override
        public void startNetLogToFile(String fileName, boolean logAll) {
        }

        @Override
        public void stopNetLog() {
        }

        @Override
        public byte[] getGlobalMetricsDeltas() {
            return new byte[0];
        }

        @Override
        public URLStreamHandlerFactory createURLStreamHandlerFactory() {
            throw new UnsupportedOperationException("this stand-in serves openConnection only");
        }

        @Override
        public ExperimentalUrlRequest.Builder newUrlRequestBuilder(String url, UrlRequest.Callback callback, Executor executor) {
            // The library's fallback engine builds working UrlRequests here, run over
            // HttpURLConnection on the given executor. This stub throws on every call.
            throw new UnsupportedOperationException("this stand-in serves openConnection only");
        }

        @Override
        public ExperimentalBidirectionalStream.Builder newBidirectionalStreamBuilder(String url, BidirectionalStream.Callback callback, Executor executor) {
            throw new UnsupportedOperationException("bidirectional streams are not supported by the fallback engine");
        }
    }
}
