/*
 * Groups unrelated helpers behind one class whose kind byte, fixed by each constructor, changes
 * toString; the overridden lifecycle and playback callbacks do nothing. Instance methods build
 * type substitutions, widget config fragments and XML volume elements, update or remove registry
 * values, move a tab indicator and check for pending work. The companion builds an authorization
 * URL and maps login, signup and account URLs to actions after running them through normalizeUri.
 * It also looks up enum entries and shows dialogs. Each dialog is shown only when the fragment
 * manager has not saved its state and no fragment with the same tag exists.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.android.material.tabs.TabLayout
import jp.co.weltalin.android.weather.ui.radar.RadarActivity
import kotlinx.coroutines.flow.first
import org.w3c.dom.Element
import java.util.Locale

/**
 * Each secondary constructor passes its own kind (20, 8, 17 or 28), and toString returns a fixed
 * name only when kind is 2.
 */
class LoginUrlHelper(val kind: Byte, flag: Boolean) :
    PlaybackCallback, StatusListener, XmlElementParser, SessionListener, WidgetConfigFragmentFactory {

    constructor(
        label: String,
        state: ViewabilityState,
        bounds: Rect,
        target: ViewabilityTarget,
        ratio: Float,
        timestamp: Long
    ) : this(20, false) {
        // A state whose ordinal is above 2 throws NoWhenBranchMatchedException, so only the first
        // three states can build this object.
        when (state.ordinal) {
            0 -> Color.parseColor("#FF0000")
            1 -> Color.parseColor("#FFA000")
            2 -> Color.parseColor("#00D10A")
            else -> throw NoWhenBranchMatchedException()
        }
        listOf(
            label,
            "State: " + state.name,
            "Viewability: " + String.format("%.1f%%", ratio * 100.0f)
        )
    }

    constructor(flag: Boolean) : this(8, flag)

    constructor() : this(17, false) {
        InitialSettings()
        InitialRegistry()
    }

    constructor(context: Context) : this(28, false)

    /**
     * The callback overrides here and further down are empty, so these events have no effect on
     * this object.
     */
    override fun onStart() { }
    override fun onStop() { }

    /**
     * When the last parameter is captured from an outer type, each parameter's constructor is
     * paired with an argument by position through zip, so surplus parameters or arguments are
     * dropped. For example, 3 parameters with 2 arguments give a 2-entry map. Otherwise both lists
     * go to an index-based substitution as arrays.
     */
    fun createSubstitution(type: TypeConstructorInfo, arguments: List<TypeArgumentInfo>): TypeSubstitutionInfo {
        val parameters = type.parameters
        val last = parameters.lastOrNull()
        if (last != null && last.isCapturedFromOuter()) {
            val constructors = type.parameters.map { it.constructorInfo() }
            return MapTypeSubstitution(constructors.zip(arguments).toMap(), 1)
        }
        return IndexedTypeSubstitution(parameters.toTypedArray(), arguments.toTypedArray(), false)
    }

    /**
     * The widget id and reconfigure flag travel in the arguments bundle, so the fragment can still
     * read them after it is recreated.
     */
    override fun createFragment(appWidgetId: Int, reconfigure: Boolean): WidgetConfigFragment =
        WidgetSettingsFragment().apply {
            arguments = Bundle().apply {
                putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                putBoolean("KEY_RECONFIGURE", reconfigure)
            }
        }

    /**
     * A null key or value leaves the store untouched. Otherwise the entry for key is recomputed by
     * RegistryRemapper with ValueUpdate(value, 1) and code 0. removeValue differs only in those
     * two codes.
     */
    fun putValue(key: String?, value: String?) {
        if (key == null || value == null) return
        ValueRegistry.store.compute(key, RegistryRemapper(ValueUpdate(value, 1), 0))
    }

    override fun onPause() { }

    /**
     * Reads the max attribute and the element text into a VolumeElement; tagName reports Volume as
     * the element this parser takes.
     */
    override fun parse(element: Element): Any {
        val max = XmlUtils.getAttribute(element, "max")
        val text = XmlUtils.getText(element)
        return VolumeElement(max, text)
    }

    override val tagName: String
        get() = "Volume"

    override fun onError(message: String) { }
    override fun onResume() { }
    override fun onComplete() { }

    /**
     * Same null guard as putValue, but the remapper gets ValueUpdate(value, 2) and code 1.
     */
    fun removeValue(key: String?, value: String?) {
        if (key == null || value == null) return
        ValueRegistry.store.compute(
            key,
            RegistryRemapper(
                ValueUpdate(
                    value,
                    2
                ),
                1
            )
        )
    }

    override fun onSkip() { }

    override fun toString(): String = when (this.kind.toInt()) {
        2 -> "ReusedSlotId"
        else -> super.toString()
    }

    override fun onClick() { }

    /**
     * Only the left and right edges are interpolated by positionOffset between the two tabs'
     * bounds. Top and bottom stay as the indicator already had them. A null tab contributes an
     * empty RectF, so its edges count as 0.
     */
    fun updateIndicatorBounds(tabLayout: TabLayout, currentTab: View?, nextTab: View?, positionOffset: Float, indicator: Drawable) {
        val currentBounds = calculateTabBounds(tabLayout, currentTab)
        val nextBounds = calculateTabBounds(tabLayout, nextTab)
        indicator.setBounds(
            AnimationMath.lerp(
                currentBounds.left.toInt(),
                positionOffset,
                nextBounds.left.toInt()
            ),
            indicator.bounds.top,
            AnimationMath.lerp(
                currentBounds.right.toInt(),
                positionOffset,
                nextBounds.right.toInt()
            ),
            indicator.bounds.bottom
        )
    }

    /** Returns true when any work with the given unique name is running or enqueued. */
    suspend fun isWorkPending(context: Context, workName: String?): Boolean {
        val controller = WorkController.getInstance(context)
        // first() takes a single emission of the status flow, so the answer is a snapshot of that
        // moment, and an empty list gives false.
        val statuses = WorkQueries.uniqueWorkInfos(controller.database, controller.executor, workName).first()
        for (i in statuses.indices) {
            if (listOf(WorkState.RUNNING, WorkState.ENQUEUED).contains(statuses[i].state)) {
                return true
            }
        }
        return false
    }

    companion object {
        const val KIND_CODE: Byte = 60

        /**
         * A null tab gives an empty RectF. A TabItemView with a non-full-width indicator gets a
         * box of content height centred on the tab and at least 24dp wide. Any other tab gets its
         * own left, top, right and bottom.
         */
        @JvmStatic
        fun calculateTabBounds(tabLayout: TabLayout, tab: View?): RectF {
            if (tab == null) {
                return RectF()
            }
            if (!tabLayout.isTabIndicatorFullWidth && tab is TabItemView) {
                val width = tab.contentWidth
                val height = tab.contentHeight
                // the indicator is at least 24dp wide
                val minWidth = DimensionUtils.dpToPx(tab.context, 24).toInt()
                // For example, content 40px against a 72px minimum (24dp at density 3) gives
                // halfWidth 36. A tab centred at x 150 then yields left 114 and right 186.
                val contentWidth = if (width < minWidth) minWidth else width
                // Integer division floors the centres and halves, so odd sizes lose a pixel:
                // height 45 puts top at y minus 22 and bottom at y plus 22.
                val x = (tab.left + tab.right) / 2
                val y = (tab.top + tab.bottom) / 2
                val halfWidth = contentWidth / 2
                return RectF(
                    (x - halfWidth).toFloat(),
                    (y - height / 2).toFloat(),
                    (halfWidth + x).toFloat(),
                    (y + height / 2).toFloat()
                )
            }
            return RectF(
                tab.left.toFloat(),
                tab.top.toFloat(),
                tab.right.toFloat(),
                tab.bottom.toFloat()
            )
        }

        /**
         * Parameters are appended in a fixed order. The response type, display mode and the S256
         * PKCE method are constant. The client id, redirect URI and scope come from config,
         * followed by state, nonce, prompt, snonce and the code challenge.
         */
        @JvmStatic
        fun buildAuthorizationUrl(
            config: LoginClientConfig,
            state: LoginState,
            nonceHolder: NonceHolder,
            prompt: String,
            cAuth: Boolean,
            sessionNonce: SessionNonce,
            challenge: PkceChallenge,
            serviceUrl: String?
        ): String {
            // The nonce is cast to String, so a nonce of any other type makes this call throw.
            val builder = Uri.parse("https://yjapp.auth.login.weltalin.co.jp/yconnect/v2/authorization")
                .buildUpon()
                .appendQueryParameter("response_type", "code id_token")
                .appendQueryParameter("client_id", config.clientId)
                .appendQueryParameter("redirect_uri", config.redirectUri)
                .appendQueryParameter("scope", config.scope)
                .appendQueryParameter("state", state.value)
                .appendQueryParameter("nonce", nonceHolder.nonce as String)
                .appendQueryParameter("display", "inapp")
                .appendQueryParameter("prompt", prompt)
            if (cAuth) {
                builder.appendQueryParameter("c_auth", "1")
            }
            // Uri.Builder returns itself from appendQueryParameter, so withNonce is the same
            // builder and the optional c_auth parameter added above is kept.
            val withNonce = builder.appendQueryParameter("snonce", sessionNonce.value)
            if (serviceUrl != null) {
                withNonce.appendQueryParameter("service_url", serviceUrl)
            }
            return withNonce
                .appendQueryParameter("code_challenge", challenge.codeChallenge)
                .appendQueryParameter("code_challenge_method", "S256")
                .appendQueryParameter("sdk", "7.7.1a")
                .build()
                .toString()
        }

        /**
         * The key is matched ignoring case. A null or unknown key returns null, and if keys
         * repeat, the first entry in declaration order wins.
         */
        @JvmStatic
        fun findLookupType(key: String?): LookupType? =
            LookupType.entries.firstOrNull { it.key.equals(key, ignoreCase = true) }

        /**
         * True only when logout or .logout equals one of the two set values exactly. A missing
         * parameter reads as null, which is in neither set.
         */
        @JvmStatic
        fun isLogout(params: Map<String, String?>): Boolean {
            val values: Iterable<String> = setOf("1", "l")
            return values.contains(params["logout"]) || values.contains(params[".logout"])
        }

        /**
         * Copies every ChoiceArgs field into the fragment's arguments under fixed keys for the
         * fragment to read back.
         */
        @JvmStatic
        fun newChoiceFragment(data: ChoiceArgs): ChoiceFragment = ChoiceFragment().apply {
            arguments = Bundle().apply {
                putString("KEY_CHOICE_ID", data.choiceId)
                putString("KEY_SUB_CHOICE_ID", data.subChoiceId)
                putString("KEY_COMMENT", data.comment)
                putParcelable("KEY_CURRENT_AREA", data.currentArea)
                putBoolean("KEY_FOR_SET_UP", data.forSetUp)
            }
        }

        /**
         * Each entry's code is widened to Int before comparing; a null or unmatched code falls
         * back to FOLLOW_THEME.
         */
        @JvmStatic
        fun findThemeSetting(code: Int?): ThemeSetting =
            ThemeSetting.entries.firstOrNull { code != null && it.code.toInt() == code } ?: ThemeSetting.FOLLOW_THEME

        /** Maps a login, logout, signup or account page URL to the action it stands for. */
        @JvmStatic
        fun parseLoginPage(str: String): LoginPageAction? {
            val uri = Uri.parse(str)
            // Paths are compared in normalized form, so host case, trailing slashes, query and
            // fragment do not affect matching. Parameters are still read from the original uri.
            val newUri = normalizeUri(uri).toString()
            // Opaque URIs cannot be queried, so they get no parameters. A repeated parameter keeps
            // only its first value.
            val params: Map<String, String?> = if (uri.isHierarchical) {
                uri.queryParameterNames.filterNotNull().associateWith { uri.getQueryParameter(it) }
            } else {
                emptyMap()
            }
            // The login config page counts as a login only without a logout flag. With one, it
            // falls through to the logout branch below.
            if (newUri == "https://login.weltalin.co.jp/config/login" && !isLogout(params) ||
                newUri == "https://login.weltalin.co.jp/signin" ||
                newUri == "https://login.weltalin.co.jp/config/login_verify2"
            ) {
                val done = params[".done"]
                val keep = params[".keep"] == "1"
                // re-authentication is needed when requested, or when the return URL carries a crumb
                val requireAuth = params["require_auth"] == "1" ||
                    params[".done"]?.let { Uri.parse(it) }
                        ?.takeIf { it.isHierarchical }
                        ?.let {
                            // A .crumb that is present but empty still counts, since only null is
                            // excluded. A .done that is opaque gives false.
                            it.getQueryParameter(".scrumb") == "0" || it.getQueryParameter(".crumb") != null
                        } ?: false
                return LoginAction(done, requireAuth, keep)
            }
            if (newUri == "https://login.weltalin.co.jp/config/login" && isLogout(params) ||
                newUri == "https://login.weltalin.co.jp/signout"
            ) {
                return LogoutAction(params[".done"])
            }
            // The return target is the first non-null value among last, .last, done and .done, in
            // that order.
            if (newUri == "https://account.edit.weltalin.co.jp/signup") {
                return SignupAction(
                    params["last"]
                        ?: params[".last"]
                        ?: params["done"]
                        ?: params[".done"]
                )
            }
            if (newUri == "https://account.edit.weltalin.co.jp/delete_user") {
                return DeleteUserAction
            }
            // The auth-device URL is normalized the same way, which drops its query, so any query
            // on that path matches.
            if (newUri == normalizeUri(Uri.parse("https://account.edit.weltalin.co.jp/authdevice?.display=inapp")).toString()) {
                return PageActions.authDevice
            }
            // Runs only after every specific page above has been ruled out. A URL matching either
            // pattern opens in the browser unless sp_browser is 1 or the URL lies under the login
            // host's ar path.
            if ((LoginUrlPatterns.pattern.matches(newUri) || AccountUrlPatterns.pattern.matches(newUri)) &&
                params["sp_browser"] != "1" &&
                !newUri.startsWith("https://login.weltalin.co.jp/ar/")
            ) {
                return ExternalActions.openInBrowser
            }
            return null
        }

        /**
         * Skipping when state is saved avoids the IllegalStateException that show() throws after
         * onSaveInstanceState. The tag lookup keeps at most one such dialog attached.
         */
        @JvmStatic
        fun showTelemetryOptOutDialog(
            fragmentManager: FragmentManager,
            requestKey: String?,
            currentConsentStatus: Boolean
        ) {
            if (fragmentManager.isStateSaved || fragmentManager.findFragmentByTag(
                    "TelemetryOptOutDialog"
                ) != null
            ) {
                return
            }
            TelemetryOptOutDialog().apply {
                arguments = Bundle().apply {
                    putString(
                        "KEY_REQUEST",
                        requestKey
                    )
                    putBoolean(
                        "KEY_TELEMETRY_ENABLED",
                        currentConsentStatus
                    )
                }
            }.show(
                fragmentManager,
                "TelemetryOptOutDialog"
            )
        }

        @JvmStatic
        fun showWeugcIntroductionDialog(host: RadarActivity) {
            val fragmentManager = host.supportFragmentManager
            if (fragmentManager.isStateSaved ||
                fragmentManager.findFragmentByTag("WeugcIntroductionDialog") != null
            ) {
                return
            }
            WeugcIntroductionDialog().show(fragmentManager, "WeugcIntroductionDialog")
        }

        @JvmStatic
        fun showViolationReportDialog(host: RadarActivity, position: Int, reportId: String?, fromTimeline: Boolean) {
            val fragmentManager = host.supportFragmentManager
            if (fragmentManager.isStateSaved ||
                fragmentManager.findFragmentByTag("ViolationReportDialog") != null
            ) {
                return
            }
            ViolationReportDialog().apply {
                arguments = Bundle().apply {
                    putInt("KEY_POSITION", position)
                    putString("KEY_REPORT_ID", reportId)
                    putBoolean("KEY_FROM_TIMELINE", fromTimeline)
                }
            }.show(fragmentManager, "ViolationReportDialog")
        }

        /** Lower-cases the host, drops query, fragment and trailing slashes of the path. */
        @JvmStatic
        fun normalizeUri(uri: Uri): Uri = uri.normalizeScheme().buildUpon()
            .encodedAuthority(
                (uri.userInfo?.let { "$it@" } ?: "") +
                    (uri.host?.lowercase(Locale.ROOT) ?: "") +
                    (if (uri.port == -1) "" else ":" + uri.port)
            )
            .path(uri.path?.trimEnd('/'))
            .query(null)
            .fragment(null)
            .build()
    }
}
