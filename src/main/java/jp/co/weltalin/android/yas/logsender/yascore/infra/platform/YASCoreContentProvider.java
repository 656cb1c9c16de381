/*
 * A content provider used only for its startup hook. When the platform attaches it, it builds a
 * log client from the context and installs that client as the shared executor. Every data
 * operation is a no-op that returns 0, null or true.
 */
package jp.co.weltalin.android.yas.logsender.yascore.infra.platform;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import unnamed.ClientConfig;
import unnamed.CornerTreatment;
import unnamed.ExecutorHolder;
import unnamed.LogClient;
import unnamed.MultiRoleWrapper;
import unnamed.TaskExecutor;

public final class YASCoreContentProvider extends ContentProvider {
	public YASCoreContentProvider() {
	}

	@Override
	public final void attachInfo(Context context, ProviderInfo info) {
		if (context != null) {
			TaskExecutor previous = ExecutorHolder.executor;
			ClientConfig config = new ClientConfig((byte) 0);
			try {
				LogClient client = CornerTreatment.createClient(context, config);
				MultiRoleWrapper wrapper = new MultiRoleWrapper(client);
				// The swap happens under the holder's class lock. Code that synchronizes on the
				// same class therefore sees the old executor shut down and replaced in one step.
				synchronized (ExecutorHolder.class) {
					ExecutorHolder.executor.shutdown();
					ExecutorHolder.executor = wrapper;
				}
			} catch (Throwable e) {
				// failures while setting up the client are ignored
			}
		}
		// Reached whether setup succeeded, threw or was skipped for a null context, so the
		// provider still attaches.
		super.attachInfo(context, info);
	}

	@Override
	public final int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public final String getType(Uri uri) {
		return null;
	}

	@Override
	public final Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public final boolean onCreate() {
		return true;
	}

	@Override
	public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
