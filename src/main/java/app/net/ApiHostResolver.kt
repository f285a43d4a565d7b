package app.net

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import app.fieldid.AuthRedirectPatterns
import app.settings.BootDao
import app.settings.BootDaoImpl
import java.util.regex.Pattern

/**
 * Maps API and web hosts to environment codes 0 to 6, where 0 is production and also the fallback
 * for empty or unknown URLs.
 */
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
        // TextUtils.equals("product", "product") is always true, so this always returns 0 and the
        // host checks below are never reached.
        val env: Int = if (TextUtils.isEmpty(url) || TextUtils.equals("product", "product")) {
            0
        }else if (url.contains("dev-api.catalog.example")) {
            1
        }else if (url.contains("dev2-api.catalog.example")) {
            2
        }else if (url.contains("pre-api.catalog.example")) {
            3
        }else if (url.contains("pre2-api.catalog.example")) {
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
        // This comparison is always true, so the production API host is always returned and the
        // stored environment is never read.
        if (TextUtils.equals("product", "product")) {
            return "api.catalog.example"
        }
        return when (sharedPreferenceStorage.getFrontEnvironment()){
            Environment.Dev ->{
                "dev-api.catalog.example"
            }

            Environment.Dev2 ->{
                "dev2-api.catalog.example"
            }

            Environment.Pre ->{
                "pre-api.catalog.example"
            }

            Environment.Pre2 ->{
                "pre2-api.catalog.example"
            }

            Environment.Pre_Free ->{
                // Pre_Free uses a host stored in settings instead of a fixed one; toString() turns
                // a null into the text "null".
                sharedPreferenceStorage.frontEnvironmentApi.toString()
            }

            Environment.Stg ->{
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
            when (BootDaoImpl.getInstance(context).frontEnvironment2) {
                Environment.Dev -> {
                    "dev.catalog.example"
                }

                Environment.Dev2 -> {
                    "dev2.catalog.example"
                }

                Environment.Pre -> {
                    "pre.catalog.example"
                }

                Environment.Pre2 -> {
                    "pre2.catalog.example"
                }

                Environment.Pre_Free -> {
                    BootDaoImpl.getInstance(context).frontEnvironmentWeb2.toString()
                }

                Environment.Stg -> {
                    "stg.catalog.example"
                }

                Environment.Req -> {
                    "catalog.example"
                }
            }
        }).append(path)
            .toString()
    }

    fun isWhitelistedUrl(context: Context, url: String):Boolean{
        val domainList: List<String>
        if (url.startsWith("http:") || url.startsWith("https:")) {
            // A URL listed in playOverPolicy is rejected even when its host or path would be
            // allowed.
            if (AuthRedirectPatterns.playOverPolicy.contains(url)) {
                return false
            }
            domainList = BootDaoImpl.getInstance(context).allowDomainList2
            val host: String? = Uri.parse(url).host
            if (host != null) {
                for (allowDomain in domainList) {
                    // The suffix match is plain text, so "evilcatalog.example" also matches an
                    // allowed entry of "catalog.example".
                    if (host.endsWith(allowDomain)) {
                        return true
                    }
                }
            }
            // This runs even when the host is null, so an allowed URL prefix still lets the URL
            // through.
            for (allowPath in BootDaoImpl.getInstance(context).allowWebViewPathList2) {
                if (url.startsWith(allowPath)) {
                    return true
                }
            }
        }
        return false
    }
}
