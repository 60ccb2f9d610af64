/*
 * Gathers app-wide helpers: the supported language lists, conversions between saved language codes
 * and Locales, applying a Locale to contexts, hashing the signing certificate, and thin forwards
 * to AppVersionUtils for version, country and package checks. A saved code from SharedPrefUtils
 * goes through getLocaleForCode to become a Locale, and getAppLanguageCode turns that Locale back
 * into a code in the same form. Locale changes take two paths. applyLocale edits the application
 * resources' shared configuration in place, while wrapContextWithLocale returns a new context.
 * Both also set the JVM default Locale.
 */
package com.lanleno.utils

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import android.util.Base64
import app.intent.AppVersionUtils
import com.lanleno.MainApplication
import java.io.File
import java.security.MessageDigest
import java.util.Locale

object AppUtils {
    /**
     * Index 0, "default", is never matched by getLocaleForCode, which requires an index above 0.
     * Chinese is split into zh_tw and zh_cn rather than using a bare "zh".
     */
    @JvmField
    val LANGUAGE_CODES = listOf(
        "default", "de", "es", "id", "en",
        "fil", "fr", "it", "ms", "pt", "ru",
        "kk", "tr", "ar", "fa", "hi", "te",
        "th", "ko", "vi", "zh_tw", "zh_cn", "ja"
    )

    /**
     * Has one entry fewer than LANGUAGE_CODES, with none for "default", so LANGUAGE_NAMES[i] names
     * LANGUAGE_CODES[i + 1]; for example, index 0 is Deutsch for "de".
     */
    @JvmField
    val LANGUAGE_NAMES = listOf(
        "Deutsch", "Español", "Indonesia",
        "English", "Filipino", "Français",
        "Italiano", "Melayu", "Português",
        "Pусский", "Қазақша", "Türkçe",
        "العربية", "فارسی",
        "हिन्दी", "తెలుగు", "ภาษาไทย",
        "한국어", "Tiếng Việt", "繁體中文",
        "简体中文", "日本語"
    )

    /**
     * Returns false on every call.
     */
    @JvmStatic
    fun isDebugMode(): Boolean {
        MainApplication.getInstance()
        return false
    }

    @Suppress("DEPRECATION")
    fun getSignatureSha1(context: Context): String? {
        try {
            val bytes = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val packageInfo = context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.GET_SIGNING_CERTIFICATES
                )
                val signatures = packageInfo.signingInfo!!.apkContentsSigners
                signatures[0].toByteArray()
            } else {
                val packageInfo = context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.GET_SIGNATURES
                )
                val signatures = packageInfo?.signatures
                signatures!![0].toByteArray()
            }
            return hashToBase64(bytes, "SHA-1").trim()
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Base64.NO_WRAP keeps the output on one line. A SHA-1 digest is 20 bytes, which encodes to 28
     * characters ending in a single '='.
     */
    private fun hashToBase64(bytes: ByteArray, algorithm: String): String {
        val instance = MessageDigest.getInstance(algorithm)
        instance.update(bytes)
        val digest = instance.digest()
        return Base64.encodeToString(digest, Base64.NO_WRAP)
    }

    @JvmStatic
    fun getFilesDirectory(): File {
        return MainApplication.getInstance().getFilesDir()
    }

    fun isPackageInstalled(context: Context?, packageName: String?): Boolean {
        return AppVersionUtils.isPackageInstalled(context, packageName)
    }

    @JvmStatic
    fun getCountryCode2(): String {
        return AppVersionUtils.getCountryCode()
    }

    @JvmStatic
    fun getAppLanguageCode(): String {
        // Resolves the saved selection to a Locale, then builds a code in LANGUAGE_CODES form. For
        // example, Locale.TRADITIONAL_CHINESE (zh, TW) gives "zh_tw", zh with country HK also
        // gives "zh_tw", any other Chinese country gives "zh_cn", and Locale("de") gives "de".
        val data = getLocaleForCode(SharedPrefUtils.getLanguageSelect())
        val language = data.language.lowercase(Locale.getDefault())
        return if (Locale("zh").language.equals(language, true)) {
            val lowercase = if ("tw".equals(
                    data.country,
                    true
                ) || "hk".equals(data.country, true)
            ) {
                "tw"
            } else {
                "cn"
            }.lowercase(Locale.getDefault())
            "${language}_$lowercase"
        } else {
            language
        }
    }

    @JvmStatic
    fun getLocaleForCode(code: String?): Locale {
        // indexOf is case-sensitive, so only exact codes after "default" pass. Null, empty,
        // "default" or unknown codes fall back to the application's default locale. The zh checks
        // return on the first loop pass; any other code returns when the loop reaches it, so "fr"
        // gives Locale("fr").
        if (!code.isNullOrEmpty() && LANGUAGE_CODES.indexOf(code) > 0) {
            for (lang in LANGUAGE_CODES) {
                if ("zh_tw".equals(code, true)) {
                    return Locale.TRADITIONAL_CHINESE
                }
                if ("zh_cn".equals(code, true)) {
                    return Locale.SIMPLIFIED_CHINESE
                }
                if (code == lang) {
                    return Locale(code)
                }
            }
        }
        return MainApplication.getInstance().defaultLocale
    }

    /**
     * Copies the context's configuration rather than editing it, so the original context keeps its
     * locale. The JVM default Locale still changes process-wide.
     */
    private fun createLocaleContext(context: Context, locale: Locale): Context {
        Locale.setDefault(locale)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }

    @JvmStatic
    fun applyLocale(context: Context, locale: Locale) {
        // Unlike createLocaleContext, this edits the application resources' own configuration
        // object in place and sets the process-wide default LocaleList and Locale. Nothing is
        // returned to the caller.
        val resources = context.applicationContext.resources
        val displayMetrics = resources.displayMetrics
        val config = resources.configuration
        config.setLocale(locale)
        val localeList = android.os.LocaleList(locale)
        android.os.LocaleList.setDefault(localeList)
        config.setLocales(localeList)
        context.createConfigurationContext(config)
        Locale.setDefault(locale)
    }


    @JvmStatic
    fun wrapContextWithLocale(context: Context, locale: Locale): Context {
        return createLocaleContext(context, locale)
    }



    @JvmStatic
    fun getVersionCode(context: Context?): Long {
        return AppVersionUtils.getVersionCode(context)
    }

    @JvmStatic
    fun getVersionName(context: Context?): String {
        return AppVersionUtils.getVersionName(context)
    }


    @JvmStatic
    fun getSystemLocale(): Locale {
        return AppVersionUtils.getSystemLocale()
    }
}
