/*
 * Runs the internal initializer while the content provider is attached during app process startup,
 * so it needs no explicit call from the host app. The provider serves no data: query, insert and
 * getType return null, delete and update return 0, and onCreate returns false.
 */
package jp.co.weltalin.android.yas.core;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

public class YASInitContentProvider extends ContentProvider {
    @Override // android.content.ContentProvider
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override // android.content.ContentProvider
    public final String getType(Uri uri) {
        return null;
    }

    @Override // android.content.ContentProvider
    public final Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override // android.content.ContentProvider
    public final boolean onCreate() {
        return false;
    }

    @Override // android.content.ContentProvider
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override // android.content.ContentProvider
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override // android.content.ContentProvider
    public final void attachInfo(Context context, ProviderInfo info) {
        // Any Throwable from getting or running the initializer is caught and logged, so a failed
        // initialization does not stop the process from starting.
        try {
            YASInitializer.getInstance();
            YASInitializer.initialize(context);
        } catch (Throwable th) {
            YASLogger logger = YASLogger.getInstance();
            logger.error("初期化エラー", "内部実装の初期化に失敗しました。", th);
        }
        // Attachment proceeds after initialization whether it succeeded or failed.
        super.attachInfo(context, info);
    }
}
