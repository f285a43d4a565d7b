/*
 * Stands in for the catalogue database behind the app's API host: artists, albums with tracks,
 * videos, playlists, themes, user playlists, home slots, news, shops and accounts, read from
 * stubs/backend/data/catalog.json, and the JSON shapes the app's response classes read
 * (jp/alvono/recmusic/data/api/response).
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

/**
 * Parses one JSON object, from the file named by the system property stubs.backend.catalog or else
 * the class-path resource /catalog.json, and indexes its entries by id in insertion-ordered maps.
 * While indexing, it writes albumId and artistId onto each track nested in an album, and profileId
 * onto each user playlist nested in a profile; these are written into the parsed tree itself, so
 * the map values and root share those objects. The builder methods return new JsonObjects that
 * join these entries with names looked up in other maps and with URLs built from base, so base
 * must hold its final value before any of them is called. page copies at most limit elements
 * starting at offset (a negative offset is treated as 0), and nextId gives offset + limit only
 * while that is below the total: with 25 items and a limit of 10, offset 10 gives 20, while offset
 * 20 gives -1.
 */
final class Catalog {
    final JsonObject root;
    final Map<Long, JsonObject> artists = new LinkedHashMap<>();
    final Map<Long, JsonObject> albums = new LinkedHashMap<>();
    final Map<Long, JsonObject> tracks = new LinkedHashMap<>();
    final Map<Long, JsonObject> videos = new LinkedHashMap<>();
    final Map<Long, JsonObject> playlists = new LinkedHashMap<>();
    final Map<Long, JsonObject> profiles = new LinkedHashMap<>();
    final Map<Long, JsonObject> userPlaylists = new LinkedHashMap<>();
    final Map<String, JsonObject> shops = new LinkedHashMap<>();

    /** Base URL of the server (ends with "/"), used in image, media and one-time URLs. */
    String base = "http://127.0.0.1/";

    Catalog(JsonObject root) {
        this.root = root;
        for (JsonElement e : arr("artists")) {
            artists.put(id(e, "artistId"), e.getAsJsonObject());
        }
        for (JsonElement e : arr("albums")) {
            JsonObject album = e.getAsJsonObject();
            albums.put(id(album, "albumId"), album);
            for (JsonElement t : album.getAsJsonArray("tracks")) {
                JsonObject track = t.getAsJsonObject();
                track.addProperty("albumId", album.get("albumId").getAsLong());
                track.addProperty("artistId", album.get("artistId").getAsLong());
                tracks.put(id(track, "trackId"), track);
            }
        }
        for (JsonElement e : arr("videos")) {
            videos.put(id(e, "trackId"), e.getAsJsonObject());
        }
        for (JsonElement e : arr("playlists")) {
            playlists.put(id(e, "playlistId"), e.getAsJsonObject());
        }
        for (JsonElement e : arr("profiles")) {
            JsonObject p = e.getAsJsonObject();
            profiles.put(id(p, "profileId"), p);
            for (JsonElement u : p.getAsJsonArray("playlists")) {
                u.getAsJsonObject().addProperty("profileId", p.get("profileId").getAsLong());
                userPlaylists.put(id(u, "userPlaylistId"), u.getAsJsonObject());
            }
        }
        for (JsonElement e : arr("shops")) {
            shops.put(e.getAsJsonObject().get("shopId").getAsString(), e.getAsJsonObject());
        }
    }

    static Catalog load() {
        String file = System.getProperty("stubs.backend.catalog");
        try (InputStream in = file != null ? new java.io.FileInputStream(file)
                : Catalog.class.getResourceAsStream("/catalog.json")) {
            if (in == null) {
                throw new IllegalStateException("catalog.json is not on the class path (stubs/backend/data)");
            }
            return new Catalog(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    JsonArray arr(String name) {
        return root.has(name) ? root.getAsJsonArray(name) : new JsonArray();
    }

    int limit(String name) {
        return root.getAsJsonObject("limits").get(name).getAsInt();
    }

    static long id(JsonElement e, String field) {
        return e.getAsJsonObject().get(field).getAsLong();
    }

    static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    static boolean flag(JsonObject o, String field) {
        return o.has(field) && o.get(field).getAsBoolean();
    }

    static boolean published(JsonObject o) {
        return !o.has("published") || o.get("published").getAsBoolean();
    }

    static List<Long> ids(JsonObject o, String field) {
        List<Long> out = new ArrayList<>();
        if (o.has(field)) {
            for (JsonElement e : o.getAsJsonArray(field)) {
                out.add(e.getAsLong());
            }
        }
        return out;
    }

    /** Substring match, ignoring case; an empty keyword matches nothing. */
    static boolean matches(String keyword, String... texts) {
        if (keyword == null || keyword.isBlank()) {
            return false;
        }
        String k = keyword.toLowerCase(Locale.ROOT).trim();
        for (String t : texts) {
            if (t != null && t.toLowerCase(Locale.ROOT).contains(k)) {
                return true;
            }
        }
        return false;
    }

    String image(String kind, long id) {
        return base + "image/" + kind + "/" + id + ".png";
    }

    // ---- JSON shapes (field names of the response classes) ----

    JsonObject profileJson(long profileId, String name, String imageUrl) {
        JsonObject o = new JsonObject();
        o.addProperty("profileId", profileId);
        o.addProperty("profileName", name);
        o.addProperty("imageUrl", imageUrl);
        return o;
    }

    /** Profile of the catalogue's own playlists: the service itself. */
    JsonObject officialProfile() {
        return profileJson(0, "Editors", image("profile", 0));
    }

    JsonObject artist(long artistId, boolean favorite) {
        JsonObject a = artists.get(artistId);
        JsonObject o = new JsonObject();
        o.addProperty("artistId", artistId);
        o.addProperty("artistName", str(a, "artistName"));
        o.addProperty("imageUrl", image("artist", artistId));
        o.addProperty("isFavorite", favorite);
        o.addProperty("profile", str(a, "profile"));
        return o;
    }

    String artistName(long artistId) {
        JsonObject a = artists.get(artistId);
        return a == null ? "" : str(a, "artistName");
    }

    int albumTrackCount(long albumId) {
        return albums.get(albumId).getAsJsonArray("tracks").size();
    }

    JsonObject album(long albumId, boolean favorite) {
        JsonObject a = albums.get(albumId);
        long artistId = a.get("artistId").getAsLong();
        JsonObject o = new JsonObject();
        o.addProperty("albumId", albumId);
        o.addProperty("albumTitle", str(a, "albumTitle"));
        o.addProperty("artistId", artistId);
        o.addProperty("artistName", artistName(artistId));
        o.addProperty("imageUrl", image("album", albumId));
        o.addProperty("salesDate", str(a, "salesDate"));
        o.addProperty("isFavorite", favorite);
        o.addProperty("isNewArrival", flag(a, "isNewArrival"));
        o.addProperty("trackCount", albumTrackCount(albumId));
        return o;
    }

    int tone(JsonObject o) {
        return o.has("tone") ? o.get("tone").getAsInt() : 440;
    }

    /** A track in the shape of Music.Cloud and Music.Mixed (musicType 1 = cloud). */
    JsonObject music(long trackId, boolean favorite) {
        JsonObject t = tracks.get(trackId);
        long albumId = t.get("albumId").getAsLong();
        long artistId = t.get("artistId").getAsLong();
        JsonObject o = new JsonObject();
        o.addProperty("musicType", 1);
        o.addProperty("trackId", trackId);
        o.addProperty("musicTitle", str(t, "musicTitle"));
        o.addProperty("artistId", artistId);
        o.addProperty("artistName", artistName(artistId));
        o.addProperty("albumId", albumId);
        o.addProperty("albumTitle", str(albums.get(albumId), "albumTitle"));
        o.addProperty("tieup", str(t, "tieup"));
        o.addProperty("playTimeNormal", (long) Media.SECONDS);
        o.addProperty("playTimeHigh", (long) Media.SECONDS);
        o.addProperty("dataSizeNormal", Media.wavSize(Media.sampleRate(128)));
        o.addProperty("dataSizeHigh", Media.wavSize(Media.sampleRate(320)));
        o.addProperty("imageUrl", image("album", albumId));
        o.addProperty("onetimeUrl", base + "media/music/" + trackId);
        o.addProperty("trackNo", t.get("trackNo").getAsInt());
        o.addProperty("discNo", t.get("discNo").getAsInt());
        o.addProperty("rightsNum", "");
        o.addProperty("isFavorite", favorite);
        o.addProperty("isNewArrival", flag(albums.get(albumId), "isNewArrival"));
        return o;
    }

    /** A video in the shape of ResponseDataVideo (Common, Ranking, ArtistDetail). */
    JsonObject video(long trackId, boolean favorite) {
        JsonObject v = videos.get(trackId);
        long artistId = v.get("artistId").getAsLong();
        JsonObject o = new JsonObject();
        o.addProperty("trackId", trackId);
        o.addProperty("videoTitle", str(v, "videoTitle"));
        o.addProperty("artistId", artistId);
        o.addProperty("artistName", artistName(artistId));
        o.addProperty("imageUrl", image("video", trackId));
        o.addProperty("playTime", (long) Media.SECONDS);
        o.addProperty("tieup", str(v, "tieup"));
        o.addProperty("onetimeUrl", base + "onetime/video/" + trackId);
        o.addProperty("isFavorite", favorite);
        o.addProperty("isNewArrival", flag(v, "isNewArrival"));
        return o;
    }

    JsonObject fourImages(List<Long> trackIds) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < 4; i++) {
            o.addProperty("imageUrl" + (i + 1), i < trackIds.size() && tracks.containsKey(trackIds.get(i))
                ? image("album", tracks.get(trackIds.get(i)).get("albumId").getAsLong()) : "");
        }
        return o;
    }

    /** A catalogue playlist in the shape of ResponseDataPlaylist (all its variants). */
    JsonObject playlist(long playlistId, boolean favorite) {
        JsonObject p = playlists.get(playlistId);
        JsonObject o = new JsonObject();
        o.addProperty("playlistId", playlistId);
        o.addProperty("userPlaylistId", 0);
        o.addProperty("profileId", 0);
        o.addProperty("playlistName", str(p, "playlistName"));
        o.addProperty("description", str(p, "description"));
        o.addProperty("imageUrl", image("playlist", playlistId));
        o.add("4imagesUrl", fourImages(ids(p, "tracks")));
        o.addProperty("playlistType", p.get("playlistType").getAsLong());
        o.add("profile", officialProfile());
        o.addProperty("isNewArrival", flag(p, "isNewArrival"));
        o.addProperty("availableFlag", true);
        o.addProperty("isFavorite", favorite);
        return o;
    }

    /** Tracks of a list of ids, as Music JSON, skipping ids the catalogue does not hold. */
    JsonArray musics(List<Long> trackIds, Function<Long, Boolean> favorite) {
        JsonArray out = new JsonArray();
        for (long id : trackIds) {
            if (tracks.containsKey(id)) {
                out.add(music(id, favorite.apply(id)));
            }
        }
        return out;
    }

    static JsonArray page(List<? extends JsonElement> all, int offset, int limit) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, offset); i < all.size() && out.size() < limit; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** nextId of a page: the offset of the next page, or -1 when this page is the last. */
    static long nextId(int total, int offset, int limit) {
        return offset + limit < total ? offset + limit : -1;
    }
}
