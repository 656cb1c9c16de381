package jp.co.weltalin.android.haas.core.data

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.TimeUnit

/**
 * The version of the server key saved for [apiKeyName]; it reads as null 24 hours after it was
 * saved, so that the key is fetched again.
 */
internal class KeyVersionPreferences(context: Context, apiKeyName: String) : BasePreferences() {

    override val preference: SharedPreferences =
        context.getSharedPreferences("haas-sdk-key-$apiKeyName", Context.MODE_PRIVATE)

    private var storedKeyVersion: String? by TimedStringPrefs(preference, KEY_VERSION, null, TIMEOUT_KEY)

    fun getKeyVersion(): String? = storedKeyVersion

    fun setKeyVersion(version: String?) {
        storedKeyVersion = version
    }

    companion object {
        private const val KEY_VERSION = "key_version"
        private val TIMEOUT_KEY = TimeUnit.HOURS.toMillis(24)
    }
}
