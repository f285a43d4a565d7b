/*
 * Runs one REST request off the main thread and reports the outcome through a listener set by the
 * caller. execute installs an internal listener and starts a RequestTask. The task authenticates
 * first when no access token is stored, then sends the request built from the subclass's URL,
 * method and parameters. It parses the reply with the subclass's parser and stores any new token
 * on success. The result reaches the internal listener on the main thread, which forwards it or,
 * on an HTTP 401 with an access-token error, clears the token and runs the task once more.
 */
package jp.co.zennedor.lyrimokit;

import android.os.AsyncTask;
import android.os.Bundle;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

abstract class AbstractLyrimoClient implements RestClient {
	private final static String LOG_TAG = "Lyrimo API";
	public AppInfo appInfo;
	public LyrimoLyricsParam param;
	private RequestTask task;
	private LyrimoClientListener lyrimoClientListener;
	private LyrimoClientListener listener;
	/**
	 * Set on the first token retry and never cleared here, so one client instance retries at most
	 * once.
	 */
	private boolean retry = false;

	public AbstractLyrimoClient(LyrimoLyricsParam param) {
		this.param = param;
	}

	private void executeTask() {
		task = new RequestTask();
		task.execute();
	}

	@Override
	public void cancel() {
		if (task != null) {
			task.cancel(true);
		}
		// The caller's listener is told directly because a cancelled AsyncTask does not go on to
		// onPostExecute.
		if (listener != null) {
			listener.onCancelled();
		}
		task = null;
	}

	@Override
	public void execute() {
		lyrimoClientListener = new LyrimoClientListener() {

			@Override
			public void onCancelled() {
				if (listener != null) {
					listener.onCancelled();
				}
			}

			@Override
			public void onCompleted(Object o) {
				if (listener != null) {
					listener.onCompleted(o);
				}
			}

			@Override
			public void onError(LyrimoError e) {
				if (e.getHttpStatusCode() == HttpURLConnection.HTTP_UNAUTHORIZED
						&& e.getResultStatusCode() == RestResult.Head.RestStatusCode.ACCESS_TOKEN_ERROR
						.getStatusCode() && !retry) {
					retry = true;
					// Clearing the stored token before re-running lets the token check at the
					// start of doInBackground obtain a fresh one.
					appInfo.setAccessToken("");
					executeTask();
				} else {
					if (listener != null) {
						listener.onError(e);
					}
				}
			}
		};
		executeTask();
	}

	public URL getConnectURL() throws MalformedURLException {
		return new URL(getUrl() + HttpClient.bundle2UrlParams(getGetParams()));
	}

	@Override
	public Bundle getGetParams() {
		Bundle bundle = HttpClient.getGetParamsBase(appInfo);
		bundle.putString("access-token", appInfo.getAccessToken());
		return bundle;
	}

	@Override
	public LyrimoClientListener getLyrimoClientListener()
    {
        return lyrimoClientListener;
    }

	public abstract RestXmlParser getParser();

	@Override
	public Bundle getPostParams() {
		return HttpClient.getPostParamsBase(appInfo);
	}

	@Override
	public Bundle getUserAgent() {
		return HttpClient.getUserAgent(appInfo, param);
	}

	@Override
	public void setAppInfo(AppInfo info) {
		appInfo = info;
	}

	@Override
	public void setLyrimoClientListener(LyrimoClientListener clientListener) {
		listener = clientListener;
	}

	public class RequestTask extends AsyncTask<Void, Void, Void> {
		private LyrimoError lyrimoError;
		private RestResult restResult;

		private RequestTask() {
		}

		private void setException(LyrimoError e) {
			this.lyrimoError = e;
		}

		private void setRestResult(RestResult result) {
			this.restResult = result;
		}

		@Override
		public Void doInBackground(Void... params) {
			restResult = null;
			lyrimoError = null;
			try {

				if (SDKUtils.isEmpty(appInfo.getAccessToken())) {
					AuthenticationLoader authLoader = new AuthenticationLoader(param);
					authLoader.setAppInfo(appInfo);
					authLoader.authentication();
				}
				HttpResponse httpResult = new HttpResponse();
				try {
					HttpClient request = new HttpClient(getConnectURL(), getMethod(),
							getUserAgent(), getPostParams());
					request.connect(httpResult);
				} catch (MalformedURLException e) {
					throw new LyrimoError(e.getMessage(), e);
				}
				// A 204 reply has no body to parse and becomes a RESOURCE_NOT_FOUND_ERROR that
				// carries the HTTP status.
				if (httpResult.getHttpResponseCode() == HttpURLConnection.HTTP_NO_CONTENT) {
					RestResult.Head.RestStatusCode status = RestResult.Head.RestStatusCode.RESOURCE_NOT_FOUND_ERROR;
					throw new LyrimoError(status.getMessage(), httpResult.getHttpResponseCode(),
							status.getStatusCode());
				}
				RestXmlParser parser = getParser();
				try {
					parser.parse(httpResult.getResponse());
				} catch (RestXmlParseError e) {
					// The parse error is stamped with the HTTP status so that the status
					// comparison in onError can see it.
					e.setHttpStatusCode(httpResult.getHttpResponseCode());
					throw e;
				}
				RestResult result = parser.getResult();
				RestResult.Head.RestStatusCode status = result.getHead().getStatusCode();
				// The request token is logged only as a mask, or as null when absent.
				LyrimoLog.i(
						LOG_TAG,
						String.format(
								"Response: http status=%d, status-code=%d, request-datetime=%s, request-token=%s",
								httpResult.getHttpResponseCode(), status.getStatusCode(), result
										.getHead().getRequestDatetime(), result.getHead()
										.getRequestToken() == null ? null : "****"));
				switch (status) {
				case SUCCESS:
					// A success without a token leaves the stored token unchanged.
					if (result.getHead().getRequestToken() != null) {
						appInfo.setAccessToken(result.getHead().getRequestToken());
					}
					setRestResult(result);
					break;

				default:
					throw new LyrimoError(status.getMessage(), httpResult.getHttpResponseCode(),
							status.getStatusCode());
				}

			} catch (LyrimoError e) {
				// Only LyrimoError is caught; it is held for onPostExecute instead of being thrown
				// across threads.
				setException(e);
			}
			return null;
		}
		@Override
		public void onPostExecute(Void result) {
			// Runs on the main thread and goes through the internal listener, so the token retry
			// applies before the caller sees an error.
			if (lyrimoError == null) {
				lyrimoClientListener.onCompleted(restResult);
			} else {
				lyrimoClientListener.onError(lyrimoError);
			}
		}

	}

}
