/*
 * Turns a response appeal into the domain Appeal, or returns null when none of its buttons has a
 * usable action. Each action string maps to store, cancel, an https URL or a yjweather deeplink,
 * and any other action drops its button. The kept buttons then fill a positive and a negative
 * slot, and a cancel action decides which button goes in which slot.
 */
package jp.co.weltalin.android.weather.domain.converter

import android.net.Uri
import android.webkit.URLUtil
import jp.co.weltalin.android.weather.app.notification.NotificationChannelInfo
import jp.co.weltalin.android.weather.domain.model.Appeal
import jp.co.weltalin.android.weather.infrastructure.moshi.model.AppealResponse

object AppealMapper : (AppealResponse.Appeal) -> Appeal? {
    override fun invoke(appeal: AppealResponse.Appeal): Appeal? {
        val buttons = appeal.buttons.mapNotNull { button ->
            when (val action = button.action) {
                "store" -> Appeal.Action.Store
                "cancel" -> Appeal.Action.Cancel
                else -> {
                    // The https check runs before the scheme check, so an https link always
                    // becomes a Url action and never a Deeplink.
                    if (URLUtil.isHttpsUrl(action)) {
                        Appeal.Action.Url(action)
                    } else {
                        val uri = Uri.parse(action)
                        if (uri.scheme == "yjweather") {
                            Appeal.Action.Deeplink(uri)
                        } else {
                            null
                        }
                    }
                }
            }?.let { button.label to it }?.let { Appeal.Button(it.first, it.second) }
        }
        // If every button was dropped, the caller gets null instead of an Appeal with no buttons.
        if (buttons.isEmpty()) {
            return null
        }

        // A single cancel button becomes the negative button and leaves the positive slot null;
        // any other single button becomes the positive button.
        val (positiveButton, negativeButton) = if (buttons.size == 1) {
            buttons[0].let {
                if (it.action == Appeal.Action.Cancel) {
                    null to it
                } else {
                    it to null
                }
            }
        } else {

            buttons.indexOfFirst {
                it.action == Appeal.Action.Cancel
            }.let {
                // Only the first two buttons are used. If the first one is cancel, the two swap:
                // [Cancel, Store] gives positive Store and negative Cancel. If cancel is second or
                // absent (-1), the order stays as it is.
                if (it == 0) {
                    buttons[1] to buttons[0]
                } else {
                    buttons[0] to buttons[1]
                }
            }
        }

        return Appeal(
            id = appeal.id,
            imageUri = Uri.parse(appeal.url),
            title = appeal.title,
            message = appeal.message,
            positiveButton = positiveButton,
            negativeButton = negativeButton,
            isPersistent = appeal.isPersistent,
            isDismissible = appeal.isDismissible,
            notificationChannel = NotificationChannelInfo.of(appeal.condition?.channelId),
        )
    }
}
