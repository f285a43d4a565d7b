/*
 * Stands in for the user database behind the app's API host: accounts (from
 * stubs/backend/data/catalog.json), web sessions, and what the calls change: favourites,
 * my-playlists, play history, profile, gifts viewed, order linkage, push registrations, share log,
 * the device playing and the play counts that rankings are made from.
 */
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class State {
    static final class MyPlaylist {
        long id;
        String name;
        String description;
        String imageUrl;
        boolean published;
        final List<Long> tracks = new ArrayList<>();
    }

    static final class Account {
        JsonObject data;
        long userId;
        /** Set only by a test's own call (Server.setMember); no account of the catalogue is a member. */
        boolean member;
        long profileId;
        String profileName;
        String profileImageUrl = "";
        final Map<String, LinkedHashSet<Long>> favorites = new HashMap<>();
        final LinkedHashSet<String> favoriteUserPlaylists = new LinkedHashSet<>();
        final List<MyPlaylist> myPlaylists = new ArrayList<>();
        final Deque<Long> musicHistory = new ArrayDeque<>();
        final Deque<Long> videoHistory = new ArrayDeque<>();
        final Deque<Long> albumHistory = new ArrayDeque<>();
        final Deque<String> playlistHistory = new ArrayDeque<>();
        final Map<Long, Integer> giftViews = new HashMap<>();
        boolean orderLinked;
        boolean storeLinked;
        final List<Long> relinkedItems = new ArrayList<>();
        /** Session key of the device allowed to play now; null when nothing plays. */
        String playingSession;

        LinkedHashSet<Long> fav(String kind) {
            return favorites.computeIfAbsent(kind, k -> new LinkedHashSet<>());
        }
    }

    final Map<String, Account> byLogin = new LinkedHashMap<>();
    final Map<Long, Account> byProfile = new HashMap<>();
    final Map<String, Account> sessions = new ConcurrentHashMap<>();
    final Map<String, String> pushRegistrations = new ConcurrentHashMap<>();
    final List<String> pushOpens = new ArrayList<>();
    final List<String> shareLog = new ArrayList<>();
    final List<String> reports = new ArrayList<>();
    final List<String> pollingIds = new ArrayList<>();
    final Map<Long, byte[]> uploads = new ConcurrentHashMap<>();
    /** Play counts per catalogue id ("music:3011", "video:4011", "playlist:501") with times. */
    final Map<String, List<Long>> plays = new HashMap<>();
    private long nextMyPlaylistId = 100_001;
    private long nextUploadId = 1;
    private final SecureRandom random = new SecureRandom();

    State(Catalog catalog) {
        for (JsonElement e : catalog.arr("accounts")) {
            JsonObject o = e.getAsJsonObject();
            Account a = new Account();
            a.data = o;
            a.userId = o.get("userId").getAsLong();
            // One id per account: the app asks profile/{id} with the user id of the web login's cookie.
            a.profileId = a.userId;
            a.profileName = o.get("profileName").getAsString();
            a.profileImageUrl = catalog.image("profile", a.profileId);
            byLogin.put(o.get("loginId").getAsString(), a);
            byProfile.put(a.profileId, a);
        }
    }

    synchronized String login(String loginId, String password) {
        Account a = byLogin.get(loginId);
        if (a == null || !a.data.get("password").getAsString().equals(password)) {
            return null;
        }
        String key = HexFormat.of().formatHex(random.generateSeed(16));
        sessions.put(key, a);
        return key;
    }

    synchronized MyPlaylist newMyPlaylist(Account a) {
        MyPlaylist p = new MyPlaylist();
        p.id = nextMyPlaylistId++;
        a.myPlaylists.add(p);
        return p;
    }

    synchronized long upload(byte[] image) {
        long id = nextUploadId++;
        uploads.put(id, image);
        return id;
    }

    synchronized void countPlay(String key) {
        plays.computeIfAbsent(key, k -> new ArrayList<>()).add(System.currentTimeMillis());
    }

    /** Plays of the last seven days: the period rankings are made over. */
    synchronized int weekPlays(String key) {
        long since = System.currentTimeMillis() - 7L * 24 * 3600 * 1000;
        return (int) plays.getOrDefault(key, List.of()).stream().filter(t -> t >= since).count();
    }

    static <T> void pushFront(Deque<T> history, T value) {
        history.remove(value);
        history.addFirst(value);
        while (history.size() > 100) {
            history.removeLast();
        }
    }
}
