/*
 * Fetches feature appeals from a remote endpoint and turns the raw response into domain Appeal
 * objects. featureAppeal drives everything: on the IO dispatcher it passes the fetch to
 * cacheStore, whose converter filters each raw appeal by target code, then by OS version and
 * button count, and finally maps it, dropping any that cannot be mapped. The private helpers
 * depend on that order, since mapping relies on the button count having been limited first.
 */
package jp.co.weltalin.android.weather.data.appeal

import android.net.Uri
import android.webkit.URLUtil
import cache.CacheStore
import config.AppConfig
import appeal.Appeal
import appeal.AppealContent
import appeal.AppealRepository
import jp.co.weltalin.android.weather.data.cache.CacheCategory
import resultlog.logResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.RetrofitBuilders
import network.RetrofitBuilderCheck
import okhttp3.OkHttpClient

class AppealRepositoryImpl(
    okHttpClient: OkHttpClient,
    private val cacheStore: CacheStore,
    private val appConfig: AppConfig,
) : AppealRepository {
    private val dispatcher = Dispatchers.IO

    /**
     * Built once per instance; the builder check runs before the OkHttp client is attached.
     */
    private val api = RetrofitBuilders.createBuilder("https://cdn.example/dl/weather/")
        .also { RetrofitBuilderCheck.check(it) }
        .client(okHttpClient)
        .build()
        .create(AppealApi::class.java)

    /**
     * A null minOsVersion means any OS version. The button count is checked on the raw list,
     * before any undecodable actions are dropped.
     */
    private fun AppealResponse.Appeal.obtainResultDeterminant(): Boolean {
        // 表示バージョンの判定
        if (!minOsVersion.let { it == null || it <= AppealConstants.version }) {
            return false
        }

        // ボタンの数を判定
        if (buttons.size !in 1..2) {
            return false
        }
        return true
    }

    /**
     * Codes and bounds are compared after integer division by 100, so their last two digits are
     * ignored. versionsIncluded is read in pairs as half-open ranges, and a trailing unpaired
     * value is an open lower bound. For example, code 1234567 gives 12345, and the pair 1230000,
     * 1240000 gives 12300..<12400, which matches. An empty versionsIncluded matches nothing, and a
     * null versionsExcluded excludes nothing.
     */
    private fun AppealResponse.Appeal.isTargetCode(code: Int): Boolean {
        // 表示対象コードの判定
        if (!versionsIncluded.chunked(2).any { range ->
                when (range.size) {
                    1 -> (code / 100) >= (range[0] / 100)
                    2 -> {
                        (code / 100) in ((range[0] / 100)..<(range[1] / 100))
                    }
                    else -> false
                }
            }
        ) {
            return false
        }
        // 表示抑制の判定
        if (!versionsExcluded?.map { excluded ->
                excluded / 100
            }?.contains(code / 100).let { it == null || it == false }) {
            return false
        }
        return true
    }

    /**
     * Returns null when no button action decodes. The earlier filter limits raw buttons to one or
     * two, so the decoded list has at most two.
     */
    private fun AppealResponse.Appeal.mappingAppeal(): Appeal? {
        val (leftButton, rightButton) = buttons
            .mapNotNull { button: AppealResponse.Button ->
                decodeAction(button.action)?.let { action ->
                    AppealContent.Button(
                        label = button.text,
                        action = action
                    )
                }
            }
            .takeIf { it.isNotEmpty() }
            ?.let { buttons: List<AppealContent.Button> ->
                when (buttons.size) {
                    // A lone cancel button becomes the negative button with no positive one; any
                    // other lone button is positive.
                    1 -> {
                        val button = buttons[0]
                        if (button.action == AppealContent.AppealAction.NoAction) {
                            null to button
                        } else {
                            button to null
                        }
                    }
                    else -> {
                        // A leading cancel is swapped into negativeButton; otherwise response
                        // order is kept, so store then cancel stays left, right.
                        if (buttons.indexOfFirst { it.action == AppealContent.AppealAction.NoAction } == 0) {
                            buttons[1] to buttons[0]
                        } else {
                            buttons[0] to buttons[1]
                        }
                    }
                }
            } ?: return null

        return Appeal(
            id = id,
            imageUrl = image,
            content = AppealContent(
                message = message,
                subMessage = subMessage,
                positiveButton = leftButton,
                negativeButton = rightButton,
            ),
            isForInstalled = updateUser,
            isForNotInstalled = newUser,
            channel = condition?.notificationOff,
        )
    }

    /**
     * Matches are exact and case-sensitive. An http link is not https, so it falls through to Uri
     * parsing and, lacking the yjweather scheme, yields null, which drops that button.
     */
    private fun decodeAction(action: String): AppealContent.AppealAction? =
        when {
            action.equals("cancel") -> AppealContent.AppealAction.NoAction
            action.equals("store") -> AppealContent.AppealAction.CloseAction
            URLUtil.isHttpsUrl(action) -> AppealContent.AppealAction.OpenLinkAction(
                url = action
            )
            else -> {
                val uri = Uri.parse(action)
                if (uri.scheme == "yjweather") {
                    AppealContent.AppealAction.OpenUriAction(uri)
                } else {
                    null
                }
            }
        }

    override suspend fun featureAppeal(): Result<List<Appeal>> {
        // The result carries the converter's output; a response whose appeals field is null yields
        // an empty list, not a failure.
        val result = withContext(dispatcher) {
            cacheStore(
                config = CacheCategory.FEATURE_APPEAL,
                key = "",
                block = {
                    api.fetchAppeal()
                },
                converter = { appealResponse: AppealResponse ->
                    appealResponse.appeals
                        ?.asSequence()
                        ?.filter { appeal: AppealResponse.Appeal ->
                            // 表示対象コードと表示抑制の判定
                            appeal.isTargetCode(
                                code = 10010000
                            )
                        }
                        ?.filter { appeal: AppealResponse.Appeal ->
                            // 表示バージョンとボタンの数を判定
                            appeal.obtainResultDeterminant()
                        }
                        ?.map { appeal: AppealResponse.Appeal ->
                            appeal.mappingAppeal()
                        }
                        ?.filterNotNull()
                        ?.toList() ?: emptyList()
                },
            )
        }
        logResult(result, "AppealRepository.featureAppeal")
        return result
    }
}
