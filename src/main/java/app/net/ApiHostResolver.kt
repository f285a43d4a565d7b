/*
 * Picks the API and web base URLs for the app's server stages, maps a URL back to a stage number
 * from 0 to 6, and decides which http(s) URLs may open. A system property, when set, overrides
 * both base URLs. Otherwise the API stage is read from BootDao and the web stage from
 * AppPreferences, but a comparison of two equal literals selects the production hosts first.
 */
package app.net

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import app.fieldid.AuthRedirectPatterns
import app.settings.BootDao
import app.settings.AppPreferences
import app.settings.ServerStage
import java.util.regex.Pattern

object ApiHostResolver {

    /**
     * Runs and tests point the API host and the web pages at a local server with this system
     * property (a base URL such as http://127.0.0.1:8080); unset, the hosts below are used.
     */
    const val BASE_URL_PROPERTY = "recmusic.api.base"

    fun getApiBaseUrl(sharedPreferenceStorage: BootDao): String {
        return System.getProperty(BASE_URL_PROPERTY)?.trimEnd('/')
            ?: "https://" + getApiHost(sharedPreferenceStorage)
    }

    // 本番ビルドでは環境判定を行わない
    fun detectEnvironment(url:String): Int {
        // The two literals are equal, so this test holds and 0 is returned for any url; the
        // branches below map dev, dev2, pre, pre2, other preN and stg API hosts to 1 through 6.
        val env: Int = if (TextUtils.isEmpty(url) || TextUtils.equals("product", "product")) {
            0
        }else if (url.contains("dev-api.catalog.example")) {
            1
        }else if (url.contains("dev2-api.catalog.example")) {
            2
        }else if (url.contains("pre-api.catalog.example")) {
            3
        }else if (url.contains("pre2-api.catalog.example")) {
            // pre2 is tested before this pattern, so it gets 4, while a host such as pre3-api gets
            // 5 here.
            4
        }else if (Pattern.compile("pre[\\d]-api.catalog.example").matcher(url).find()) {
            5
        }else if (url.contains("stg-api.catalog.example")) {
            6
        }else{
            0
        }
        return env
    }

    fun getApiHost(sharedPreferenceStorage: BootDao): String {
        // As in detectEnvironment, the equal literals make this return the production API host
        // before the stored stage is read.
        if (TextUtils.equals("product", "product")) {
            return "api.catalog.example"
        }
        return when (sharedPreferenceStorage.frontEnvironment){
            ServerStage.DEVELOP ->{
                "dev-api.catalog.example"
            }

            ServerStage.DEVELOP2 ->{
                "dev2-api.catalog.example"
            }

            ServerStage.PRE_STAGE ->{
                "pre-api.catalog.example"
            }

            ServerStage.PRE_STAGE2 ->{
                "pre2-api.catalog.example"
            }

            ServerStage.ADD_PRE_STAGE ->{
                // ADD_PRE_STAGE takes its host from the stored frontEnvironmentApi value instead
                // of a fixed name.
                sharedPreferenceStorage.frontEnvironmentApi.toString()
            }

            ServerStage.STAGE ->{
                "stg-api.catalog.example"
            }

            else -> "api.catalog.example"
        }
    }

    fun detectSiteEnvironment(sharedPreferenceStorage: BootDao,url:String): Int {
        val env: Int = if (TextUtils.isEmpty(url) || TextUtils.equals("product", "product")) {
            0
        } else if (url.contains("dev.catalog.example")) {
            1
        } else if (url.contains("dev2.catalog.example")) {
            2
        } else if (url.contains("pre.catalog.example")) {
            3
        } else if (url.contains("pre2.catalog.example")) {
            4
        } else if (url.contains(sharedPreferenceStorage.frontEnvironmentWeb.toString())) {
            5
        } else if (url.contains("stg.catalog.example")) {
            6
        } else{
            0
        }
        return env
    }

    fun buildWebUrl(context: Context, path: String):String{
        System.getProperty(BASE_URL_PROPERTY)?.let { return it.trimEnd('/') + path }
        return StringBuilder().append("https://").append(if (TextUtils.equals("product", "product")) {
            "catalog.example"
        } else {
            // The web stage is read from AppPreferences, unlike getApiHost, which reads it from
            // the BootDao passed in.
            when (AppPreferences.getInstance(context).frontEnvironment) {
                ServerStage.DEVELOP -> {
                    "dev.catalog.example"
                }

                ServerStage.DEVELOP2 -> {
                    "dev2.catalog.example"
                }

                ServerStage.PRE_STAGE -> {
                    "pre.catalog.example"
                }

                ServerStage.PRE_STAGE2 -> {
                    "pre2.catalog.example"
                }

                ServerStage.ADD_PRE_STAGE -> {
                    AppPreferences.getInstance(context).frontEnvironmentWeb.toString()
                }

                ServerStage.STAGE -> {
                    "stg.catalog.example"
                }

                ServerStage.PRODUCT -> {
                    "catalog.example"
                }
            }
        }).append(path)
            .toString()
    }

    fun isWhitelistedUrl(context: Context, url: String):Boolean{
        val domainList: List<String>
        if (url.startsWith("http:") || url.startsWith("https:")) {
            // A URL found in playOverPolicy is refused before any domain or path is checked.
            if (AuthRedirectPatterns.playOverPolicy.contains(url)) {
                return false
            }
            domainList = AppPreferences.getInstance(context).allowDomainList
            val host: String? = Uri.parse(url).host
            if (host != null) {
                // A leading-dot entry such as ".catalog.example" matches "a.catalog.example" only
                // through the last clause, as the ".$allowDomain" form would need two dots.
                for (allowDomain in domainList) {
                    // The suffix match stops at a dot, so "evilcatalog.example" does not match an
                    // allowed entry of "catalog.example".
                    if (host == allowDomain || host.endsWith(".$allowDomain") ||
                        (allowDomain.startsWith(".") && host.endsWith(allowDomain))) {
                        return true
                    }
                }
            }
            // Paths are plain prefixes of the whole URL, checked only when no domain matched or
            // the host could not be parsed.
            for (allowPath in AppPreferences.getInstance(context).allowWebViewPathList) {
                if (url.startsWith(allowPath)) {
                    return true
                }
            }
        }
        return false
    }
}
