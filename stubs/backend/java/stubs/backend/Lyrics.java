/*
 * Stands in for the lyrics service that the lyrics SDK (src/main/java/jp/co/zennedor/lyrimokit)
 * calls, under "lyrimo/" on this server. The SDK joins its server's base URL, a path from its
 * string resources and the query without a "?", so the resources are expected to be:
 *   API_SERVER_*                          BASE + "lyrimo/"
 *   API_URI_AUTHENTICATION                "auth?"                 (POST service-key, ?user-id)
 *   API_URI_LYRICS                        "lyrics/%s/%d?"         (id, id type; ?type&user-id&access-token)
 *   API_URI_SEARCH_LYRICS                 "lyrics/search?"        (?title&artist&album...)
 *   API_URI_REQUEST_LYRICS_TYPE_SEARCH    "lyrics/request?"
 *   API_URI_REQUEST_LYRICS_TYPE_DIRECT    "lyrics/request/%s/%d?"
 * Replies are the SDK's XML: <result><head>status-code, request-datetime, request-token</head>
 * <body>id, type (none|line|text), song (title, artist, album, lyricist, composer, mg-track-id),
 * data (JSON lines [{"time":ms,"words":"..."}], the player position LyrimoView compares them with)</body></result>. Status codes are the SDK's
 * (0 success, 1 service key, 3 access token, 4 parameter, 5 not found). The id of every id type
 * is the catalogue's track id. The service key accepted is the placeholder of the app's manifest
 * (meta-data jp.co.zennedor.lyrimokit.ServiceKey, catalogue "lyricsServiceKeys"); any other is refused.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import stubs.backend.Server.Call;
import stubs.backend.Server.Reply;

final class Lyrics {
    private final Server s;
    /** Access tokens issued, by the SDK's user id (its UUID). */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** Requests to add lyrics, as "id=..." or "title=...". */
    final List<String> requested = new ArrayList<>();

    private Lyrics(Server s) {
        this.s = s;
    }

    static void register(Server s) {
        Lyrics l = new Lyrics(s);
        s.route("POST", "lyrimo/auth", l::auth);
        s.route("GET", "lyrimo/lyrics/search", c -> l.lyrics(c, null));
        s.route("GET", "lyrimo/lyrics/request(?:/(\\w+)/(\\d+))?", l::request);
        s.route("GET", "lyrimo/lyrics/(\\w+)/(\\d+)", c -> l.lyrics(c, c.m.group(1)));
    }

    private static Reply xml(int http, int status, String token, String body) {
        String head = "<head><request-datetime>" + OffsetDateTime.now() + "</request-datetime><status-code>" + status + "</status-code>"
            + (token == null ? "" : "<request-token>" + token + "</request-token>") + "</head>";
        Reply r = new Reply("application/xml; charset=utf-8", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><result>" + head
            + "<body>" + body + "</body></result>").getBytes(StandardCharsets.UTF_8));
        r.status = http;
        return r;
    }

    private Object auth(Call c) {
        Map<String, String> form = new HashMap<>();
        Server.parseForm(new String(c.body, StandardCharsets.UTF_8), form);
        String key = form.getOrDefault("service-key", "");
        boolean known = false;
        for (JsonElement e : s.catalog.arr("lyricsServiceKeys")) {
            known |= e.getAsString().equals(key);
        }
        if (!known) {
            return xml(401, 1, null, "");
        }
        String user = c.query.getOrDefault("user-id", "");
        if (user.isEmpty()) {
            return xml(400, 4, null, "");
        }
        String token = HexFormat.of().formatHex(random.generateSeed(12));
        tokens.put(user, token);
        return xml(200, 0, null, "<access-token>" + token + "</access-token>");
    }

    /** Null when the caller's access token is the one issued to its user id, else the refusal. */
    private Reply refused(Call c) {
        String token = tokens.get(c.query.getOrDefault("user-id", ""));
        return token != null && token.equals(c.query.get("access-token")) ? null : xml(401, 3, null, "");
    }

    private Object lyrics(Call c, String id) {
        Reply refused = refused(c);
        if (refused != null) {
            return refused;
        }
        Catalog cat = s.catalog;
        Long trackId = null;
        if (id != null) {
            try {
                trackId = cat.tracks.containsKey(Long.parseLong(id)) ? Long.parseLong(id) : null;
            } catch (NumberFormatException e) {
                return xml(400, 4, null, "");
            }
        } else {
            String title = c.query.getOrDefault("title", "");
            String artist = c.query.getOrDefault("artist", "");
            if (title.isBlank()) {
                return xml(400, 4, null, "");
            }
            boolean exact = "1".equals(c.query.get("title-match"));
            for (JsonObject t : cat.tracks.values()) {
                String name = Catalog.str(t, "musicTitle");
                boolean titleOk = exact ? name.equalsIgnoreCase(title.trim()) : Catalog.matches(title, name);
                if (titleOk && (artist.isBlank() || Catalog.matches(artist, cat.artistName(t.get("artistId").getAsLong())))) {
                    trackId = t.get("trackId").getAsLong();
                    break;
                }
            }
        }
        JsonObject lyrics = trackId == null || !cat.root.getAsJsonObject("lyrics").has(String.valueOf(trackId))
            ? null : cat.root.getAsJsonObject("lyrics").getAsJsonObject(String.valueOf(trackId));
        if (lyrics == null) {
            return xml(200, 5, null, "");
        }
        JsonObject m = cat.music(trackId, false);
        JsonArray lines = new JsonArray();
        for (JsonElement e : lyrics.getAsJsonArray("lines")) {
            JsonObject line = new JsonObject();
            line.addProperty("time", e.getAsJsonArray().get(0).getAsFloat());
            line.addProperty("words", e.getAsJsonArray().get(1).getAsString());
            lines.add(line);
        }
        String song = "<song><title>" + Pages.esc(Catalog.str(m, "musicTitle")) + "</title><artist>" + Pages.esc(Catalog.str(m, "artistName"))
            + "</artist><album>" + Pages.esc(Catalog.str(m, "albumTitle")) + "</album><lyricist>" + Pages.esc(Catalog.str(lyrics, "lyricist"))
            + "</lyricist><composer>" + Pages.esc(Catalog.str(lyrics, "composer")) + "</composer><mg-track-id>" + trackId + "</mg-track-id></song>";
        return xml(200, 0, null, "<id>" + trackId + "</id><type>" + Catalog.str(lyrics, "type") + "</type>" + song
            + "<data>" + Pages.esc(lines.toString()) + "</data>");
    }

    /** A request to add lyrics for a song: recorded, answered with success. */
    private Object request(Call c) {
        Reply refused = refused(c);
        if (refused != null) {
            return refused;
        }
        String what = c.m.group(1) != null ? "id=" + c.m.group(1) : "title=" + c.query.getOrDefault("title", "");
        synchronized (requested) {
            requested.add(what);
        }
        return xml(200, 0, null, "");
    }
}
