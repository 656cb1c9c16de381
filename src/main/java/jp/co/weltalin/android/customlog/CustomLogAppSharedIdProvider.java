/*
 * Content provider that returns a shared identifier and its timestamp, read through YJPvLibrary
 * from preferences, only to callers whose signing hash is in KnownSignatures. onCreate builds the
 * signature checker and registers the single URI. query checks the caller before matching the URI
 * and returns a two-column cursor. Delete, insert, update and getType throw.
 */
package jp.co.weltalin.android.customlog;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Binder;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import jp.co.weltalin.android.customlog.logger.LoggerProvider;
import jp.co.weltalin.android.customlog.signature.KnownSignatures;
import jp.co.weltalin.android.customlog.signature.SignatureChecker;
import jp.co.weltalin.android.customlog.signature.SignatureConfig;
import jp.co.weltalin.android.customlog.signature.SignatureValidator;
import jp.co.weltalin.android.customlog.signature.SignatureVerifier;
import jp.co.weltalin.customlogpv.YJPvLibrary;

public class CustomLogAppSharedIdProvider extends ContentProvider{
	public static final String CONTENT_PATH="appsharedid";
	public static final String COLUMN_APP_SHARED_ID = "app_shared_id";
	public static final String COLUMN_TIMESTAMP = "timestamp";

	private static final int DATA_SHARE = 0;
	/**
	 * Maps the authority made of the hosting package name plus ".appsharedidprovider", with path
	 * CONTENT_PATH, to DATA_SHARE; any other URI is NO_MATCH.
	 */
	private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	/**
	 * Stays null if onCreate had no context; while it is null, isValidSignature refuses every
	 * caller.
	 */
	private SignatureValidator candidateAuthorizer;
	
	private void initializeUriMatching() {
		uriMatcher.addURI(getContext().getPackageName() + ".appsharedidprovider",
				CONTENT_PATH, DATA_SHARE);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("Not yet implemented");
	}

	@Override
	public String getType(Uri uri) {
		throw new UnsupportedOperationException("Not yet implemented");
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException("Not yet implemented");
	}

	@Override
	public boolean onCreate() {
		Context context = getContext();
		if (context != null) {
			context = context.getApplicationContext();
			SignatureVerifier verifier = new SignatureVerifier(context);
			// The known hashes are copied into a new LinkedHashSet, so the checker holds its own
			// set.
			candidateAuthorizer = new SignatureChecker(new SignatureConfig(verifier, new LinkedHashSet<String>(KnownSignatures.knownHashes)));
		}
		initializeUriMatching();
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		
		MatrixCursor mc = new MatrixCursor(new String[]{COLUMN_APP_SHARED_ID, COLUMN_TIMESTAMP});
		
		// The caller is checked before the URI is matched, so an unauthorized caller gets
		// SecurityException even for an unknown URI. An authorized caller with an unknown URI gets
		// an empty cursor with the two columns.
		if(!isValidSignature()){
			throw new SecurityException("Access Denied.");
		}

		switch(uriMatcher.match(uri)){
		case DATA_SHARE:
			mc.addRow(new Object[]{
					YJPvLibrary.getInstance().getSharedBCookieFromPreferences(getContext()),
					YJPvLibrary.getInstance().getSharedBCookieTimestampFromPreferences(getContext())
			});
			break;
		case UriMatcher.NO_MATCH:
		default:
			LoggerProvider.getInstance();
		}
				
		return mc;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		throw new UnsupportedOperationException("Not yet implemented");
	}
	
	private boolean isValidSignature(){
		try{
			if(getContext() == null || this.candidateAuthorizer == null){
				return false;
			}
			Context context = getContext().getApplicationContext();
			context.getPackageName();
			// For an IPC call this is the caller's UID. Several packages can share one UID, so
			// each of them is checked.
			int callingUid = Binder.getCallingUid();
			String[] candidatePackages = context.getPackageManager().getPackagesForUid(callingUid);
			if(candidatePackages == null || candidatePackages.length == 0){
				return false;
			}
			
			// 呼び出し元パッケージの署名が既知の署名のいずれかと一致するか確認する
			Collection<String> candidates = Arrays.asList(candidatePackages);
			SignatureChecker checker = (SignatureChecker) this.candidateAuthorizer;
			if(candidates != null && !candidates.isEmpty()){
				for(String candidate : candidates){
					if(TextUtils.isEmpty(candidate)){
						continue;
					}
					SignatureConfig config = checker.config;
					Set<String> knownHashes = config.signatures;
					if(knownHashes != null && !knownHashes.isEmpty()){
						// Access is granted as soon as any signature hash of any of the caller's
						// packages is in the known set. Otherwise, or on any exception, the method
						// returns false.
						Set<String> hashes = config.verifier.getSignatureHashes(candidate);
						for(String hash : hashes){
							if(knownHashes.contains(hash)){
								return true;
							}
						}
					}
				}
			}
		}catch(Exception e){
			// 万が一失敗しても例外を投げない
		}
		return false;
	}

}
