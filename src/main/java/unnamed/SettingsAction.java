/*
 * Defers one of several context-based operations, chosen by kind. Most kinds resolve a preferences
 * file for the given name through BundleMapUtils. Kind 2 resolves a file through DataStoreFiles.
 * Kind 4 opens the system notification settings for one channel of this app. channel holds a file
 * name or a channel ID, depending on kind.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public final class SettingsAction implements Supplier {
    public final byte kind;
    public final Context context;
    public final String channel;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Context context = (Context) this.context;
                String preferencename = (String) this.channel;
                // getClass forces a NullPointerException for a null context or name before the
                // lookup.
                context.getClass();
                preferencename.getClass();
                return BundleMapUtils.getPreferencesFile(context, preferencename);
            }
            case 1: {
                Context context2 = (Context) this.context;
                String fileName = (String) this.channel;
                context2.getClass();
                fileName.getClass();
                return BundleMapUtils.getPreferencesFile(context2, fileName);
            }
            case 2: {
                Context context7 = (Context) this.context;
                String fileName3 = (String) this.channel;
                // Unlike the other file kinds, kind 2 does no null checks and passes its arguments
                // straight on.
                return DataStoreFiles.resolve(context7, fileName3);
            }
            case 3: {
                Context context3 = (Context) this.context;
                String fileName2 = (String) this.channel;
                context3.getClass();
                fileName2.getClass();
                return BundleMapUtils.getPreferencesFile(context3, fileName2);
            }
            case 4: {
                Context appContext = (Context) this.context;
                String channelId = (String) this.channel;
                appContext.getClass();
                channelId.getClass();
                try {
                    // Builds an intent for the per-channel notification settings screen, with this
                    // app's package and the channel ID as extras.
                    Intent intentOpenChannelMessageApp = new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
                    intentOpenChannelMessageApp.addFlags(268435456);
                    intentOpenChannelMessageApp.putExtra("android.provider.extra.APP_PACKAGE", appContext.getPackageName());
                    intentOpenChannelMessageApp.putExtra("android.provider.extra.CHANNEL_ID", channelId);
                    appContext.startActivity(intentOpenChannelMessageApp);
                } catch (Exception e) {
                    // Any exception from building or starting the intent is caught here. A message
                    // is shown instead, and the failure is not rethrown.
                    ColorMath.showText(appContext, R.string.no_message_setting, appContext, 1);
                }
                // Kind 4 returns UnitValue.INSTANCE on both paths, while the file kinds return the
                // lookup result.
                return UnitValue.INSTANCE;
            }
            case 5: {
                Context context6 = (Context) this.context;
                String fileName6 = (String) this.channel;
                context6.getClass();
                fileName6.getClass();
                return BundleMapUtils.getPreferencesFile(context6, fileName6);
            }
            default: {
                // Any kind not listed, such as 6, lands here and behaves like kinds 0, 1, 3 and 5.
                Context context11 = (Context) this.context;
                String preferencename2 = (String) this.channel;
                context11.getClass();
                preferencename2.getClass();
                return BundleMapUtils.getPreferencesFile(context11, preferencename2);
            }
        }
    }

    public SettingsAction(Context context, String channel, byte kind) {
        this.kind = kind;
        this.context = context;
        this.channel = channel;
    }
}
