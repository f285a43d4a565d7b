/*
 * Stands in for the REST endpoints of the app's API host: one route per method of the Retrofit
 * services in jp/alvono/recmusic/data/api/service, answering in the JSON of the response classes
 * (jp/alvono/recmusic/data/api/response) from the catalogue (Catalog) and the user state (State).
 */
package stubs.backend;

import static stubs.backend.Server.array;
import static stubs.backend.Server.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import stubs.backend.Server.ApiError;
import stubs.backend.Server.Call;
import stubs.backend.State.Account;
import stubs.backend.State.MyPlaylist;

/**
 * Binds a fixed set of path patterns on the Server, each to a lambda or handler method. Each one
 * reads the Call (path groups, query, cookies, JSON body, session) and returns one of three
 * things: JSON built with Catalog's shaping helpers, a Server.Reply, or media bytes generated by
 * Media. The lookup helpers reject unknown or unpublished ids by throwing ApiError with a negative
 * code, so the handlers call them before shaping anything. Per-user changes (favourites,
 * histories, my-playlists, linkage flags, the playing session) are written directly onto State's
 * Account objects, while shared logs and counters go through State or synchronized blocks.
 * Playback follows an order: play/start and play/authorize make the caller's session the account's
 * playing session, authorize refuses any other session with -310, and play/over clears it only for
 * that same session.
 */
final class Api {
    private final Server s;
    private final Catalog cat;
    private final State st;

    private Api(Server s) {
        this.s = s;
        this.cat = s.catalog;
        this.st = s.state;
    }

    static void register(Server s) {
        new Api(s).routes();
    }

    private void routes() {
        final String id = "(\\d+)";
        s.route("POST", "boot/info", this::boot);
        s.route("GET", "home", this::home);
        s.route("GET", "information/list", c -> obj("noticeList", infos("notices"), "maintenanceList", infos("maintenanceNotices")));
        s.route("GET", "additional-info/music/" + id, this::additionalInfo);

        s.route("GET", "album/detail/" + id, c -> albumDetail(c, c.id(1)));
        s.route("GET", "album/attach/related-playlist/" + id, c -> albumAttach(c, false));
        s.route("GET", "album/attach/related-user-playlist/" + id, c -> albumAttach(c, true));
        s.route("GET", "recommend/album", c -> obj("albumList", albums(c, cat.albums.values().stream()
            .filter(a -> Catalog.flag(a, "recommended")).map(a -> a.get("albumId").getAsLong()).toList())));
        s.route("GET", "album/newrelease/list", c -> obj("albumList", albums(c, newReleases(null))));

        s.route("GET", "artist/detail/" + id, this::artistDetail);
        s.route("GET", "artist/video/" + id, c -> {
            List<Long> v = artistVideos(artist(c.id(1)));
            return obj("count", v.size(), "videoList", videos(c, v));
        });
        s.route("GET", "artist/attach/(album|music|related-playlist|related-user-playlist)/" + id, this::artistAttach);

        for (String kind : List.of("album", "artist", "music", "playlist", "video")) {
            s.route("GET", "favorite/" + kind + "/list", c -> favoriteList(c, kind));
            s.route("POST", "favorite/" + kind + "/(add|delete)/" + id, c -> favoriteChange(c, kind));
        }
        s.route("POST", "favorite/user/playlist/(add|delete)/" + id + "/" + id, this::favoriteUserPlaylist);

        s.route("GET", "file-info/music/" + id, c -> {
            c.player();
            JsonObject t = playableTrack(c.id(1));
            return obj("trackId", t.get("trackId"), "playTimeNormal", t.get("playTimeNormal"), "playTimeHigh", t.get("playTimeHigh"),
                "dataSizeNormal", t.get("dataSizeNormal"), "dataSizeHigh", t.get("dataSizeHigh"));
        });
        s.route("GET", "file-info/video/" + id, c -> {
            c.player();
            long v = playableVideo(c.id(1));
            int size = Media.webm(cat.tone(cat.videos.get(v))).length;
            return obj("trackId", v, "playTimeNormal", (long) Media.SECONDS, "playTimeHigh", (long) Media.SECONDS,
                "dataSizeNormal", size, "dataSizeHigh", size);
        });

        s.route("GET", "gift/list", this::giftList);
        s.route("GET", "gift/detail/" + id, this::giftDetail);

        s.route("GET", "history/music", c -> obj("trackList", cat.musics(new ArrayList<>(c.user().musicHistory), t -> c.fav("music", t))));
        s.route("GET", "history/video", c -> obj("videoList", videos(c, new ArrayList<>(c.user().videoHistory))));
        s.route("GET", "history/album", c -> obj("albumList", albums(c, new ArrayList<>(c.user().albumHistory))));
        s.route("GET", "history/playlist", c -> {
            Account a = c.user();
            return obj("playlistList", array(a.playlistHistory, key -> anyPlaylist(c, key)));
        });
        s.route("POST", "history/(music|video)/delete", c -> {
            Account a = c.user();
            for (JsonElement e : c.json().getAsJsonArray("itemList")) {
                Long trackId = e.getAsJsonObject().get("trackId").getAsLong();
                (c.m.group(1).equals("music") ? a.musicHistory : a.videoHistory).remove(trackId);
            }
            return new JsonObject();
        });

        s.route("POST", "upload/(my-playlist|profile)", this::upload);

        // A guest's list is empty (the app asks for it signed out too, from the library tab).
        s.route("GET", "my-playlist/list", c -> c.account() == null ? obj("nextId", -1, "myPlaylistList", new JsonArray()) : myPlaylistList(c.user()));
        s.route("GET", "my-playlist/detail/" + id, c -> myPlaylistDetail(c, myPlaylist(c.user(), c.id(1))));
        s.route("GET", "my-playlist/music/search", c -> {
            c.user();
            String k = c.query.get("keyword");
            List<Long> hits = cat.tracks.keySet().stream().filter(t -> trackMatches(t, k)).toList();
            return obj("nextId", -1, "trackList", cat.musics(hits, t -> c.fav("music", t)));
        });
        s.route("POST", "my-playlist/add", this::myPlaylistAdd);
        s.route("POST", "my-playlist/music/add", this::myPlaylistMusicAdd);
        s.route("POST", "my-playlist/music/sort", this::myPlaylistEdit);
        s.route("POST", "my-playlist/sort", this::myPlaylistSort);

        s.route("GET", "onetime/video/" + id, this::onetimeVideo);
        s.route("GET", "order/linkage/check", c -> obj("isHistoryLinked", c.user().orderLinked));
        s.route("GET", "order/history", this::orderHistory);
        s.route("POST", "order/relinkage/itemlist", this::orderRelink);
        s.route("GET", "pickup/video", c -> obj("videoList", videos(c, cat.videos.values().stream()
            .filter(v -> Catalog.flag(v, "pickup") && Catalog.published(v)).map(v -> v.get("trackId").getAsLong()).toList())));

        s.route("GET", "play/start/(music|video)", c -> playStart(c, null));
        s.route("GET", "play/start/album/internal", c -> playStart(c, null));
        s.route("GET", "play/start/album/" + id, c -> playStart(c, "album:" + album(c.id(1))));
        s.route("GET", "play/start/album/" + id + "/musics", c -> {
            playStart(c, "album:" + album(c.id(1)));
            return albumDetail(c, c.id(1));
        });
        s.route("GET", "play/start/playlist/" + id, c -> playStart(c, "playlist:" + playlist(c.id(1))));
        s.route("GET", "play/start/playlist/" + id + "/musics", c -> {
            playStart(c, "playlist:" + playlist(c.id(1)));
            return playlistDetail(c, c.id(1));
        });
        s.route("GET", "play/start/my-playlist/" + id, c -> playStart(c, "my:" + myPlaylist(c.member(), c.id(1)).id));
        s.route("GET", "play/start/user-playlist/" + id + "/" + id, c -> {
            userPlaylist(c, c.id(1), c.id(2));
            return playStart(c, "user:" + c.id(1) + "/" + c.id(2));
        });
        s.route("GET", "play/start/user-playlist/" + id + "/" + id + "/musics", c -> {
            JsonObject detail = userPlaylistDetail(c, c.id(1), c.id(2));
            playStart(c, "user:" + c.id(1) + "/" + c.id(2));
            return detail;
        });
        s.route("GET", "play/authorize/music/" + id, c -> authorize(c, "music", c.id(1)));
        s.route("GET", "play/authorize/video/" + id, c -> authorize(c, "video", c.id(1)));
        s.route("GET", "play/over", c -> {
            Account a = c.player();
            if (a != null && c.session().equals(a.playingSession)) {
                a.playingSession = null;
            }
            return new JsonObject();
        });
        s.route("GET", "play/token/video/" + id, c -> {
            c.player();
            return obj("atpToken", token(c, playableVideo(c.id(1))));
        });

        s.route("GET", "playlist/theme/list", c -> obj("playlistList", playlists(c, cat.playlists.values().stream()
            .filter(p -> p.has("themeId")).map(p -> p.get("playlistId").getAsLong()).toList())));
        s.route("GET", "playlist/theme/towerrecords", c -> obj("playlistList", playlists(c, cat.playlists.values().stream()
            .filter(p -> Catalog.flag(p, "staffPick")).map(p -> p.get("playlistId").getAsLong()).toList())));
        s.route("GET", "playlist/theme/" + id, c -> {
            List<Long> ids = cat.playlists.values().stream().filter(p -> p.has("themeId") && p.get("themeId").getAsLong() == c.id(1))
                .map(p -> p.get("playlistId").getAsLong()).toList();
            return obj("playlistList", Catalog.page(toList(playlists(c, ids)), c.intQuery("offset", 0), c.intQuery("limit", Integer.MAX_VALUE)));
        });
        s.route("GET", "playlist/detail/" + id, c -> playlistDetail(c, c.id(1)));
        s.route("GET", "playlist/play/" + id, c -> {
            JsonObject detail = playlistDetail(c, c.id(1));
            detail.remove("artistList");
            return obj("playlistDetail", detail);
        });
        s.route("GET", "playlist/user/list/" + id, c -> obj("userPlaylistList", profileDetail(c, c.id(1)).get("userPlaylistList")));
        s.route("GET", "playlist/user/detail/" + id + "/" + id, c -> userPlaylistDetail(c, c.id(1), c.id(2)));
        s.route("GET", "recommend/playlist", c -> obj("playlistList", playlists(c, cat.playlists.values().stream()
            .filter(p -> Catalog.flag(p, "recommended")).map(p -> p.get("playlistId").getAsLong()).toList())));
        s.route("GET", "recommend/artist-playlist", c -> obj("playlistList", playlists(c, cat.playlists.values().stream()
            .filter(p -> p.has("artistId")).map(p -> p.get("playlistId").getAsLong()).toList())));

        s.route("POST", "polling/push", this::polling);
        s.route("GET", "push/register", c -> {
            Account a = c.account();
            st.pushRegistrations.put(c.query.getOrDefault("regid", ""), a == null ? "guest" : String.valueOf(a.userId));
            return new JsonObject();
        });
        s.route("GET", "push/open", c -> {
            synchronized (st.pushOpens) {
                st.pushOpens.add(c.query.get("regid") + " " + c.query.get("msgid"));
            }
            return new JsonObject();
        });

        s.route("GET", "ranking/music", c -> obj("trackList", ranked(c, cat.tracks.keySet(), "music", t -> Catalog.published(cat.tracks.get(t)),
            t -> cat.music(t, c.fav("music", t)))));
        s.route("GET", "ranking/video", c -> obj("videoList", ranked(c, cat.videos.keySet(), "video", v -> Catalog.published(cat.videos.get(v)),
            v -> cat.video(v, c.fav("video", v)))));
        s.route("GET", "ranking/playlist", c -> obj("playlistList", ranked(c, cat.playlists.keySet(), "playlist", p -> true,
            p -> cat.playlist(p, c.fav("playlist", p)))));

        s.route("GET", "search", this::searchAll);
        s.route("GET", "search/(album|artist|music|playlist|tieup|video)", c -> {
            String kind = c.m.group(1);
            List<JsonElement> all = search(c, kind);
            int offset = c.intQuery("offset", 0);
            int limit = c.intQuery("limit", Server.PAGE);
            return obj("nextId", Catalog.nextId(all.size(), offset, limit), listName(kind), Catalog.page(all, offset, limit));
        });

        s.route("GET", "share/(music|album|playlist)/" + id, c -> {
            String kind = c.m.group(1);
            switch (kind) {
                case "music" -> track(c.id(2));
                case "album" -> album(c.id(2));
                default -> playlist(c.id(2));
            }
            Account a = c.account();
            synchronized (st.shareLog) {
                st.shareLog.add(kind + ":" + c.id(2) + " app=" + c.query.get("app") + " user=" + (a == null ? "guest" : a.userId));
            }
            return new JsonObject();
        });
        s.route("GET", "shop/logout", c -> {
            if (c.cookies.getOrDefault(Server.SHOP_COOKIE, "").isEmpty()) {
                throw new ApiError(-710);
            }
            return new JsonObject();
        });

        s.route("GET", "tower-connect/settings", c -> {
            Account a = c.user();
            return obj("mailAddress", a.storeLinked ? a.data.getAsJsonObject("storeAccount").get("mailAddress").getAsString() : "");
        });
        s.route("POST", "tower-connect/login", c -> {
            Account a = c.user();
            JsonObject body = c.json();
            JsonObject store = a.data.getAsJsonObject("storeAccount");
            if (store == null || !Catalog.str(store, "loginId").equals(Catalog.str(body, "loginId"))
                    || !Catalog.str(store, "password").equals(Catalog.str(body, "password"))) {
                throw new ApiError(-131);
            }
            a.storeLinked = true;
            a.orderLinked = true;
            return new JsonObject();
        });
        s.route("POST", "tower-connect/logout", c -> {
            Account a = c.user();
            a.storeLinked = false;
            a.orderLinked = false;
            return new JsonObject();
        });

        s.route("GET", "profile/" + id, c -> profileDetail(c, c.id(1)));
        s.route("POST", "profile/update", c -> {
            Account a = c.user();
            JsonObject body = c.json();
            if (body.get("profileId").getAsLong() != a.profileId) {
                throw new ApiError(-610);
            }
            a.profileName = Catalog.str(body, "profileName");
            if (!Catalog.str(body, "imageUrl").isEmpty()) {
                a.profileImageUrl = Catalog.str(body, "imageUrl");
            }
            return profileDetail(c, a.profileId);
        });

        s.route("GET", "media/music/" + id + "(?:/(\\d+))?", c -> {
            // A shop session in its shop, or any signed-in listener: whether a non-member may play is play/authorize's answer (-111).
            if (c.cookies.getOrDefault(Server.SHOP_COOKIE, "").isEmpty()) {
                c.user();
            } else {
                c.player();
            }
            JsonObject t = cat.tracks.get(playableTrack(c.id(1)).get("trackId").getAsLong());
            int bitrate = c.m.group(2) == null ? 128 : Integer.parseInt(c.m.group(2));
            return Server.media(c, "audio/wav", Media.wav(cat.tone(t), Media.sampleRate(bitrate)));
        });
        s.route("GET", "media/video/" + id + "/manifest.mpd", c -> {
            c.player();
            JsonObject v = cat.videos.get(playableVideo(c.id(1)));
            return new Server.Reply("application/dash+xml", Media.mpd("stream.webm", Media.webm(cat.tone(v)).length)
                .getBytes(StandardCharsets.UTF_8));
        });
        s.route("GET", "media/video/" + id + "/stream.webm", c -> {
            c.player();
            return Server.media(c, "audio/webm", Media.webm(cat.tone(cat.videos.get(playableVideo(c.id(1))))));
        });
        s.route("POST", "drm/license", c -> Server.Reply.status(400, "the streams of this server are not encrypted; no keys to issue"));
        s.route("GET", "media/gift/" + id + "/" + id, this::giftContent);
        s.route("GET", "image/upload/" + id, c -> {
            byte[] image = st.uploads.get(c.id(1));
            return image == null ? Server.Reply.status(404, "no such image") : Server.media(c, "image/png", image);
        });
        s.route("GET", "image/(\\w+)/" + id + "\\.png", c -> Server.media(c, "image/png", Media.png(c.m.group(1) + c.id(2), 300)));
    }

    // ---- lookups (refusing unknown ids with the code the app maps) ----

    private long album(long albumId) {
        if (!cat.albums.containsKey(albumId)) {
            throw new ApiError(-210);
        }
        return albumId;
    }

    private JsonObject artist(long artistId) {
        JsonObject a = cat.artists.get(artistId);
        if (a == null) {
            throw new ApiError(-220);
        }
        return a;
    }

    private long playlist(long playlistId) {
        if (!cat.playlists.containsKey(playlistId)) {
            throw new ApiError(-240);
        }
        return playlistId;
    }

    private JsonObject track(long trackId) {
        JsonObject t = cat.tracks.get(trackId);
        if (t == null) {
            throw new ApiError(-250);
        }
        return t;
    }

    /** A track that may be played: known (-250) and published (-311). */
    private JsonObject playableTrack(long trackId) {
        if (!Catalog.published(track(trackId))) {
            throw new ApiError(-311);
        }
        return cat.music(trackId, false);
    }

    /** A video that may be played: known (-250) and published (-312). */
    private long playableVideo(long trackId) {
        JsonObject v = cat.videos.get(trackId);
        if (v == null) {
            throw new ApiError(-250);
        }
        if (!Catalog.published(v)) {
            throw new ApiError(-312);
        }
        return trackId;
    }

    private MyPlaylist myPlaylist(Account a, long myPlaylistId) {
        return a.myPlaylists.stream().filter(p -> p.id == myPlaylistId).findFirst().orElseThrow(() -> new ApiError(-230));
    }

    // ---- shapes ----

    private JsonArray albums(Call c, List<Long> ids) {
        return array(ids, a -> cat.album(a, c.fav("album", a)));
    }

    private JsonArray videos(Call c, List<Long> ids) {
        return array(ids, v -> cat.video(v, c.fav("video", v)));
    }

    private JsonArray playlists(Call c, List<Long> ids) {
        return array(ids, p -> cat.playlist(p, c.fav("playlist", p)));
    }

    private static List<JsonElement> toList(JsonArray a) {
        List<JsonElement> out = new ArrayList<>();
        a.forEach(out::add);
        return out;
    }

    private List<Long> newReleases(Long artistId) {
        return cat.albums.values().stream()
            .filter(a -> Catalog.flag(a, "isNewArrival") && (artistId == null || a.get("artistId").getAsLong() == artistId))
            .sorted(Comparator.comparing((JsonObject a) -> Catalog.str(a, "salesDate")).reversed())
            .map(a -> a.get("albumId").getAsLong()).toList();
    }

    private JsonArray infos(String name) {
        return array(cat.arr(name), e -> {
            JsonObject i = e.getAsJsonObject();
            return obj("noticeId", i.get("noticeId"), "date", i.get("date"), "title", i.get("title"), "text", i.get("text"));
        });
    }

    private boolean trackMatches(long trackId, String keyword) {
        JsonObject m = cat.music(trackId, false);
        return Catalog.matches(keyword, Catalog.str(m, "musicTitle"), Catalog.str(m, "artistName"), Catalog.str(m, "albumTitle"));
    }

    /** User playlists every listener may see: published, of a profile that is not banned. */
    private List<JsonObject> visibleUserPlaylists(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : cat.profiles.values()) {
            if (!Catalog.flag(p, "banned")) {
                for (JsonElement u : p.getAsJsonArray("playlists")) {
                    if (Catalog.flag(u.getAsJsonObject(), "isPublished")) {
                        out.add(userPlaylistJson(c, p.get("profileId").getAsLong(), u.getAsJsonObject().get("userPlaylistId").getAsLong()));
                    }
                }
            }
        }
        for (Account a : st.byLogin.values()) {
            for (MyPlaylist m : a.myPlaylists) {
                if (m.published) {
                    out.add(userPlaylistJson(c, a.profileId, m.id));
                }
            }
        }
        return out;
    }

    /** Name, tracks, image and owner of a user playlist, from the catalogue or an account's my-playlists. */
    private record UserPlaylist(long profileId, long id, String name, String description, String imageUrl, boolean published,
                                List<Long> tracks, JsonObject profile, boolean banned) {
    }

    private UserPlaylist userPlaylist(Call c, long profileId, long userPlaylistId) {
        Account owner = st.byProfile.get(profileId);
        if (owner != null) {
            MyPlaylist m = owner.myPlaylists.stream().filter(p -> p.id == userPlaylistId).findFirst().orElse(null);
            Account me = c.account();
            if (m == null || (!m.published && me != owner)) {
                throw new ApiError(-260);
            }
            return new UserPlaylist(profileId, m.id, m.name, m.description, m.imageUrl.isEmpty() ? cat.image("my-playlist", m.id) : m.imageUrl,
                m.published, m.tracks, cat.profileJson(profileId, owner.profileName, owner.profileImageUrl), false);
        }
        JsonObject profile = cat.profiles.get(profileId);
        JsonObject u = cat.userPlaylists.get(userPlaylistId);
        if (profile == null || u == null || u.get("profileId").getAsLong() != profileId) {
            throw new ApiError(-260);
        }
        boolean banned = Catalog.flag(profile, "banned");
        return new UserPlaylist(profileId, userPlaylistId, Catalog.str(u, "playlistName"), Catalog.str(u, "description"),
            cat.image("user-playlist", userPlaylistId), Catalog.flag(u, "isPublished"), Catalog.ids(u, "tracks"),
            cat.profileJson(profileId, Catalog.str(profile, "profileName"), cat.image("profile", profileId)), banned);
    }

    private JsonObject userPlaylistJson(Call c, long profileId, long userPlaylistId) {
        UserPlaylist u = userPlaylist(c, profileId, userPlaylistId);
        Account me = c.account();
        return obj("playlistId", 0, "userPlaylistId", u.id, "profileId", profileId, "playlistName", u.name, "description", u.description,
            "imageUrl", u.imageUrl, "4imagesUrl", cat.fourImages(u.tracks), "isNewArrival", false,
            "isFavorite", me != null && me.favoriteUserPlaylists.contains(profileId + "/" + u.id),
            "playlistType", me != null && me.profileId == profileId ? 3 : 2, "profile", u.profile, "availableFlag", !u.banned && u.published);
    }

    /** "playlist:501" or "user:9001/7001" (history and favourites keys) as playlist JSON. */
    private JsonObject anyPlaylist(Call c, String key) {
        if (key.startsWith("playlist:")) {
            return cat.playlist(Long.parseLong(key.substring(9)), c.fav("playlist", Long.parseLong(key.substring(9))));
        }
        String[] ids = key.substring(key.indexOf(':') + 1).split("/");
        return userPlaylistJson(c, Long.parseLong(ids[0]), Long.parseLong(ids[1]));
    }

    private List<Long> relatedPlaylists(java.util.function.Predicate<Long> trackFilter) {
        return cat.playlists.values().stream().filter(p -> Catalog.ids(p, "tracks").stream().anyMatch(trackFilter))
            .map(p -> p.get("playlistId").getAsLong()).toList();
    }

    private List<JsonObject> relatedUserPlaylists(Call c, java.util.function.Predicate<Long> trackFilter) {
        return visibleUserPlaylists(c).stream().filter(u -> userPlaylist(c, u.get("profileId").getAsLong(),
            u.get("userPlaylistId").getAsLong()).tracks.stream().anyMatch(trackFilter)).toList();
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject pageOf(List<? extends JsonElement> all, int offset, String listName) {
        return obj("nextId", Catalog.nextId(all.size(), offset, Server.PAGE), "count", all.size(),
            listName, Catalog.page(all, offset, Server.PAGE));
    }

    // ---- handlers ----

    private Object boot(Call c) {
        JsonObject body = c.json();
        String imei = Catalog.str(body, "imei");
        JsonArray shops = new JsonArray();
        // The enabled shops' Wi-Fi, as the app compares them: each BSSID's SHA-256 in lower-case hex.
        for (JsonObject shop : cat.shops.values()) {
            shop.getAsJsonArray("bssids").forEach(b -> shops.add(sha256(b.getAsString())));
        }
        return obj("appName", "RecMusic", "homeRefreshInterval", cat.root.get("homeRefreshInterval"),
            "infoRefreshInterval", cat.root.get("infoRefreshInterval"),
            "deviceId", imei.isEmpty() ? "" : "device-" + Integer.toHexString(imei.hashCode()),
            "registerImageUrl", cat.image("register", 1),
            "webviewDomainList", array(List.of("127.0.0.1", "localhost"), d -> obj("domain", d)),
            "themeList", array(cat.arr("themes"), e -> {
                JsonObject t = e.getAsJsonObject();
                return obj("themeId", t.get("themeId"), "themeName", t.get("themeName"), "comment", t.get("comment"),
                    "imageUrl", cat.image("theme", t.get("themeId").getAsLong()), "displayOrder", t.get("displayOrder"));
            }),
            "webviewPathList", array(List.of(cat.base), p -> obj("path", p)),
            "environmentList", new JsonArray(), "shopList", shops);
    }

    private Object home(Call c) {
        Account a = c.account();
        JsonArray favorites = new JsonArray();
        if (a != null) {
            if (!a.fav("music").isEmpty()) {
                favorites.add(obj("category", 100, "imageUrl", cat.image("favorite", a.userId), "4imagesUrl",
                    cat.fourImages(new ArrayList<>(a.fav("music"))), "title", "Favourite songs", "availableFlag", true));
            }
            for (long p : a.fav("playlist")) {
                JsonObject pl = cat.playlist(p, true);
                favorites.add(obj("category", 1, "imageUrl", pl.get("imageUrl"), "4imagesUrl", pl.get("4imagesUrl"), "title", pl.get("playlistName"),
                    "playlistType", pl.get("playlistType"), "playlistName", pl.get("playlistName"), "playlistId", p, "userPlaylistId", 0,
                    "profile", pl.get("profile"), "availableFlag", true));
            }
            for (long al : a.fav("album")) {
                JsonObject o = cat.album(al, true);
                favorites.add(obj("category", 2, "imageUrl", o.get("imageUrl"), "title", o.get("albumTitle"), "albumTitle", o.get("albumTitle"),
                    "albumId", al, "artistName", o.get("artistName"), "artistId", o.get("artistId"), "availableFlag", true));
            }
            for (long ar : a.fav("artist")) {
                JsonObject o = cat.artist(ar, true);
                favorites.add(obj("category", 3, "imageUrl", o.get("imageUrl"), "title", o.get("artistName"), "artistName", o.get("artistName"),
                    "artistId", ar, "availableFlag", true));
            }
        }
        JsonArray slots = array(cat.arr("slots"), e -> {
            JsonObject slot = e.getAsJsonObject();
            boolean playlistSlot = slot.get("slotCategory").getAsInt() == 1;
            JsonArray contents = playlistSlot
                ? playlists(c, Catalog.ids(slot, "playlists")) : albums(c, Catalog.ids(slot, "albums"));
            return obj("slotId", slot.get("slotId"), "slotTitle", slot.get("slotTitle"), "slotCategory", slot.get("slotCategory"),
                "slotContentsList", contents);
        });
        return obj("newReleaseAlbumList", albums(c, newReleases(null)),
            "topicsLinkList", array(cat.arr("topics"), e -> {
                JsonObject t = e.getAsJsonObject().deepCopy();
                t.addProperty("linkUrl", cat.base + Catalog.str(t, "linkUrl").replaceFirst("^/", ""));
                return t;
            }),
            "slotList", slots, "favoriteList", favorites,
            "towerRecordsPlaylistList", playlists(c, cat.playlists.values().stream().filter(p -> Catalog.flag(p, "staffPick"))
                .map(p -> p.get("playlistId").getAsLong()).toList()),
            "recommendPlaylistList", playlists(c, cat.playlists.values().stream().filter(p -> Catalog.flag(p, "recommended"))
                .map(p -> p.get("playlistId").getAsLong()).toList()),
            "playbackHistoryList", a == null ? new JsonArray() : cat.musics(new ArrayList<>(a.musicHistory), t -> c.fav("music", t)),
            "musicRankingList", ranked(c, cat.tracks.keySet(), "music", t -> Catalog.published(cat.tracks.get(t)), t -> cat.music(t, c.fav("music", t))),
            "videoList", videos(c, cat.videos.values().stream().filter(v -> Catalog.flag(v, "pickup") && Catalog.published(v))
                .map(v -> v.get("trackId").getAsLong()).toList()),
            "featureBannerList", array(cat.arr("banners"), e -> {
                JsonObject b = e.getAsJsonObject();
                return obj("bannerId", b.get("bannerId"), "imageUrl", cat.image("banner", b.get("bannerId").getAsLong()),
                    "linkUrl", cat.base + Catalog.str(b, "linkUrl").replaceFirst("^/", ""));
            }),
            "recommendAlbumList", albums(c, cat.albums.values().stream().filter(al -> Catalog.flag(al, "recommended"))
                .map(al -> al.get("albumId").getAsLong()).toList()),
            "recommendArtistPlaylistList", playlists(c, cat.playlists.values().stream().filter(p -> p.has("artistId"))
                .map(p -> p.get("playlistId").getAsLong()).toList()),
            "themePlaylistList", playlists(c, cat.playlists.values().stream().filter(p -> p.has("themeId"))
                .map(p -> p.get("playlistId").getAsLong()).toList()),
            "noticeList", infos("notices"), "maintenanceList", infos("maintenanceNotices"),
            "newsList", array(cat.arr("news"), e -> {
                JsonObject n = e.getAsJsonObject();
                return obj("newsId", n.get("newsId"), "newsUrl", cat.base + Catalog.str(n, "newsUrl").replaceFirst("^/", ""),
                    "newsImageUrl", cat.image("news", n.get("newsId").getAsLong()), "startDate", n.get("startDate"));
            }));
    }

    private Object additionalInfo(Call c) {
        JsonObject t = track(c.id(1));
        JsonObject m = cat.music(c.id(1), false);
        JsonObject album = cat.album(t.get("albumId").getAsLong(), false);
        return obj("trackId", m.get("trackId"), "musicTitle", m.get("musicTitle"), "artistId", m.get("artistId"), "artistName", m.get("artistName"),
            "albumId", m.get("albumId"), "albumTitle", m.get("albumTitle"), "albumArtistId", album.get("artistId"),
            "albumArtistName", album.get("artistName"), "tieup", m.get("tieup"), "imageUrl", m.get("imageUrl"),
            "discNo", m.get("discNo"), "trackNo", m.get("trackNo"), "isNapster", false);
    }

    private JsonObject albumDetail(Call c, long albumId) {
        JsonObject o = cat.album(album(albumId), c.fav("album", albumId));
        JsonObject a = cat.albums.get(albumId);
        Map<Integer, JsonArray> discs = new TreeMap<>();
        long size = 0;
        long sizeHigh = 0;
        for (JsonElement e : a.getAsJsonArray("tracks")) {
            long trackId = e.getAsJsonObject().get("trackId").getAsLong();
            JsonObject m = cat.music(trackId, c.fav("music", trackId));
            discs.computeIfAbsent(m.get("discNo").getAsInt(), d -> new JsonArray()).add(m);
            size += m.get("dataSizeNormal").getAsLong();
            sizeHigh += m.get("dataSizeHigh").getAsLong();
        }
        int count = a.getAsJsonArray("tracks").size();
        o.addProperty("playTimeNormal", count * Media.SECONDS);
        o.addProperty("playTimeHigh", count * Media.SECONDS);
        o.addProperty("dataSizeNormal", size);
        o.addProperty("dataSizeHigh", sizeHigh);
        o.addProperty("towerRecordsOnlineUrl", cat.base + "album/detail/" + albumId);
        o.add("discList", array(discs.entrySet(), d -> obj("discNo", d.getKey(), "count", d.getValue().size(), "trackList", d.getValue())));
        long artistId = a.get("artistId").getAsLong();
        o.add("artistList", array(List.of(artistId), ar -> cat.artist(ar, c.fav("artist", ar))));
        java.util.function.Predicate<Long> ofAlbum = t -> cat.tracks.containsKey(t) && cat.tracks.get(t).get("albumId").getAsLong() == albumId;
        o.add("relatedPlaylist", pageOf(toList(playlists(c, relatedPlaylists(ofAlbum))), 0, "playlistList"));
        o.add("relatedUserPlaylist", pageOf(relatedUserPlaylists(c, ofAlbum), 0, "playlistList"));
        return o;
    }

    private Object albumAttach(Call c, boolean user) {
        long albumId = album(c.id(1));
        JsonObject al = cat.album(albumId, false);
        java.util.function.Predicate<Long> ofAlbum = t -> cat.tracks.containsKey(t) && cat.tracks.get(t).get("albumId").getAsLong() == albumId;
        List<? extends JsonElement> all = user ? relatedUserPlaylists(c, ofAlbum) : toList(playlists(c, relatedPlaylists(ofAlbum)));
        JsonObject o = pageOf(all, c.intQuery("offset", 0), "playlistList");
        o.addProperty("albumId", albumId);
        o.add("albumName", al.get("albumTitle"));
        o.add("artistId", al.get("artistId"));
        o.add("artistName", al.get("artistName"));
        return o;
    }

    private List<Long> artistTracks(long artistId) {
        return sortedByPlays(cat.tracks.values().stream().filter(t -> t.get("artistId").getAsLong() == artistId)
            .map(t -> t.get("trackId").getAsLong()).toList(), "music", cat.tracks);
    }

    private List<Long> artistVideos(JsonObject artist) {
        long artistId = artist.get("artistId").getAsLong();
        return cat.videos.values().stream().filter(v -> v.get("artistId").getAsLong() == artistId && Catalog.published(v))
            .map(v -> v.get("trackId").getAsLong()).toList();
    }

    private List<Long> artistAlbums(long artistId) {
        return cat.albums.values().stream().filter(a -> a.get("artistId").getAsLong() == artistId)
            .sorted(Comparator.comparing((JsonObject a) -> Catalog.str(a, "salesDate")).reversed())
            .map(a -> a.get("albumId").getAsLong()).toList();
    }

    private Object artistDetail(Call c) {
        JsonObject ar = artist(c.id(1));
        long artistId = c.id(1);
        JsonObject o = cat.artist(artistId, c.fav("artist", artistId));
        java.util.function.Predicate<Long> byArtist = t -> cat.tracks.containsKey(t) && cat.tracks.get(t).get("artistId").getAsLong() == artistId;
        o.add("newRelease", obj("albumList", albums(c, newReleases(artistId))));
        List<Long> own = cat.playlists.values().stream().filter(p -> p.has("artistId") && p.get("artistId").getAsLong() == artistId)
            .map(p -> p.get("playlistId").getAsLong()).toList();
        o.add("artistPlaylist", obj("count", own.size(), "playlistList", playlists(c, own)));
        o.add("track", pageOf(toList(cat.musics(artistTracks(artistId), t -> c.fav("music", t))), 0, "trackList"));
        o.add("album", pageOf(toList(albums(c, artistAlbums(artistId))), 0, "albumList"));
        o.add("video", pageOf(toList(videos(c, artistVideos(ar))), 0, "videoList"));
        List<Long> related = Catalog.ids(ar, "related");
        o.add("relatedArtist", obj("count", related.size(), "artistList", array(related, r -> cat.artist(r, c.fav("artist", r)))));
        o.add("relatedPlaylist", pageOf(toList(playlists(c, relatedPlaylists(byArtist))), 0, "playlistList"));
        o.add("relatedUserPlaylist", pageOf(relatedUserPlaylists(c, byArtist), 0, "playlistList"));
        return o;
    }

    private Object artistAttach(Call c) {
        JsonObject ar = artist(c.id(2));
        long artistId = c.id(2);
        java.util.function.Predicate<Long> byArtist = t -> cat.tracks.containsKey(t) && cat.tracks.get(t).get("artistId").getAsLong() == artistId;
        int offset = c.intQuery("offset", 0);
        JsonObject o = switch (c.m.group(1)) {
            case "album" -> pageOf(toList(albums(c, artistAlbums(artistId))), offset, "albumList");
            case "music" -> pageOf(toList(cat.musics(artistTracks(artistId), t -> c.fav("music", t))), offset, "trackList");
            case "related-playlist" -> pageOf(toList(playlists(c, relatedPlaylists(byArtist))), offset, "playlistList");
            default -> pageOf(relatedUserPlaylists(c, byArtist), offset, "playlistList");
        };
        o.addProperty("artistId", artistId);
        o.addProperty("artistName", Catalog.str(ar, "artistName"));
        return o;
    }

    private Object favoriteList(Call c, String kind) {
        Account a = c.user();
        List<Long> ids = new ArrayList<>(a.fav(kind));
        java.util.Collections.reverse(ids);
        return switch (kind) {
            case "album" -> obj("albumList", albums(c, ids));
            case "artist" -> obj("artistList", array(ids, ar -> cat.artist(ar, true)));
            case "music" -> obj("trackList", cat.musics(ids, t -> true));
            case "video" -> obj("videoList", videos(c, ids));
            default -> {
                JsonArray list = playlists(c, ids);
                List<String> users = new ArrayList<>(a.favoriteUserPlaylists);
                java.util.Collections.reverse(users);
                for (String key : users) {
                    list.add(anyPlaylist(c, "user:" + key));
                }
                yield obj("playlistList", list);
            }
        };
    }

    private Object favoriteChange(Call c, String kind) {
        Account a = c.member();
        long id = c.id(2);
        switch (kind) {
            case "album" -> album(id);
            case "artist" -> artist(id);
            case "music" -> track(id);
            case "video" -> playableVideo(id);
            default -> playlist(id);
        }
        LinkedHashSet<Long> set = a.fav(kind);
        if (c.m.group(1).equals("add")) {
            if (!set.contains(id) && set.size() >= cat.limit("favorite")) {
                throw new ApiError(-810);
            }
            set.add(id);
        } else if (!set.remove(id)) {
            throw new ApiError(-811);
        }
        return favoriteList(c, kind);
    }

    private Object favoriteUserPlaylist(Call c) {
        Account a = c.member();
        UserPlaylist u = userPlaylist(c, c.id(2), c.id(3));
        if (u.banned) {
            throw new ApiError(-261);
        }
        String key = u.profileId + "/" + u.id;
        if (c.m.group(1).equals("add")) {
            if (!a.favoriteUserPlaylists.contains(key) && a.favoriteUserPlaylists.size() >= cat.limit("favorite")) {
                throw new ApiError(-810);
            }
            a.favoriteUserPlaylists.add(key);
        } else if (!a.favoriteUserPlaylists.remove(key)) {
            throw new ApiError(-811);
        }
        return favoriteList(c, "playlist");
    }

    private JsonArray accountGifts(Account a) {
        return a.data.has("gifts") ? a.data.getAsJsonArray("gifts") : new JsonArray();
    }

    private JsonObject gift(Account a, long giftId) {
        for (JsonElement e : accountGifts(a)) {
            if (e.getAsJsonObject().get("giftId").getAsLong() == giftId
                    && !LocalDate.parse(Catalog.str(e.getAsJsonObject(), "activateDate")).isAfter(LocalDate.now())) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(-999);
    }

    private Object giftList(Call c) {
        Account a = c.user();
        JsonArray list = new JsonArray();
        for (JsonElement e : accountGifts(a)) {
            JsonObject g = e.getAsJsonObject();
            if (!LocalDate.parse(Catalog.str(g, "activateDate")).isAfter(LocalDate.now())) {
                long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(Catalog.str(g, "expireDate")));
                list.add(obj("giftId", g.get("giftId"), "giftName", g.get("giftName"), "giftType", g.get("giftType"),
                    "activateDate", g.get("activateDate"), "remainingDays", days));
            }
        }
        return obj("giftList", list);
    }

    private Object giftDetail(Call c) {
        Account a = c.user();
        JsonObject g = gift(a, c.id(1));
        boolean expired = LocalDate.now().isAfter(LocalDate.parse(Catalog.str(g, "expireDate")));
        JsonArray contents = new JsonArray();
        JsonArray items = g.getAsJsonArray("contents");
        for (int i = 0; i < items.size(); i++) {
            JsonObject item = items.get(i).getAsJsonObject();
            contents.add(obj("contentUrl", cat.base + "media/gift/" + c.id(1) + "/" + i + "?sig=" + giftSig(c.session(), c.id(1), i), "downloadFlag", item.get("downloadFlag"),
                "viewStatus", a.giftViews.getOrDefault(c.id(1) * 100 + i, 0)));
        }
        return obj("giftId", g.get("giftId"), "giftName", g.get("giftName"), "giftType", g.get("giftType"), "expireDate", g.get("expireDate"),
            "isExpired", expired, "description", g.get("description"), "contentList", contents);
    }

    /** Signs a gift content URL for a session: the app loads gift media with no session (the viewer's image loader, the download). */
    private static String giftSig(String session, long giftId, long index) {
        return Integer.toHexString((session + ":gift:" + giftId + "/" + index).hashCode());
    }

    private Object giftContent(Call c) {
        String signer = st.sessions.keySet().stream().filter(k -> giftSig(k, c.id(1), c.id(2)).equals(c.query.get("sig"))).findFirst().orElse(null);
        Account a = c.account() != null ? c.account() : signer == null ? null : st.sessions.get(signer);
        if (a == null) {
            return Server.Reply.status(401, "sign in to see gifts");
        }
        JsonObject g;
        try {
            g = gift(a, c.id(1));
        } catch (ApiError e) {
            return Server.Reply.status(404, "no such gift");
        }
        int index = (int) c.id(2);
        JsonArray items = g.getAsJsonArray("contents");
        if (index >= items.size()) {
            return Server.Reply.status(404, "no such gift content");
        }
        if (LocalDate.now().isAfter(LocalDate.parse(Catalog.str(g, "expireDate")))) {
            return Server.Reply.status(410, "this gift has expired");
        }
        a.giftViews.put(c.id(1) * 100 + index, 1);
        return "video".equals(Catalog.str(items.get(index).getAsJsonObject(), "kind"))
            ? Server.media(c, "audio/webm", Media.webm(392))
            : Server.media(c, "image/png", Media.png("gift" + c.id(1) + "/" + index, 600));
    }

    private Object upload(Call c) {
        boolean myPlaylist = c.m.group(1).equals("my-playlist");
        Account a = myPlaylist ? c.member() : c.user();
        String type = String.valueOf(c.header("Content-Type"));
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!b.find()) {
            throw new ApiError(-999);
        }
        byte[] image = multipartFile(c.body, b.group(1), c.m.group(1));
        if (image == null || image.length == 0) {
            throw new ApiError(-999);
        }
        long uploadId = st.upload(image);
        String url = cat.base + "image/upload/" + uploadId;
        if (!myPlaylist) {
            a.profileImageUrl = url;
        }
        return obj("imageUrl", url);
    }

    /** The bytes of the form-data part with the given name. */
    static byte[] multipartFile(byte[] body, String boundary, String name) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            if (headers.contains("name=\"" + name + "\"")) {
                String data = part.substring(headerEnd + 4);
                if (data.endsWith("\r\n")) {
                    data = data.substring(0, data.length() - 2);
                }
                return data.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    private JsonObject myPlaylistList(Account a) {
        return obj("nextId", -1, "myPlaylistList", array(a.myPlaylists, p -> obj("myPlaylistId", p.id, "playlistName", p.name,
            "description", p.description, "imageUrl", p.imageUrl, "isPublished", p.published)));
    }

    private JsonObject myPlaylistDetail(Call c, MyPlaylist p) {
        Account a = c.user();
        return obj("myPlaylistId", p.id, "playlistName", p.name, "description", p.description, "imageUrl", p.imageUrl,
            "trackList", cat.musics(p.tracks, t -> c.fav("music", t)),
            "profile", cat.profileJson(a.profileId, a.profileName, a.profileImageUrl), "isPublished", p.published, "availableFlag", true);
    }

    private List<Long> trackIds(JsonObject body) {
        List<Long> out = new ArrayList<>();
        if (body.has("trackList")) {
            for (JsonElement e : body.getAsJsonArray("trackList")) {
                long trackId = e.getAsJsonObject().get("trackId").getAsLong();
                if (cat.tracks.containsKey(trackId)) {
                    out.add(trackId);
                }
            }
        }
        return out;
    }

    private Object myPlaylistAdd(Call c) {
        Account a = c.member();
        JsonObject body = c.json();
        if (a.myPlaylists.size() >= cat.limit("myPlaylist")) {
            throw new ApiError(-800);
        }
        List<Long> tracks = trackIds(body);
        if (tracks.size() > cat.limit("myPlaylistMusic")) {
            throw new ApiError(-801);
        }
        MyPlaylist p = st.newMyPlaylist(a);
        p.name = Catalog.str(body, "playlistName");
        p.description = Catalog.str(body, "description");
        p.imageUrl = Catalog.str(body, "imageUrl");
        p.published = Catalog.flag(body, "isPublished");
        p.tracks.addAll(tracks);
        return myPlaylistDetail(c, p);
    }

    private Object myPlaylistMusicAdd(Call c) {
        Account a = c.member();
        JsonObject body = c.json();
        MyPlaylist p = myPlaylist(a, body.get("myPlaylistId").getAsLong());
        List<Long> tracks = trackIds(body);
        if (p.tracks.size() + tracks.size() > cat.limit("myPlaylistMusic")) {
            throw new ApiError(-801);
        }
        p.tracks.addAll(tracks);
        return myPlaylistDetail(c, p);
    }

    private Object myPlaylistEdit(Call c) {
        Account a = c.member();
        JsonObject body = c.json();
        MyPlaylist p = myPlaylist(a, body.get("myPlaylistId").getAsLong());
        List<Long> tracks = trackIds(body);
        if (tracks.size() > cat.limit("myPlaylistMusic")) {
            throw new ApiError(-801);
        }
        p.name = Catalog.str(body, "playlistName");
        p.description = Catalog.str(body, "description");
        p.imageUrl = Catalog.str(body, "imageUrl");
        p.published = Catalog.flag(body, "isPublished");
        p.tracks.clear();
        p.tracks.addAll(tracks);
        return myPlaylistDetail(c, p);
    }

    /** New order of the my-playlists; a my-playlist left out of the list is deleted. */
    private Object myPlaylistSort(Call c) {
        Account a = c.member();
        List<MyPlaylist> order = new ArrayList<>();
        for (JsonElement e : c.json().getAsJsonArray("myPlaylistList")) {
            order.add(myPlaylist(a, e.getAsJsonObject().get("myPlaylistId").getAsLong()));
        }
        synchronized (st) {
            a.myPlaylists.clear();
            a.myPlaylists.addAll(order);
        }
        return myPlaylistList(a);
    }

    private String token(Call c, long videoId) {
        String who = c.session() != null ? c.session() : c.cookies.getOrDefault(Server.SHOP_COOKIE, "");
        return Integer.toHexString((who + ":" + videoId).hashCode()) + "-" + videoId;
    }

    private Object onetimeVideo(Call c) {
        c.player();
        long v = playableVideo(c.id(1));
        String token = token(c, v);
        return obj("stream", cat.base + "media/video/" + v + "/manifest.mpd", "atpToken", token, "keyId", "",
            "drm", obj("type", "widevine", "server", cat.base + "drm/license", "authHeader", obj("customdata", token)), "userAgent", "");
    }

    private List<JsonObject> orders(Account a) {
        List<JsonObject> out = new ArrayList<>();
        if (a.orderLinked && a.data.has("orders")) {
            for (JsonElement e : a.data.getAsJsonArray("orders")) {
                JsonObject order = e.getAsJsonObject();
                long albumId = order.get("albumId").getAsLong();
                JsonObject al = cat.album(albumId, a.fav("album").contains(albumId));
                JsonObject o = al.deepCopy();
                o.add("orderSeq", order.get("orderSeq"));
                o.add("orderStoreName", order.get("orderStoreName"));
                o.add("orderTimestamp", order.get("orderTimestamp"));
                o.add("itemId", order.get("itemId"));
                o.add("itemTitle", al.get("albumTitle"));
                o.add("itemArtistName", al.get("artistName"));
                o.add("releaseDate", order.get("releaseDate"));
                out.add(o);
            }
        }
        out.sort(Comparator.comparing((JsonObject o) -> o.get("orderTimestamp").getAsLong()).reversed());
        return out;
    }

    private Object orderHistory(Call c) {
        Account a = c.user();
        List<JsonObject> all = orders(a);
        int start = 0;
        String next = c.query.get("nextOrderSeq");
        // -1 (OrderHistoryWorker's first call) asks for the history from its start.
        if (next != null && !next.isEmpty() && !next.equals("-1")) {
            long seq = Long.parseLong(next);
            while (start < all.size() && all.get(start).get("orderSeq").getAsLong() != seq) {
                start++;
            }
        }
        JsonArray page = Catalog.page(all, start, Server.PAGE);
        long nextSeq = start + Server.PAGE < all.size() ? all.get(start + Server.PAGE).get("orderSeq").getAsLong() : -1;
        return obj("nextOrderSeq", nextSeq, "totalCount", all.size(), "albumList", page);
    }

    private Object orderRelink(Call c) {
        Account a = c.user();
        List<Long> wanted = new ArrayList<>();
        for (JsonElement e : c.json().getAsJsonArray("itemList")) {
            wanted.add(e.getAsJsonObject().get("itemId").getAsLong());
        }
        a.relinkedItems.addAll(wanted);
        return obj("itemList", array(orders(a).stream().filter(o -> wanted.contains(o.get("itemId").getAsLong())).toList(), o -> o));
    }

    /** Starts playing on this device: the account's other devices lose the right to play (-310). */
    private Object playStart(Call c, String what) {
        Account a = c.player();
        if (a != null) {
            a.playingSession = c.session();
            if (what != null) {
                if (what.startsWith("album:")) {
                    State.pushFront(a.albumHistory, Long.parseLong(what.substring(6)));
                } else if (what.startsWith("playlist:") || what.startsWith("user:")) {
                    State.pushFront(a.playlistHistory, what);
                }
            }
        }
        if (what != null && what.startsWith("playlist:")) {
            st.countPlay(what);
        }
        return new JsonObject();
    }

    private Object authorize(Call c, String kind, long id) {
        Account a = c.player();
        if (kind.equals("music")) {
            playableTrack(id);
        } else {
            playableVideo(id);
        }
        if (a != null) {
            if (a.playingSession != null && !a.playingSession.equals(c.session())) {
                throw new ApiError(-310);
            }
            a.playingSession = c.session();
            State.pushFront(kind.equals("music") ? a.musicHistory : a.videoHistory, id);
        }
        st.countPlay(kind + ":" + id);
        return new JsonObject();
    }

    private JsonObject playlistDetail(Call c, long playlistId) {
        JsonObject o = cat.playlist(playlist(playlistId), c.fav("playlist", playlistId));
        List<Long> tracks = Catalog.ids(cat.playlists.get(playlistId), "tracks");
        addTotals(o, tracks);
        o.add("trackList", cat.musics(tracks, t -> c.fav("music", t)));
        LinkedHashSet<Long> artists = new LinkedHashSet<>();
        tracks.stream().filter(cat.tracks::containsKey).forEach(t -> artists.add(cat.tracks.get(t).get("artistId").getAsLong()));
        o.add("artistList", array(artists, ar -> cat.artist(ar, c.fav("artist", ar))));
        return o;
    }

    private void addTotals(JsonObject o, List<Long> tracks) {
        long count = tracks.stream().filter(cat.tracks::containsKey).count();
        o.addProperty("trackCount", count);
        o.addProperty("playTimeNormal", count * Media.SECONDS);
        o.addProperty("playTimeHigh", count * Media.SECONDS);
        o.addProperty("dataSizeNormal", count * Media.wavSize(Media.sampleRate(128)));
        o.addProperty("dataSizeHigh", count * Media.wavSize(Media.sampleRate(320)));
    }

    private JsonObject userPlaylistDetail(Call c, long profileId, long userPlaylistId) {
        UserPlaylist u = userPlaylist(c, profileId, userPlaylistId);
        if (u.banned) {
            throw new ApiError(-261);
        }
        JsonObject o = userPlaylistJson(c, profileId, userPlaylistId);
        o.add("profileName", u.profile.get("profileName"));
        o.add("profileImageUrl", u.profile.get("imageUrl"));
        addTotals(o, u.tracks);
        o.add("trackList", cat.musics(u.tracks, t -> c.fav("music", t)));
        return o;
    }

    private JsonObject profileDetail(Call c, long profileId) {
        Account me = c.account();
        Account owner = st.byProfile.get(profileId);
        JsonObject profile = cat.profiles.get(profileId);
        if (owner == null && profile == null) {
            throw new ApiError(-610);
        }
        if (profile != null && Catalog.flag(profile, "banned")) {
            throw new ApiError(-600);
        }
        List<Long> ids = new ArrayList<>();
        if (owner != null) {
            owner.myPlaylists.stream().filter(p -> p.published || owner == me).forEach(p -> ids.add(p.id));
        } else {
            profile.getAsJsonArray("playlists").forEach(u -> {
                if (Catalog.flag(u.getAsJsonObject(), "isPublished")) {
                    ids.add(u.getAsJsonObject().get("userPlaylistId").getAsLong());
                }
            });
        }
        return obj("profileId", profileId, "profileName", owner != null ? owner.profileName : Catalog.str(profile, "profileName"),
            "imageUrl", owner != null ? owner.profileImageUrl : cat.image("profile", profileId), "isEditable", owner != null && owner == me,
            "userPlaylistList", array(ids, u -> userPlaylistJson(c, profileId, u)));
    }

    private Object polling(Call c) {
        Account a = c.account();
        if (a == null && c.cookies.getOrDefault(Server.SHOP_COOKIE, "").isEmpty()) {
            throw new ApiError(-110);
        }
        JsonArray accepted = new JsonArray();
        JsonObject body = c.json();
        if (body.has("itemList")) {
            for (JsonElement e : body.getAsJsonArray("itemList")) {
                String pollingId = Catalog.str(e.getAsJsonObject(), "pollingId");
                synchronized (st.pollingIds) {
                    if (!st.pollingIds.contains(pollingId)) {
                        st.pollingIds.add(pollingId);
                    }
                }
                accepted.add(obj("pollingId", pollingId));
            }
        }
        return obj("pollingIdList", accepted);
    }

    private List<Long> sortedByPlays(List<Long> ids, String kind, Map<Long, JsonObject> source) {
        return ids.stream().sorted(Comparator.comparing((Long i) -> plays(kind, i, source)).reversed()).toList();
    }

    /** Plays over the last seven days: the catalogue's weekly count plus the plays made here. */
    private int plays(String kind, long id, Map<Long, JsonObject> source) {
        JsonObject o = source.get(id);
        return (o.has("weeklyPlays") ? o.get("weeklyPlays").getAsInt() : 0) + st.weekPlays(kind + ":" + id);
    }

    private JsonArray ranked(Call c, java.util.Collection<Long> ids, String kind, java.util.function.Predicate<Long> keep,
                             java.util.function.Function<Long, JsonObject> shape) {
        Map<Long, JsonObject> source = switch (kind) {
            case "music" -> cat.tracks;
            case "video" -> cat.videos;
            default -> cat.playlists;
        };
        return array(sortedByPlays(ids.stream().filter(keep).toList(), kind, source), i -> {
            JsonObject o = shape.apply(i);
            o.addProperty("playCount", plays(kind, i, source));
            return o;
        });
    }

    private static String listName(String kind) {
        return switch (kind) {
            case "album" -> "albumList";
            case "artist" -> "artistList";
            case "playlist" -> "playlistList";
            case "video" -> "videoList";
            default -> "trackList";
        };
    }

    private List<JsonElement> search(Call c, String kind) {
        String k = c.query.get("keyword");
        List<JsonElement> out = new ArrayList<>();
        switch (kind) {
            case "album" -> cat.albums.values().stream().filter(a -> Catalog.matches(k, Catalog.str(a, "albumTitle"),
                cat.artistName(a.get("artistId").getAsLong()))).forEach(a -> out.add(cat.album(a.get("albumId").getAsLong(),
                c.fav("album", a.get("albumId").getAsLong()))));
            case "artist" -> cat.artists.values().stream().filter(a -> Catalog.matches(k, Catalog.str(a, "artistName")))
                .forEach(a -> out.add(cat.artist(a.get("artistId").getAsLong(), c.fav("artist", a.get("artistId").getAsLong()))));
            case "music" -> cat.tracks.keySet().stream().filter(t -> trackMatches(t, k)).forEach(t -> out.add(cat.music(t, c.fav("music", t))));
            case "tieup" -> cat.tracks.values().stream().filter(t -> Catalog.matches(k, Catalog.str(t, "tieup")))
                .forEach(t -> out.add(cat.music(t.get("trackId").getAsLong(), c.fav("music", t.get("trackId").getAsLong()))));
            case "playlist" -> cat.playlists.values().stream().filter(p -> Catalog.matches(k, Catalog.str(p, "playlistName"),
                Catalog.str(p, "description"))).forEach(p -> out.add(cat.playlist(p.get("playlistId").getAsLong(),
                c.fav("playlist", p.get("playlistId").getAsLong()))));
            default -> cat.videos.values().stream().filter(v -> Catalog.published(v) && Catalog.matches(k, Catalog.str(v, "videoTitle"),
                cat.artistName(v.get("artistId").getAsLong()), Catalog.str(v, "tieup")))
                .forEach(v -> out.add(cat.video(v.get("trackId").getAsLong(), c.fav("video", v.get("trackId").getAsLong()))));
        }
        return out;
    }

    private Object searchAll(Call c) {
        JsonObject o = new JsonObject();
        for (String kind : List.of("artist", "album", "music", "video", "playlist", "tieup")) {
            List<JsonElement> all = search(c, kind);
            o.add(kind, obj("nextId", Catalog.nextId(all.size(), 0, Server.PAGE), listName(kind), Catalog.page(all, 0, Server.PAGE)));
        }
        return o;
    }
}
