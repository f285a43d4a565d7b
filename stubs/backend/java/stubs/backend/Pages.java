/*
 * Stands in for the web pages of the app's site that its web views open (ApiHostResolver.buildWebUrl
 * callers: terms, privacy, FAQ, licence, guides, payment pages, store-play pages, reports) and for
 * the web login: GET /login shows a form, POST /login checks the account and sets the session
 * cookies, then redirects to /login/success; GET /logout ends the session and redirects to
 * /logout/complete. Plain HTML, no scripts.
 *
 * Cookies set at login (the app reads them from the web view's cookie store):
 *   __Secure-towerRecordsMusicId   the session key the app sends back on every API call
 *   towerRecordsMusicUserId        the account's user id
 *   towerRecordsMusicUserStatus    1 = member, 0 = signed in without membership
 */
package stubs.backend;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import stubs.backend.Server.Reply;

/**
 * Registers the site's pages on the server as "PAGE" routes. These are fixed text pages from the
 * STATIC table, a home page, sign-in and sign-out, news and album pages built from the catalogue,
 * report forms and the store-play sign-in. A redirect_url given to GET /login is kept in a cookie
 * scoped to /login/success, with semicolons and whitespace stripped, and shown there as a Continue
 * link. A successful POST /login sets the session, user id and member status cookies, and logout
 * drops the session and expires all three. A report POST records only the kind and id, not the
 * posted reason or text. Store-play sign-in sets the shop cookie to the chosen shop's sessionKey.
 */
final class Pages {
    static final String USER_ID_COOKIE = "towerRecordsMusicUserId";
    static final String USER_STATUS_COOKIE = "towerRecordsMusicUserStatus";

    private static final Map<String, String[]> STATIC = new HashMap<>();

    static {
        text("terms", "Terms of use", "By using the service you agree to these terms. Membership is billed monthly and can be cancelled at any time.");
        text("terms/daccount", "Terms for carrier billing", "Paying through your carrier account follows the carrier's own terms as well as ours.");
        text("privacy", "Privacy policy", "We keep your account data, play history and favourites to run the service, and nothing else.");
        text("application-privacy", "App privacy policy", "The app stores your downloads, settings and a device id on this device.");
        text("faq", "Frequently asked questions", "Q. Can I play music offline? A. Yes: members can download albums and playlists.");
        text("license", "Licences", "This app uses open source software; each library's licence text is listed here.");
        text("cookie", "Cookie policy", "The site uses a session cookie to keep you signed in.");
        text("device", "Registered devices", "You can play on one device at a time. Starting play on another device stops this one.");
        text("guide", "Guide", "Find music under Search, keep it with the heart button, and play it from your Library.");
        text("payment-info", "Payment information", "Membership: 980 per month, billed on the day you joined.");
        text("payment/history", "Payment history", "No payments are listed for this account on this server.");
        text("payment/status", "Membership status", "Your membership status is shown after you sign in.");
        text("tokushoho", "Legal notice", "Seller, address and contact of the service operator.");
        text("community-guidelines", "Community guidelines", "Be kind in playlist names and descriptions. Reported playlists may be hidden.");
        text("maintenance", "Maintenance", "The service is under maintenance. Please try again later.");
        text("upgrade", "Update required", "Please update the app to the latest version to keep using the service.");
        text("enrollment", "Join", "Membership gives you unlimited streaming and downloads. Sign in to join.");
        text("store-play/guide", "Play in store", "Connect to the store's Wi-Fi and choose the store to listen for free while you are there.");
        text("store-play/thankyou", "Thank you for visiting", "In-store play has ended. We hope to see you again.");
        text("report/complete", "Report sent", "Thank you. We will review the report.");
    }

    private static void text(String path, String title, String body) {
        STATIC.put(path, new String[] {title, body});
    }

    private Pages() {
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
            + "<title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static void register(Server s) {
        for (Map.Entry<String, String[]> e : STATIC.entrySet()) {
            s.route("PAGE GET", e.getKey(), c -> Reply.html(page(e.getValue()[0], "<p>" + esc(e.getValue()[1]) + "</p>")));
        }
        s.route("PAGE GET", "", c -> Reply.html(page("RecMusic", "<ul><li><a href=\"/login\">Sign in</a></li>"
            + "<li><a href=\"/enrollment\">Join</a></li><li><a href=\"/faq\">FAQ</a></li><li><a href=\"/terms\">Terms</a></li></ul>")));
        s.route("PAGE GET", "login", c -> {
            Reply r = Reply.html(loginForm(""));
            String redirect = c.query.get("redirect_url");
            if (redirect != null) {
                r.header("Set-Cookie", "login_redirect_url=" + redirect.replaceAll("[;\\s]", "") + "; Path=/login/success");
            }
            return r;
        });
        s.route("PAGE POST", "login", c -> {
            Map<String, String> form = new HashMap<>();
            Server.parseForm(new String(c.body, java.nio.charset.StandardCharsets.UTF_8), form);
            String key = s.state.login(form.getOrDefault("loginId", ""), form.getOrDefault("password", ""));
            if (key == null) {
                Reply r = Reply.html(loginForm("The mail address or password is wrong."));
                r.status = 401;
                return r;
            }
            State.Account a = s.state.sessions.get(key);
            return Reply.redirect("/login/success")
                .header("Set-Cookie", Server.SESSION_COOKIE + "=" + key + "; Path=/; HttpOnly")
                .header("Set-Cookie", USER_ID_COOKIE + "=" + a.userId + "; Path=/")
                .header("Set-Cookie", USER_STATUS_COOKIE + "=" + (a.member ? 1 : 0) + "; Path=/");
        });
        s.route("PAGE GET", "login/success", c -> {
            State.Account a = c.account();
            String back = c.cookies.get("login_redirect_url");
            return Reply.html(page("Signed in", a == null ? "<p>You are not signed in.</p>"
                : "<p>Welcome, " + esc(a.profileName) + ".</p>" + (a.member ? "" : "<p>Join to play full tracks: <a href=\"/enrollment\">membership</a>.</p>")
                + (back == null ? "" : "<p><a href=\"" + esc(back) + "\">Continue</a></p>")));
        });
        s.route("PAGE GET", "logout", c -> {
            String key = c.session();
            if (key != null) {
                s.state.sessions.remove(key);
            }
            Reply r = Reply.redirect("/logout/complete");
            for (String name : List.of(Server.SESSION_COOKIE, USER_ID_COOKIE, USER_STATUS_COOKIE)) {
                r.header("Set-Cookie", name + "=deleted; Path=/; Max-Age=0");
            }
            return r;
        });
        s.route("PAGE GET", "logout/complete", c -> Reply.html(page("Signed out", "<p>You have signed out.</p><p><a href=\"/login\">Sign in again</a></p>")));
        s.route("PAGE GET", "news/(\\d+)", c -> {
            for (var e : s.catalog.arr("news")) {
                if (e.getAsJsonObject().get("newsId").getAsLong() == c.id(1)) {
                    return Reply.html(page("News " + c.id(1), "<p>Published " + esc(Catalog.str(e.getAsJsonObject(), "startDate")) + ".</p>"));
                }
            }
            return Reply.status(404, "no such news");
        });
        s.route("PAGE GET", "album/detail/(\\d+)", c -> {
            if (!s.catalog.albums.containsKey(c.id(1))) {
                return Reply.status(404, "no such album");
            }
            var al = s.catalog.album(c.id(1), false);
            return Reply.html(page(al.get("albumTitle").getAsString(), "<p>" + esc(al.get("artistName").getAsString()) + " — released "
                + esc(al.get("salesDate").getAsString()) + ", " + al.get("trackCount").getAsInt() + " tracks.</p>"
                + "<img src=\"" + esc(al.get("imageUrl").getAsString()) + "\" width=\"300\" alt=\"\">"));
        });
        s.route("PAGE GET", "report/(user-playlist|profile)/(\\d+)", c -> Reply.html(page("Report",
            "<form method=\"post\"><p><label>Reason <select name=\"reason\"><option>Offensive name</option><option>Spam</option>"
                + "<option>Other</option></select></label></p><p><textarea name=\"text\"></textarea></p>"
                + "<p><button type=\"submit\">Send</button></p></form>")));
        s.route("PAGE POST", "report/(user-playlist|profile)/(\\d+)", c -> {
            synchronized (s.state.reports) {
                s.state.reports.add(c.m.group(1) + ":" + c.id(2));
            }
            return Reply.redirect("/report/complete");
        });
        s.route("PAGE GET", "store-play/login", c -> {
            StringBuilder options = new StringBuilder();
            s.catalog.shops.values().forEach(shop -> options.append("<option value=\"").append(esc(Catalog.str(shop, "shopId"))).append("\">")
                .append(esc(Catalog.str(shop, "shopName"))).append("</option>"));
            return Reply.html(page("Play in store", "<form method=\"post\"><p><select name=\"shopId\">" + options
                + "</select></p><p><button type=\"submit\">Start</button></p></form>"));
        });
        s.route("PAGE POST", "store-play/login", c -> {
            Map<String, String> form = new HashMap<>();
            Server.parseForm(new String(c.body, java.nio.charset.StandardCharsets.UTF_8), form);
            var shop = s.catalog.shops.get(form.getOrDefault("shopId", ""));
            if (shop == null) {
                return Reply.status(404, "no such store");
            }
            return Reply.redirect("/store-play/guide").header("Set-Cookie", Server.SHOP_COOKIE + "=" + Catalog.str(shop, "sessionKey") + "; Path=/");
        });
    }

    private static String loginForm(String error) {
        return page("Sign in", (error.isEmpty() ? "" : "<p class=\"error\">" + esc(error) + "</p>")
            + "<form method=\"post\" action=\"/login\">"
            + "<p><label>Mail address <input type=\"email\" name=\"loginId\"></label></p>"
            + "<p><label>Password <input type=\"password\" name=\"password\"></label></p>"
            + "<p><button type=\"submit\">Sign in</button></p></form>"
            + "<p><a href=\"/enrollment\">Not a member yet?</a></p>");
    }
}
