/*
 * A clickable text span whose action depends on the kind byte. Kind 0 sends the URL held in data
 * as a fragment result under the privacy dialog's request key. Any other kind sends a privacy
 * event to the license view model, then opens a fixed privacy URL using data as the Context. The
 * target and data casts fail unless they match the kind.
 */
package unnamed;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class LinkSpan extends ClickableSpan {
   public final byte kind;
   public final BaseDialogFragment target;
   public final Object data;

   public LinkSpan(BaseDialogFragment target, Object data, byte kind) {
      this.kind = kind;
      this.target = target;
      this.data = data;
   }

   @Override
   public void onClick(View widget) {
      byte kind = this.kind;
      Object data = this.data;
      BaseDialogFragment target = this.target;
      switch(kind) {
      case 0:
         PrivacyPolicyDialogFragment policyDialog = (PrivacyPolicyDialogFragment)target;
         // An empty request key skips sending, so the click does nothing.
         if (policyDialog.requestKey.length() > 0) {
            e14 fragmentManager = policyDialog.r();
            String requestKey = policyDialog.requestKey;
            fragmentManager.f0(BundleUtils.bundleOf("KEY_OPEN_URL", (String)data), requestKey);
         }
         break;
      default:
         HearingTelemetryLicenseDialogFragment licenseDialog = (HearingTelemetryLicenseDialogFragment)target;
         HearingTelemetryLicenseCompanion companion = HearingTelemetryLicenseDialogFragment.Companion;
         ((LicenseViewModel)licenseDialog.licenseViewModel$delegate.getValue()).events.send(LicenseViewModel.ACTION_PRIVACY);
         // A null urlRouter passes its name to fb5.L and then throws, so no URL opens, but the
         // privacy event has already been sent.
         if (licenseDialog.urlRouter == null) {
            fb5.L("urlRouter");
            throw null;
         }
         ToastUtil.openUrl((Context)data, "https://www.mapbox.jp/legal/privacy");
      }

   }

   @Override
   public void updateDrawState(TextPaint paint) {
      // Both kinds draw the link in the paint's link color with no underline.
      byte kind = this.kind;
      switch(kind) {
      case 0:
         int color = paint.linkColor;
         paint.setColor(color);
         paint.setUnderlineText(false);
         break;
      default:
         color = paint.linkColor;
         paint.setColor(color);
         paint.setUnderlineText(false);
      }

   }
}
