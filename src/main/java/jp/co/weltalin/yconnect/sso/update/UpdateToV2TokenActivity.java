/*
 * Starts a loader that updates the stored tokens of accounts that still need it. onCreate takes
 * each non-null GUID from SdkSettings whose token is not yet marked updated and that still has a
 * stored token, and collects these into a list under "updateList". It then starts loader id 0 with
 * that bundle and an UpdateLoaderCallbacks whose activity and listener are both this activity. The
 * reported login type is UPDATE_ZERO_TAP_LOGIN.
 */
package jp.co.weltalin.yconnect.sso.update;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import settings.SdkSettings;
import jp.co.weltalin.yconnect.sso.SSOLoginTypeDetail;
import jp.co.weltalin.yconnect.sso.YJLoginException;
import jp.co.weltalin.yconnect.sso.AreaListCoordinator;

/**
 * トークンをV2に更新する画面
 */
public class UpdateToV2TokenActivity extends AreaListCoordinator {
    /** 更新対象の取得に使うSdkSettings. */
    public SdkSettings tokenStore;
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tokenStore = SdkSettings.getInstance();
        List<String> updateList = tokenStore.getGuidList(getApplicationContext());

        Bundle bundle = new Bundle();
        Context context = getApplicationContext();
        ArrayList<String> targetList = new ArrayList<>();
        // A null or empty GUID list yields an empty targetList, and the loader is still started
        // with it.
        if (updateList != null && !updateList.isEmpty()) {
            for (String guid : updateList) {
                // Null entries are skipped; for example, [g1, null, g2] where g2 is already
                // updated gives targetList [g1].
                if (guid != null) {
                    // 未更新かつトークンが存在するものだけを更新対象にする
                    if (!tokenupdate.TokenVersionChecker.isUpdated(context, guid)
                            && SdkSettings.getInstance().loadToken(context, guid) != null) {
                        targetList.add(guid);
                    }
                }
            }
        }
        bundle.putStringArrayList("updateList", targetList);
        tokenupdate.UpdateLoaderCallbacks callbacks = new tokenupdate.UpdateLoaderCallbacks();
        callbacks.activity = this;
        callbacks.listener = this;
        // Loader id 0 receives the bundle, so the callbacks can read the chosen GUIDs under
        // "updateList".
        loader.LoaderHelper.getInstance(this).initLoader(0, bundle, callbacks);
    }

    @Override
    public final SSOLoginTypeDetail getLoginTypeDetail() {
        return SSOLoginTypeDetail.UPDATE_ZERO_TAP_LOGIN;
    }

    /**
     * Left empty, so a reported error triggers no further action in this class.
     */
    @Override
    public final void onError(YJLoginException error) {
    }

    /**
     * Left empty, so a reported success triggers no further action in this class.
     */
    @Override
    public final void onSuccess() {
    }
}
