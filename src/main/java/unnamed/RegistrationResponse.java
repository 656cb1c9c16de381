/*
 * Keeps a registration response as raw JSON text, and the constructor rejects it unless the text
 * is non-empty and parses as a JSON object.
 */
package unnamed;

import android.os.Bundle;

import org.json.JSONObject;

public final class RegistrationResponse extends RegistrationBase {
  public final String registrationResponseJson;

  public RegistrationResponse(Bundle bundle, String registrationResponseJson) {
    this.registrationResponseJson = registrationResponseJson;

    boolean valid = registrationResponseJson.length() != 0;
    if (valid) {
      try {
        // The parse only validates the text; the parsed object is discarded and the raw string is
        // kept.
        new JSONObject(registrationResponseJson);
        return;
      } catch (Exception e) {
        // not valid JSON: fall through to the error below
      }
    }
    ThrowHelper.throwIllegalArgument("registrationResponseJson must not be empty, and must be a valid JSON");
    throw null;
  }
}
