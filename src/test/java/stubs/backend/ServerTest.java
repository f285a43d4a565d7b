package stubs.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import org.junit.After;
import org.junit.Test;

/** The backend stand-in answers from its catalogue and refuses play to a non-member (-111). */
public class ServerTest {
    private final Server server = Server.start(0);
    private final HttpClient http = HttpClient.newHttpClient();

    @After
    public void stop() {
        server.stop();
    }

    private String login(String id, String password) throws Exception {
        HttpResponse<String> r = http.send(HttpRequest.newBuilder(URI.create(server.baseUrl() + "login"))
            .header("Content-Type", "application/x-www-form-urlencoded")
            .POST(HttpRequest.BodyPublishers.ofString("loginId=" + id + "&password=" + password)).build(),
            HttpResponse.BodyHandlers.ofString());
        assertEquals("/login/success", r.headers().firstValue("Location").orElse(""));
        return r.headers().allValues("Set-Cookie").get(0).split(";")[0];
    }

    private JsonObject get(String path, String cookie) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(server.baseUrl() + path));
        if (cookie != null) {
            b.header("Cookie", cookie);
        }
        return JsonParser.parseString(http.send(b.build(), HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
    }

    @Test
    public void servesCatalogueAndChecksMembership() throws Exception {
        JsonObject home = get("home", null);
        assertEquals(0, home.get("result").getAsInt());
        assertTrue(home.getAsJsonArray("newReleaseAlbumList").size() > 0);

        assertEquals(-110, get("play/authorize/music/3011", null).get("result").getAsInt());
        assertEquals(-111, get("play/authorize/music/3011", login("free@example.com", "free-pass")).get("result").getAsInt());

        String member = login("member@example.com", "member-pass");
        assertEquals(0, get("play/authorize/music/3011?timestamp=0&bitrate=128&fieldId=t", member).get("result").getAsInt());
        JsonObject found = get("search/music?keyword=midnight&limit=10&offset=0", member);
        assertEquals(3031, found.getAsJsonArray("trackList").get(0).getAsJsonObject().get("trackId").getAsLong());
    }
}
