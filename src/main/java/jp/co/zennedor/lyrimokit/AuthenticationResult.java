/*
 * Holds the body fields of an authentication response; the parser fills it, and
 * AuthenticationLoader copies only the access token into AppInfo on a SUCCESS status.
 */
package jp.co.zennedor.lyrimokit;

/**
 * A RestAPI result from LyricsAuthentication.
 *
 */
class AuthenticationResult extends RestResult {
    private String accessToken;
    private String serviceKey;

    public AuthenticationResult() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getServiceKey() {
        return serviceKey;
    }

    public void setServiceKey(String serviceKey) {
        this.serviceKey = serviceKey;
    }
}
