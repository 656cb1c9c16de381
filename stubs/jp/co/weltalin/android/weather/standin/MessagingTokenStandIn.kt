/*
 * Stand-in for the device's messaging registration (the platform's instance-ID service, which gives
 * the messaging library this device's push token and can't be had here). Registered among
 * Firebase's components (manifest: ComponentDiscoveryService) as the library's instance-ID interop,
 * so FirebaseMessaging.getToken() answers from it, with no network: the token is made once for this
 * installation, kept in the app's preferences, announced to the library as a new token, and made
 * anew after deleteToken.
 */
package jp.co.weltalin.android.weather.standin

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.Dependency
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class MessagingTokenRegistrar : ComponentRegistrar {
    override fun getComponents(): List<Component<*>> = listOf(
        Component.builder(FirebaseInstanceIdInternal::class.java)
            .add(Dependency.required(Context::class.java))
            .factory { MessagingTokenStandIn(it.get(Context::class.java)) }
            .build()
    )
}

class MessagingTokenStandIn(context: Context) : FirebaseInstanceIdInternal {
    private val store = context.getSharedPreferences("messaging-token-stand-in", Context.MODE_PRIVATE)
    private val listeners = CopyOnWriteArrayList<FirebaseInstanceIdInternal.NewTokenListener>()

    @Synchronized
    override fun getId(): String =
        store.getString("id", null) ?: UUID.randomUUID().toString().also { store.edit().putString("id", it).commit() }

    @Synchronized
    override fun getToken(): String =
        store.getString("token", null) ?: "$id:${UUID.randomUUID()}".also { token ->
            store.edit().putString("token", token).commit()
            listeners.forEach { it.onNewToken(token) }
        }

    override fun getTokenTask(): Task<String> = Tasks.forResult(token)

    @Synchronized
    override fun deleteToken(senderId: String, scope: String) {
        store.edit().remove("token").commit()
    }

    override fun addNewTokenListener(listener: FirebaseInstanceIdInternal.NewTokenListener) {
        listeners += listener
    }
}
