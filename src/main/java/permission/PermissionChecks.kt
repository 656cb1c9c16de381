package permission

import android.content.Context
import androidx.core.content.ContextCompat

object PermissionChecks {
    fun checkSelfPermission(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
}
