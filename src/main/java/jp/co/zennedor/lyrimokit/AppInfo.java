/*
 * Gathers per-application settings for API requests at construction: package version, label and
 * manifest metadata, SIM carrier, a persistent device UUID, and server and API path strings from
 * resources. The UUID and the access token live in a private SharedPreferences file, so both
 * survive restarts. The token is read from and written to that file on every call rather than kept
 * in memory. getAccessServer picks a server string by the current access type, which manifest
 * metadata or setAccessType can change.
 */
package jp.co.zennedor.lyrimokit;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

class AppInfo {
	private final static String PREFERENCE_KEY = "jp.co.zennedor.lyrimokit.preferences";
	private final static String PREF_TOKEN_KEY = "token";
	private final static String PREF_UUID_KEY = "uuid";
	private Context appContext;
	private String packageName;
	private String applicationName;
	private String applicationId;
	private String serviceKey;
	private String uuid;
	private String accessToken;
	private boolean testMode;
	private LyrimoAccessType accessType;
	private String carrierCode;
	private String versionCode;
	private String versionName;
	private String carrierName;
	private Map<LyrimoAccessType, String> accessServer;
	private Map<Integer, String> resourceStrings;

	/**
	 * The maps are created before the loaders because loadResources fills them; the defaults set
	 * here stay in place when the manifest carries no metadata.
	 */
	public AppInfo(Context context) {
		testMode = false;
		accessType = LyrimoAccessType.LYRIMO;
		accessServer = new HashMap<LyrimoAccessType, String>();
		resourceStrings = new HashMap<Integer, String>();
		appContext = context.getApplicationContext();
		loadManifest();
		loadUUID();
		loadResources();
	}

	private String getPreferenceData(Context context, String key) {
		SharedPreferences preference = context.getSharedPreferences(PREFERENCE_KEY,
				Context.MODE_PRIVATE);
		// A missing key reads as an empty string, which loadUUID treats as no UUID yet.
		return preference.getString(key, "");
	}

	private void loadManifest() {
		PackageManager packageManager = appContext.getPackageManager();
		packageName = appContext.getPackageName();
		try {
			PackageInfo packageInfo = packageManager
					.getPackageInfo(packageName, 0);
			versionCode = String.valueOf(packageInfo.versionCode);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			LyrimoLog.d(this.getClass().getName(), "ERROR: " + e.getMessage());
			// Returning here also skips the label, metadata and carrier steps, leaving those
			// fields at their defaults or null.
			return;
		}
		try {
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
					packageName, PackageManager.GET_META_DATA);
			applicationName = packageManager
					.getApplicationLabel(applicationInfo).toString();
			if (applicationInfo.metaData != null) {
				serviceKey = applicationInfo.metaData
						.getString("jp.co.zennedor.lyrimokit.ServiceKey");
				testMode = applicationInfo.metaData.getBoolean(
						"jp.co.zennedor.lyrimokit.TestMode", false);
				accessType = LyrimoAccessType.getInstance(
						applicationInfo.metaData.getString("jp.co.zennedor.lyrimokit.AccessType"));
				LyrimoLog.d(this.getClass().getName(), "** Manifest Metadata **");
				// The key is printed only when it is empty; any other value is masked.
				LyrimoLog.d(this.getClass().getName(), " ServiceKey:" + (TextUtils.isEmpty(serviceKey) ? serviceKey : "****"));
				LyrimoLog.d(this.getClass().getName(), " TestMode  :" + testMode);
				LyrimoLog.d(this.getClass().getName(), " AccessType:" + accessType.name());
			}
		} catch (PackageManager.NameNotFoundException e) {
			LyrimoLog.d(this.getClass().getName(), "ERROR: " + e.getMessage());
			return;
		}
		// Carrier名称の取得
		TelephonyManager telephonyManager = (TelephonyManager) appContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Carrier fields stay null when no telephony service exists, and getCarrierName then
		// reports "none".
		if (telephonyManager != null) {
			carrierCode = telephonyManager.getSimOperator();
			carrierName = telephonyManager.getSimOperatorName();
		}
	}

	private void loadResources() {
		for (LyrimoAccessType type : LyrimoAccessType.values()) {
			// Every access type gets its server string up front, so getAccessServer is only a map
			// lookup.
			accessServer.put(type, appContext.getString(type.getResourceId()));
		}
		for (int rid : new int[] {
				R.string.API_URI_AUTHENTICATION,
				R.string.API_URI_LYRICS,
				R.string.API_URI_SEARCH_LYRICS,
				R.string.API_URI_REQUEST_LYRICS_TYPE_SEARCH,
				R.string.API_URI_REQUEST_LYRICS_TYPE_DIRECT }) {
			resourceStrings.put(rid, appContext.getString(rid));
		}
	}

	private void loadUUID() {
		uuid = getPreferenceData(appContext, PREF_UUID_KEY);
		// A UUID is generated only when none is stored and is saved at once, so later instances
		// reuse the same value.
		if (TextUtils.isEmpty(uuid)) {
			LyrimoLog.d(this.getClass().getName(), " UUID not assigned.");
			uuid = UUID.randomUUID().toString();
			setPreferenceData(appContext, PREF_UUID_KEY, uuid);
			LyrimoLog.d(this.getClass().getName(), " Generated UUID:" + uuid);
		} else {
			LyrimoLog.d(this.getClass().getName(), " Assigned UUID :" + uuid);
		}
	}

	private void setPreferenceData(Context context, String key, String value) {
		SharedPreferences preference = context.getSharedPreferences(PREFERENCE_KEY,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = preference.edit();
		edit.putString(key, value);
		// commit writes synchronously, so the value is stored before this method returns.
		edit.commit();
	}

	public String getAccessServer() {
		return accessServer.get(accessType);
	}

	public String getAccessToken() {
		return getPreferenceData(appContext.getApplicationContext(), PREF_TOKEN_KEY);
	}

	public String getApplicationName() {
		return applicationName;
	}

	public String getCarrierName() {
		return carrierName == null ? "none" : carrierName;
	}

	public String getServiceKey() {
		return serviceKey;
	}

	public String getString(int resourceId) {
		// Only the five API path ids loaded at construction are known; any other id returns null.
		if (resourceStrings.containsKey(resourceId)) {
			return resourceStrings.get(resourceId);
		}
		return null;
	}

	public String getUUID() {
		return uuid;
	}

	public String getVersionName() {
		return versionName;
	}

	public boolean isTestMode() {
		return testMode;
	}

	public void setAccessToken(String value) {
		// The token goes straight to preferences, so the empty value written by the client's token
		// retry is read back as empty.
		setPreferenceData(appContext.getApplicationContext(), PREF_TOKEN_KEY, value);
	}

	public void setAccessType(LyrimoAccessType value) {
		accessType = value;
	}

	public void setServiceKey(String value) {
		serviceKey = value;
	}

	public void setTestMode(boolean value) {
		testMode = value;
	}
}
