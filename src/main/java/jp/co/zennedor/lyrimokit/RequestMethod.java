/*
 * Lists the two request methods; isOutput is true only for POST.
 */
package jp.co.zennedor.lyrimokit;

enum RequestMethod {
	GET, POST;

	public boolean isOutput() {
		switch (this) {
		case POST:
			return true;
		default:
			return false;
		}
	}
}
