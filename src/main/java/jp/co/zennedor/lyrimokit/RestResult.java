/*
 * Holds the HEAD fields of a REST response as strings, each filled in through its setter. The raw
 * status text becomes a RestStatusCode only when it is read, and text that matches no code maps to
 * UNKNOWN.
 */
package jp.co.zennedor.lyrimokit;

class RestResult {
	/**
	 * Created eagerly so getHead never returns null.
	 */
	private Head head = new Head();

	public RestResult(){
		
	}
	public Head getHead() {
		return head;
	}

	public static class Head {
		public static final String TAG_NAME = "HEAD";
		
		public String getAccessToken() {
			return accessToken;
		}

		public String getRequestDatetime() {
			return requestDatetime;
		}

		public String getRequestMethod() {
			return requestMethod;
		}

		public String getRequestToken() {
			return requestToken;
		}

		public String getRequestUri() {
			return requestUri;
		}

		/**
		 * The status is stored as text and matched on each call against each code's decimal form.
		 * So "3" gives ACCESS_TOKEN_ERROR, while null, "03" or "abc" give UNKNOWN.
		 */
		public RestStatusCode getStatusCode() {
			return RestStatusCode.getInstance(statusCode);
		}

		public String getType() {
			return type;
		}

		public String getUserId() {
			return userId;
		}

		private String requestUri;
		private String requestMethod;
		private String requestToken;
		private String requestDatetime;
		private String type;
		private String statusCode;
		private String userId;
		private String accessToken;

		public void setRequestUri(String requestUri) {
			this.requestUri = requestUri;
		}

		public void setRequestMethod(String requestMethod) {
			this.requestMethod = requestMethod;
		}

		public void setRequestToken(String requestToken) {
			this.requestToken = requestToken;
		}

		public void setRequestDatetime(String requestDatetime) {
			this.requestDatetime = requestDatetime;
		}

		public void setType(String type) {
			this.type = type;
		}

		public void setStatusCode(String statusCode) {
			this.statusCode = statusCode;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public void setAccessToken(String accessToken) {
			this.accessToken = accessToken;
		}

		public enum RestStatusCode {
			SUCCESS(0, ""), 
			SERVICE_KEY_ERROR(1,"Service Key Error"),
			IP_ADDRESS_ERROR(2,"IP Address Error"), 
			ACCESS_TOKEN_ERROR(3,"Access Token Error"),
			PARAMETER_ERROR(4,"Parameter Error"), 
			RESOURCE_NOT_FOUND_ERROR(5,"Resource Not Found"),
			/**
			 * Fallback returned by both getInstance lookups when nothing matches; its own code 99
			 * can also be matched directly.
			 */
			UNKNOWN(99, "Unkown Error");

			private String message;
			private int statusCode;
			private RestStatusCode(int stasuCode, String message) {
				this.statusCode = stasuCode;
				this.message = message;
			}

			public String getMessage() {
				return message;
			}

			public int getStatusCode() {
				return statusCode;
			}
			
			/**
			 * Linear search over values(): the constant with the given numeric code is returned,
			 * else UNKNOWN. The codes are distinct, so at most one matches.
			 */
			public static RestStatusCode getInstance(int value){
				for(RestStatusCode code: values()){
					if(code.getStatusCode() == value)
						return code;
				}
				return UNKNOWN;
			}
			
			public static RestStatusCode getInstance(String value){
				for(RestStatusCode code: values()){
					if(String.valueOf(code.getStatusCode()).equals(value))
						return code;
				}
				return UNKNOWN;
			}
		}
	}
}
