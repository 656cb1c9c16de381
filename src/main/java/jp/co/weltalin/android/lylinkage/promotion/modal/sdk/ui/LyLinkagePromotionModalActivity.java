/*
 * Reads a parcelable content object plus service and bucket IDs from the launching intent and
 * hands them to a composable that becomes the screen's content. If the content or the service ID
 * is missing, the activity finishes at once and shows nothing.
 */
package jp.co.weltalin.android.lylinkage.promotion.modal.sdk.ui;

import android.os.Build;
import android.os.Bundle;

import unnamed.Api34Impl;
import unnamed.BaseComposeActivity;
import unnamed.ComposeViewSetup;
import unnamed.ComposableLambda5;
import unnamed.IntentExtras;
import unnamed.ModalComposableLambda;
import unnamed.Uri2;
import unnamed.WindowInsetsSetup;

public final class LyLinkagePromotionModalActivity extends BaseComposeActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle modalContent) {
        super.onCreate(modalContent);
        WindowInsetsSetup.enable(this, null, 3);

        Uri2 content = (Uri2) IntentExtras.getParcelableExtraCompat(getIntent(), "modalContent", Uri2.class);
        String serviceId = getIntent().getStringExtra("serviceId");
        // The bucket ID is not checked below, so a null value is passed through to the composable
        // unchanged.
        String bucketId = getIntent().getStringExtra("bucketId");
        if (content != null && serviceId != null) {
            ModalComposableLambda modalLambda = new ModalComposableLambda(content, serviceId, bucketId, this, (byte) 1);
            ComposeViewSetup.setComposeContent(this, new ComposableLambda5(638870837, true, modalLambda));
            // The open and close transitions are overridden only on API 34 and above, so older
            // versions keep the default animations.
            if (Build.VERSION.SDK_INT >= 34) {
                Api34Impl.overrideOpenTransition(this);
                Api34Impl.overrideCloseTransition(this);
            }
            return;
        }
        // Required extras are missing, so there is nothing to show
        finish();
    }
}
