/*
 * Bound service that exposes a stored identifier ("yssens_duid") and its timestamp through the
 * ICustomLogDataShareService binder. Both binder methods require that a package of the calling UID
 * carries a signing hash from KnownSignatures; onCreate loads these hashes into the authorizer.
 * Reads return defaults when the check fails or nothing is stored. Writes keep whichever
 * identifier has the earliest non-zero timestamp.
 */
package jp.co.weltalin.android.customlog;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import jp.co.weltalin.android.customlog.logger.LoggerProvider;
import jp.co.weltalin.android.customlog.signature.KnownSignatures;
import jp.co.weltalin.android.customlog.signature.SignatureChecker;
import jp.co.weltalin.android.customlog.signature.SignatureConfig;
import jp.co.weltalin.android.customlog.signature.SignatureValidator;
import jp.co.weltalin.android.customlog.signature.SignatureVerifier;

public class CustomLogDataShareService extends Service {
	private SignatureValidator authorizer;
	
	/**
	 * For remote calls, Binder.getCallingUid inside isCalledFromSameVendorApp sees the remote
	 * caller; both methods pass the application context.
	 */
	private final ICustomLogDataShareService.Stub mBinder = new ICustomLogDataShareService.Stub() {
        @Override
        public final Map<String, String> getDuid(){
    		return getDuidImpl(getApplicationContext());
        }

		@Override
		public final boolean setDuid(String duidStr, long timestamp) {
			return setDuidImpl(getApplicationContext(), duidStr, timestamp);
		}
    };

	public Map<String, String> getDuidImpl(final Context context) {
		// The defaults are an empty identifier and "0". They are returned unchanged when the
		// caller fails the check, the context is null or no identifier is stored. The timestamp is
		// copied only together with a non-empty identifier.
		Map<String, String> ret = new HashMap<String, String>();
		ret.put("yssens_duid", "");
		ret.put("yssens_duid_timestamp", String.valueOf(0));

		if (isCalledFromSameVendorApp()) {
			SharedPreferences prefs = null;
			if (context != null) {
				prefs = context.getSharedPreferences(
						"yssens_preferences",
						Context.MODE_PRIVATE);
			}

			String duid = "";
			if (prefs != null) {
				duid = prefs.getString("yssens_duid", "");
			}

			long duidTimestamp = 0;
			if (prefs != null) {
				duidTimestamp = prefs.getLong("yssens_duid_timestamp", 0);
			}

			if (CustomLogUtil.isNotEmpty(duid)) {
				ret.put("yssens_duid", duid);
				ret.put("yssens_duid_timestamp", String.valueOf(duidTimestamp));
				context.getPackageName();
				LoggerProvider.getInstance();
			}
		}
		return ret;
	}

	public boolean setDuidImpl(final Context context, final String duidStr, final long timestamp) {
		boolean ret = false;

		if (isCalledFromSameVendorApp()) {
			SensPreferenceStore sps = new SensPreferenceStore(context);
			// 更新判定
			// 現在のDUIDタイムスタンプを取得する。アプリに保存されたDuidもなければタイムスタンプは 0 とする。
			SharedPreferences prefs = sps.prefs;
			long currentDuidStampUse;
			if (prefs == null) {
				currentDuidStampUse = 0;
			} else {
				currentDuidStampUse = prefs.getLong("yssens_duid_timestamp", 0);
			}

			// 引数の値が正しいか確認
			if (duidStr != null && !duidStr.equals("") && timestamp != 0) {
				// アプリに保存されたDuidがないか、保存済みのものより古い場合のみDuidを更新する
				if (currentDuidStampUse == 0 || timestamp < currentDuidStampUse) {
					ret = sps.saveDuid(duidStr, timestamp);
					if (ret){
						context.getPackageName();
						LoggerProvider.getInstance();
					}
				} else {
					context.getPackageName();
					LoggerProvider.getInstance();
				}
			}
		}else{
			ret = false;
		}
    	return ret;
	}
	
	
	/**
	 * Returns false if onCreate has not yet set the authorizer or the UID maps to no packages.
	 * Otherwise it returns true on the first package hash found in the known set. Unlike the
	 * provider's check, this method does not catch exceptions.
	 */
	public boolean isCalledFromSameVendorApp() {
		// クライアントの UID を取得する。
		int callingUid = Binder.getCallingUid();

		// UID から パッケージ名一覧を取得する
		PackageManager pm = getPackageManager();
		String[] candidates = pm.getPackagesForUid(callingUid);

		// つき合わせ
		if(authorizer != null && candidates != null && candidates.length != 0){
			Collection<String> candidateList = Arrays.asList(candidates);
			getPackageName();
			SignatureChecker checker = (SignatureChecker) authorizer;
			if(candidateList != null && !candidateList.isEmpty()){
				for(String candidate : candidateList){
					if(TextUtils.isEmpty(candidate)){
						continue;
					}
					SignatureConfig config = checker.config;
					Set<String> knownHashes = config.signatures;
					if(knownHashes != null && !knownHashes.isEmpty()){
						Set<String> hashes = config.verifier.getSignatureHashes(candidate);
						for(String hash : hashes){
							if(knownHashes.contains(hash)){
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		Context context = getApplicationContext();
		SignatureVerifier verifier = new SignatureVerifier(context);
		authorizer = new SignatureChecker(new SignatureConfig(verifier, new LinkedHashSet<String>(KnownSignatures.knownHashes)));
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}
}
