/*
 * Carries one request's outcome from HttpClient.connect back to its caller: the stage reached, the
 * HTTP status code and the body text. Before connect runs, the status is IDLE, the code is 0 and
 * the body is null.
 */
package jp.co.zennedor.lyrimokit;

/**
 * HTTP response information
 */
class HttpResponse {

    private String response;
    private int httpResponseCode;
    private HttpClient.Status status;

    public HttpResponse() {
        this.status = HttpClient.Status.IDLE;
    }

    public int getHttpResponseCode() {
        return this.httpResponseCode;
    }

    public String getResponse() {
        return this.response;
    }

    public void setHttpResponseCode(int code) {
        this.httpResponseCode = code;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public HttpClient.Status getStatus() {
        return status;
    }

    public void setStatus(HttpClient.Status status) {
        this.status = status;
    }
}
