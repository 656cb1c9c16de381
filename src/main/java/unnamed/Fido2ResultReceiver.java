/*
 * Receives the result bundle of a FIDO2 activity and turns it into one outcome on the callback. It
 * either resumes the callback's continuation with the credential JSON or calls onFailure with an
 * error kind, a message and an optional exception. A null bundle, a non-OK result code, a missing
 * data Intent, an unknown result type and any exception during unmarshalling are each reported as
 * a GENERIC failure. An error result is instead reported with an Authenticator built from the
 * authenticator info.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import java.util.Objects;

import jp.co.weltalin.yconnect.sso.fido.FidoManager;

public final class Fido2ResultReceiver extends ResultReceiver {
    public final SnapshotContinuationCallback callback;
    public final FidoManager launcher;

    public Fido2ResultReceiver(SnapshotContinuationCallback callback, FidoManager launcher, Handler handler) {
        super(handler);
        this.callback = callback;
        this.launcher = launcher;
    }

    @Override
    public final void onReceiveResult(int resultCode, Bundle bundle) {
        SnapshotContinuationCallback snapshotContinuationCallback = this.callback;
        CancellableContinuation3 cancellableContinuation3 = snapshotContinuationCallback.continuation;
        // GENERIC is the error kind for every failure except the ErrorResult branch.
        FidoError fidoError = FidoError.GENERIC;
        if (bundle == null) {
            snapshotContinuationCallback.onFailure(fidoError, "resultData is null", null);
            return;
        } else if (resultCode != -1) {
            if (resultCode != 0) {
                String string = bundle.getString("error_message");
                if (string == null) {
                    string = "No error Message";
                }
                snapshotContinuationCallback.onFailure(fidoError, string, null);
                return;
            }
            snapshotContinuationCallback.onFailure(fidoError, "activity result is canceled", null);
            return;
        } else {
            // This call only makes a null launcher throw a NullPointerException.
            this.launcher.getClass();
            Intent intent = (Intent) AdUtils.getParcelableCompat(bundle, "data", Intent.class);
            if (intent == null) {
                snapshotContinuationCallback.onFailure(fidoError, "Result data is empty", null);
                return;
            }
            // A missing "FIDO2_CREDENTIAL_EXTRA" makes the getClass call throw a
            // NullPointerException. The catch below reports it as "Unexpected exception:
            // NullPointerException".
            try {
                byte[] byteArrayExtra = intent.getByteArrayExtra("FIDO2_CREDENTIAL_EXTRA");
                byteArrayExtra.getClass();
                Fido2Credential fido2Credential = (Fido2Credential) ParcelUtils.unmarshall(byteArrayExtra, Fido2Credential.CREATOR);
                fido2Credential.getClass();
                CredentialResult credentialResult = fido2Credential.getResult();
                if (credentialResult instanceof AssertionResult) {
                    String json = fido2Credential.getJson();
                    json.getClass();
                    // The continuation is resumed only while its state is a SuspendMarker; in any
                    // other state the JSON is dropped and no callback is made.
                    if (cancellableContinuation3.getState() instanceof SuspendMarker) {
                        cancellableContinuation3.resumeWith(json);
                        return;
                    }
                    return;
                } else if (credentialResult instanceof RegistrationResult) {
                    String json2 = fido2Credential.getJson();
                    json2.getClass();
                    if (cancellableContinuation3.getState() instanceof SuspendMarker) {
                        cancellableContinuation3.resumeWith(json2);
                        return;
                    }
                    return;
                } else if (credentialResult instanceof ErrorResult) {
                    ErrorResult errorResult = (ErrorResult) fido2Credential.getResult();
                    AuthenticatorInfo authenticatorInfo = errorResult.info;
                    Objects.toString(authenticatorInfo);
                    String str = errorResult.message;
                    // requireNonNull makes a null authenticator info throw. The catch below then
                    // reports it as a generic failure rather than an Authenticator error.
                    Authenticator authenticator = new Authenticator(Objects.requireNonNull(authenticatorInfo));
                    snapshotContinuationCallback.onFailure(authenticator, str, null);
                    return;
                } else {
                    snapshotContinuationCallback.onFailure(fidoError, "Unknown response", null);
                    return;
                }
            } catch (Exception e) {
                // The message carries only the exception's simple class name, and the exception
                // itself is passed along as the cause.
                snapshotContinuationCallback.onFailure(fidoError, "Unexpected exception: " + e.getClass().getSimpleName(), e);
            }
        }
    }
}
