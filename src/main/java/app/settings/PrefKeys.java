/*
 * Maps an integer position from 1 to 79 to a preference key name through a single switch in
 * keyFor. No state is held, so calls are independent and may come in any order. Each position
 * returns a distinct string. Any position outside that range, including 0 and negatives, reaches
 * the default branch, where throwing null raises a NullPointerException instead of returning a
 * value.
 */
package app.settings;

/**
 * Preference key names
 */
public final class PrefKeys {
	/**
	 * Resolve preference key name by positional identifier
	 *
	 * @param index Key position
	 * @return The preference key name
	 */
	public static String keyFor(final int index) {
		// Numbering starts at 1, not 0: keyFor(1) yields PREF_LAST_VERSION_CODE, while keyFor(0)
		// throws.
		switch (index) {
			case 1: return "PREF_LAST_VERSION_CODE";
			case 2: return "PREF_MUSIC_CACHE_SIZE";
			case 3: return "PREF_VIDEO_CACHE_SIZE";
			case 4: return "PREF_CACHE_SAVE_LOCATION";
			case 5: return "PREF_SOUND_QUALITY";
			case 6: return "PREF_MUSIC_PRIORITY_DOWNLOAD_CNT";
			case 7: return "PREF_PLAY_MUSIC_WIFI_ONLY";
			case 8: return "PREF_IMAGE_QUALITY";
			case 9: return "PREF_PLAY_VIDEO_WIFI_ONLY";
			case 10: return "PREF_PUSH_ENABLED";
			case 11: return "PREF_LAUNCH_SCREEN";
			// Positions 12 and 14 hold the raw and hashed forms of the ANDROID_ID name, as 13 and
			// 15 do for IMEI.
			case 12: return "PREF_ANDROID_ID";
			case 13: return "PREF_IMEI";
			case 14: return "PREF_HASHED_ANDROID_ID";
			case 15: return "PREF_HASHED_IMEI";
			case 16: return "PREF_SESSION_KEY";
			case 17: return "PREF_USER_ID";
			case 18: return "PREF_USER_STATUS";
			case 19: return "PREF_PAYMENT_STATUS";
			case 20: return "PREF_LOGIN_TYPE";
			case 21: return "PREF_MY_PROFILE_ID";
			case 22: return "PREF_ALLOW_DOMAIN_LIST";
			case 23: return "PREF_ALLOW_WEB_VIEW_PATH_LIST";
			// Positions 24 to 28 share the PREF_FRONT_ENVIRONMENT prefix; 24 is the bare name and
			// the rest add a suffix.
			case 24: return "PREF_FRONT_ENVIRONMENT";
			case 25: return "PREF_FRONT_ENVIRONMENT_WEB";
			case 26: return "PREF_FRONT_ENVIRONMENT_API";
			case 27: return "PREF_FRONT_ENVIRONMENT_NAME";
			case 28: return "PREF_FRONT_ENVIRONMENT_LIST";
			case 29: return "PREF_ENABLED_SHOP_ID_LIST";
			case 30: return "PREF_LYRICS_TEXT_SIZE";
			case 31: return "PREF_STORAGE_PERMISSION_ASKED";
			case 32: return "PREF_FIRST_TIME_SETTING";
			case 33: return "PREF_HOME_REFRESH_INTERVAL";
			case 34: return "PREF_INFO_REFRESH_INTERVAL";
			case 35: return "PREF_REGISTER_IMAGE_URL";
			case 36: return "PREF_AUTH_CHECK_DATE";
			case 37: return "PREF_PUSH_MESSAGE_ID";
			case 38: return "PREF_FIREBASE_TOKEN";
			case 39: return "PREF_BOOT_COUNT";
			// From 40 to 45, each value key is followed by its _ENABLED flag key, for example 40
			// then 41; 46 is a flag with no matching value key in this table.
			case 40: return "PREF_VIRTUAL_CALENDAR_DATE_TIME";
			case 41: return "PREF_VIRTUAL_CALENDAR_DATE_TIME_ENABLED";
			case 42: return "PREF_VIRTUAL_CALENDAR_USER_STATUS";
			case 43: return "PREF_VIRTUAL_CALENDAR_USER_STATUS_ENABLED";
			case 44: return "PREF_VIRTUAL_NETWORK_OPERATOR";
			case 45: return "PREF_VIRTUAL_NETWORK_OPERATOR_ENABLED";
			case 46: return "PREF_VIRTUAL_BSSID_ENABLED";
			case 47: return "PREF_SLEEP_TIMER_MINUTES";
			case 48: return "PREF_DRM_LICENSE_SERVER";
			case 49: return "PREF_CACHE_SAVE_DURING_PLAYBACK_MUSIC";
			case 50: return "PREF_CACHE_SAVE_DURING_PLAYBACK_VIDEO";
			case 51: return "PREF_WEB_POPUP_HIDE_URL_PATH_LIST";
			case 52: return "PREF_MUSIC_REPEAT_MODE";
			case 53: return "PREF_MUSIC_SHUFFLE_ENABLED";
			case 54: return "PREF_MUSIC_PLAYLIST";
			case 55: return "PREF_MUSIC_PLAYLIST_POSITION";
			// Music (54, 55) and video (56, 57) each pair a playlist key with a position key.
			case 56: return "PREF_VIDEO_PLAYLIST";
			case 57: return "PREF_VIDEO_PLAYLIST_POSITION";
			case 58: return "PREF_VIDEO_FIELD_ID";
			case 59: return "PREF_EQUALIZER_ENABLED";
			case 60: return "PREF_EQUALIZER_PRESET";
			case 61: return "PREF_EQUALIZER_SETTINGS_BAND_LEVEL";
			case 62: return "PREF_EQUALIZER_CUSTOM_PRESET_BAND_LEVEL";
			case 63: return "PREF_EQUALIZER_CUSTOMIZED_PRESET_LIST";
			// Agreement flags are not contiguous: 64 and 65 are here, but 68 comes after 66 and
			// 67.
			case 64: return "PREF_AGREEMENT_PRIVACY_POLICY_FLAG";
			case 65: return "PREF_AGREEMENT_TERMS_OF_SERVICE_FLAG";
			case 66: return "PREF_SYSTEM_UI_NIGHT_MODE";
			case 67: return "PREF_TOOLTIP_DISPLAYED";
			case 68: return "PREF_AGREEMENT_COMMUNITY_GUIDELINE_FLAG";
			case 69: return "PREF_ORDER_LIST_SORT_ORDER";
			case 70: return "PREF_ORDER_NEXT_ORDER_SEQ";
			case 71: return "PREF_ORDER_LIST_FAVORITE_FILTER";
			case 72: return "PREF_ORDER_LIST_STREAM_FILTER";
			case 73: return "PREF_ORDER_HISTORY_IS_LINKED";
			case 74: return "PREF_ORDER_HISTORY_FORCE_NOT_LINKAGE";
			case 75: return "PREF_ORDER_LIST_LAYOUT_OPTION";
			// The two REFETCHED keys sit at 76 and 78, with 77 between them.
			case 76: return "PREF_ORDER_LIST_REFETCHED_DATE";
			case 77: return "PREF_TOWER_CONNECT_STATUS";
			case 78: return "PREF_ORDER_LIST_REFETCHED_STATUS";
			// 79 is the highest position; keyFor(80) reaches the default branch and throws.
			case 79: return "PREF_APP_VERSION_ENABLED";
			default: throw null;
		}
	}
}
