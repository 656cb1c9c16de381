/*
 * Starts a FIDO2 assertion in FidoClientActivity and suspends until the result comes back. It also
 * asks the platform authenticator client whether a user-verifying authenticator is present.
 * getWithFido2Activity turns the request JSON into Fido2RequestOptions and puts them in the intent
 * beside a Fido2ResultReceiver. Cancelling the coroutine cancels the CancellationSignal.
 */
package jp.co.weltalin.yconnect.sso.fido

import android.content.Context
import android.content.Intent
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import android.util.Base64

import org.json.JSONObject

import kotlinx.coroutines.suspendCancellableCoroutine

import unnamed.ApiCalls
import unnamed.AppUtils
import unnamed.ArgumentChecks
import unnamed.ClientOptions
import unnamed.ClientSettings
import unnamed.CollectionUtils
import unnamed.ExceptionMapper
import unnamed.Fido2RequestOptions
import unnamed.Fido2ResultReceiver
import unnamed.PlatformAuthenticatorAvailabilityCall
import unnamed.PlatformAuthenticatorClient
import unnamed.SnapshotContinuationCallback
import unnamed.toCredentialDescriptor

/**
 * Holds no state, so one instance can serve both calls.
 */
internal class FidoManager {
    /**
     * FidoClientActivity を起動して FIDO2 の認証を行い、その結果を待つ
     *
     * @param context コンテキスト
     * @param request リクエストJSON
     */
    suspend fun getWithFido2Activity(context: Context, request: JSONObject): FidoGet = suspendCancellableCoroutine { co ->
        val signal = CancellationSignal()
        // コルーチンがキャンセルされたらシグナルもキャンセルする
        co.invokeOnCancellation { signal.cancel() }
        // The continuation goes through this callback into the result receiver placed in the
        // intent, so the coroutine stays suspended until that receiver is invoked or the coroutine
        // is cancelled.
        val callback = SnapshotContinuationCallback(co)
        // invokeOnCancellation runs its handler at once if the coroutine is already cancelled, so
        // a cancel that came before setup skips launching the activity.
        if (signal.isCanceled) return@suspendCancellableCoroutine
        val options = Fido2ResultReceiver(callback, this, Handler(Looper.getMainLooper()))
        // getJSONArray, getString and getDouble throw JSONException on a missing or mistyped key,
        // which escapes this call before any activity starts.
        val allowCredentials = request.getJSONArray("allowCredentials")
        val toDescriptor = { json: JSONObject -> json.toCredentialDescriptor() }
        val allowList = List(allowCredentials.length()) { toDescriptor(allowCredentials.getJSONObject(it)) }
        val allowResponseHeaders: String = request.getString("challenge")
        // The challenge is base64url text without padding or line breaks, e.g. "AQID" becomes the
        // three bytes 1, 2, 3.
        val challengeBytes: ByteArray = Base64.decode(
            allowResponseHeaders,
            Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        )
        // ミリ秒から秒に変換する
        val timeout: Double = request.getDouble("timeout") / 1000.0
        val rpId: String = request.getString("rpId")
        ArgumentChecks.checkNotNull(rpId)
        // Only challenge, timeout in seconds (60000 ms becomes 60.0), rpId and the allow list are
        // set; the other options stay null.
        val dart = Fido2RequestOptions(challengeBytes, timeout, rpId, allowList, null, null, null, null, null)
        val intent = Intent(context, FidoClientActivity::class.java)
        intent.putExtra("request", dart)
        intent.putExtra("result_receiver", options)
        // 画面遷移アニメーションなしで起動する
        intent.flags = 0x10000
        // flags was assigned, not OR-ed, so the no-animation flag is the only launch flag on the
        // intent.
        context.startActivity(intent)
    }

    /**
     * ユーザー検証可能なプラットフォーム認証器が利用できるかを返す。失敗した場合は false を返す
     */
    suspend fun isUserVerifyingPlatformAuthenticatorAvailable(context: Context): Boolean = runCatching {
        val client = PlatformAuthenticatorClient(
            context.applicationContext,
            null,
            PlatformAuthenticatorClient.API,
            ClientOptions.NONE,
            ClientSettings(ExceptionMapper(), Looper.getMainLooper())
        )
        val apiAvailability = ApiCalls.builder()
        apiAvailability.execute = PlatformAuthenticatorAvailabilityCall(client)
        apiAvailability.features = arrayOf(AppUtils.IS_USER_VERIFYING_AVAILABLE_KEY)
        apiAvailability.methodKey = 5411
        // Any exception from client setup or from awaiting the task is swallowed, and getOrDefault
        // turns it into false.
        val result: Boolean = CollectionUtils.await(client.execute(0, apiAvailability.build()))
        result
    }.getOrDefault(false)
}
