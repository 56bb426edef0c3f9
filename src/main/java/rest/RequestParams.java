/*
 * Carries the settings RequestBuilder.build checked, as final fields set once by the constructor.
 */
package rest;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class RequestParams {
  public final boolean compress;
  public final boolean encrypt;
  public final String encryptionKey;
  public final Map<String, String> params;
  public final JSONObject payload;
  public final int requestType;
  public final String contentType;
  public final int timeout;
  public final Uri uri;

  public RequestParams(Uri uri, int requestType, HashMap<String, String> params, JSONObject payload, String contentType, int timeout, String encryptionKey, boolean encrypt, boolean compress) {
    this.uri = uri;
    this.requestType = requestType;
    // The map is stored as given, so this object shares it with the builder and later changes to
    // builder.params show up here.
    this.params = params;
    this.payload = payload;
    this.contentType = contentType;
    this.timeout = timeout;
    this.encryptionKey = encryptionKey;
    this.encrypt = encrypt;
    this.compress = compress;
  }
}
