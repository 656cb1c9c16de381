/*
 * Immutable result of an installation request: uri, fid, refresh token, auth token and an int
 * response code, with a builder from newBuilder and getters for all but uri. equals and hashCode
 * compare every field with null-aware checks, and treat responseCode 0 as the missing code.
 * toString prints the code as OK for 1, BAD_CONFIG for 2 and "null" for anything else.
 */
package unnamed;

public final class InstallationResponse {
   public final String uri;
   public final String fid;
   public final String refreshToken;
   public final TokenResult authToken;
   /**
    * 0 is the absent code; equals, hashCode and toString all test for it before anything else.
    */
   public final int responseCode;

   public InstallationResponse(String uri, String fid, String refreshToken, TokenResult authToken, int responseCode) {
      this.uri = uri;
      this.fid = fid;
      this.refreshToken = refreshToken;
      this.authToken = authToken;
      this.responseCode = responseCode;
   }

   public static InstallationResponseBuilder newBuilder() {
      return new InstallationResponseBuilder();
   }

   public final TokenResult getAuthToken() {
      return this.authToken;
   }

   public final String getFid() {
      return this.fid;
   }

   public final String getRefreshToken() {
      return this.refreshToken;
   }

   public final int getResponseCode() {
      return this.responseCode;
   }

   @Override
   public final boolean equals(Object other) {
      // Stays true until the single fall-through at the end, which any failed match or
      // non-InstallationResponse argument reaches.
      boolean result = true;
      if (other == this) {
         return true;
      } else {
         if (other instanceof InstallationResponse) {
            InstallationResponse response = (InstallationResponse)other;
            // Each string and token field matches when both are null or when equals holds.
            if (this.uri == null) {
               if (response.uri != null) {
                  return false;
               }
            } else if (!this.uri.equals(response.uri)) {
               return false;
            }

            if (this.fid == null) {
               if (response.fid != null) {
                  return false;
               }
            } else if (!this.fid.equals(response.fid)) {
               return false;
            }

            if (this.refreshToken == null) {
               if (response.refreshToken != null) {
                  return false;
               }
            } else if (!this.refreshToken.equals(response.refreshToken)) {
               return false;
            }

            if (this.authToken == null) {
               if (response.authToken != null) {
                  return false;
               }
            } else if (!this.authToken.equals(response.authToken)) {
               return false;
            }

            // responseCode 0 stands for a missing code
            if (this.responseCode == 0) {
               if (response.responseCode == 0) {
                  return result;
               }
            } else if (EnumUtils.ordinalEquals(this.responseCode, response.responseCode)) {
               return result;
            }
         }

         result = false;
         return result;
      }
   }

   @Override
   public final int hashCode() {
      int uriHash;
      if (this.uri == null) {
         uriHash = 0;
      } else {
         uriHash = this.uri.hashCode();
      }

      // Each field's hash is XORed into the running value and the result multiplied by 1000003; a
      // null field contributes 0, and the first step XORs the uri hash with 1000003 itself.
      int result = (uriHash ^ 1000003) * 1000003;
      int fidHash;
      if (this.fid == null) {
         fidHash = 0;
      } else {
         fidHash = this.fid.hashCode();
      }

      result = (result ^ fidHash) * 1000003;
      int refreshTokenHash;
      if (this.refreshToken == null) {
         refreshTokenHash = 0;
      } else {
         refreshTokenHash = this.refreshToken.hashCode();
      }

      result = (result ^ refreshTokenHash) * 1000003;
      int authTokenHash;
      if (this.authToken == null) {
         authTokenHash = 0;
      } else {
         authTokenHash = this.authToken.hashCode();
      }

      result = (result ^ authTokenHash) * 1000003;
      int code = this.responseCode;
      int codeHash;
      // A zero code adds 0, so two responses that both lack a code hash alike, as equals requires.
      if (code != 0) {
         codeHash = EnumUtils.ordinalHashCode(code);
      } else {
         codeHash = 0;
      }

      return result ^ codeHash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("InstallationResponse{uri=");
      builder.append(this.uri);
      builder.append(", fid=");
      builder.append(this.fid);
      builder.append(", refreshToken=");
      builder.append(this.refreshToken);
      builder.append(", authToken=");
      builder.append(this.authToken);
      builder.append(", responseCode=");
      int code = this.responseCode;
      String codeName;
      // Codes other than 1 and 2, including 0, print as "null".
      if (code != 1) {
         if (code != 2) {
            codeName = "null";
         } else {
            codeName = "BAD_CONFIG";
         }
      } else {
         codeName = "OK";
      }

      builder.append(codeName);
      builder.append("}");
      return builder.toString();
   }
}
