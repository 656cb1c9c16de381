/*
 * Parcelable set of sign-in options, checked and normalized in the constructor. equals and
 * hashCode compare all seven fields. writeToParcel emits them as field ids 1 to 7 in one block,
 * read back through the selector-29 SafeParcelCreator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Objects;

public final class SignInRequest extends SafeParcelableBase {
    public final boolean idTokensRequested;
    public final String serverClientId;
    public final String accountName;
    public final boolean filterByAuthorizedAccounts;
    public final ArrayList authorizedAccounts;
    public final String nonce;
    public final boolean requestVerifiedPhoneNumber;

    public static final Parcelable.Creator<SignInRequest> CREATOR = new SafeParcelCreator((byte) 29);

    public SignInRequest(boolean idTokensRequested, String serverClientId, String accountName, boolean filterByAuthorizedAccounts, String nonce, ArrayList authorizedAccounts, boolean requestVerifiedPhoneNumber) {
        // The condition passed to FlowBuilder.STYLE_ATTRS is false only when
        // filterByAuthorizedAccounts and requestVerifiedPhoneNumber are both true.
        FlowBuilder.STYLE_ATTRS("filterByAuthorizedAccounts and requestVerifiedPhoneNumber must not both be true; the Verified" + ' ' + "Phone Number feature only works in sign-ups.", !(filterByAuthorizedAccounts && requestVerifiedPhoneNumber));
        this.idTokensRequested = idTokensRequested;
        if (idTokensRequested) {
            // serverClientId is checked only when ID tokens are requested. Otherwise it may be
            // null or empty.
            FlowBuilder.requireNotEmpty("serverClientId must be provided if Google ID tokens are requested", serverClientId);
        }

        this.serverClientId = serverClientId;
        this.accountName = accountName;
        this.filterByAuthorizedAccounts = filterByAuthorizedAccounts;
        // A null or empty list is stored as null. A non-empty list is copied before sorting, so
        // the caller's list keeps its order. As a result, [] and null compare equal, and so do
        // ["b","a"] and ["a","b"].
        authorizedAccounts = (authorizedAccounts != null && !authorizedAccounts.isEmpty()) ? new ArrayList(authorizedAccounts) : null;
        if (authorizedAccounts != null) {
            Collections.sort(authorizedAccounts);
        }
        this.authorizedAccounts = authorizedAccounts;

        this.nonce = nonce;
        this.requestVerifiedPhoneNumber = requestVerifiedPhoneNumber;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof SignInRequest) {
            var signInRequest = (SignInRequest) other;
            return this.idTokensRequested == signInRequest.idTokensRequested
                    && Objects.equals(this.serverClientId, signInRequest.serverClientId)
                    && Objects.equals(this.accountName, signInRequest.accountName)
                    && this.filterByAuthorizedAccounts == signInRequest.filterByAuthorizedAccounts
                    && Objects.equals(this.nonce, signInRequest.nonce)
                    && Objects.equals(this.authorizedAccounts, signInRequest.authorizedAccounts)
                    && this.requestVerifiedPhoneNumber == signInRequest.requestVerifiedPhoneNumber;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same seven fields that equals compares, so equal requests hash alike.
        return Arrays.hashCode(new Object[]{idTokensRequested, serverClientId, accountName, filterByAuthorizedAccounts, nonce, authorizedAccounts, requestVerifiedPhoneNumber});
    }

    @Override
    public final void writeToParcel(Parcel recycle, int startId) {
        int pos = ej1.W(recycle, 20293);
        ej1.K(recycle, 1, this.idTokensRequested);
        ej1.T(recycle, 2, this.serverClientId);
        ej1.T(recycle, 3, this.accountName);
        ej1.K(recycle, 4, this.filterByAuthorizedAccounts);
        ej1.T(recycle, 5, this.nonce);
        // Field 6 is written only for a non-null list. An empty or absent list leaves the field
        // out of the parcel.
        ArrayList authorizedAccounts = this.authorizedAccounts;
        if (authorizedAccounts != null) {
            // The string list is wrapped in its own block with id 6. That block is closed before
            // field 7 is written.
            int listPos = ej1.W(recycle, 6);
            recycle.writeStringList(authorizedAccounts);
            ej1.X(recycle, listPos);
        }
        ej1.K(recycle, 7, this.requestVerifiedPhoneNumber);
        ej1.X(recycle, pos);
    }
}
