/*
 * Collects settings for a network request in public fields and checks them in build before handing
 * them to a RequestParams.
 */
package rest;

import android.net.Uri;

import com.moengage.core.internal.rest.exceptions.InvalidRequestException;
import com.moengage.core.internal.rest.exceptions.UTF8EncodingException;

import java.security.InvalidKeyException;
import java.util.HashMap;

import org.json.JSONObject;

import utils.StringUtils;

public final class RequestBuilder {
  public boolean compress;
  public boolean encrypt;
  public String encryptionKey;
  public JSONObject payload;
  public HashMap<String, String> params;
  public Uri uri;
  public int requestType;
  public String contentType;
  public int timeout;

  public RequestBuilder(Uri uri, int requestType) {
    // Defaults are compression on, JSON content type, timeout 10 and an empty params map; encrypt
    // stays false and payload and key stay null until callers set the fields.
    this.compress = true;
    this.uri = uri;
    this.requestType = requestType;
    this.params = new HashMap();
    this.contentType = "application/json";
    this.timeout = 10;
  }

  public RequestParams build() throws UTF8EncodingException, InvalidRequestException, InvalidKeyException {
    // Type 1 with any non-null payload throws InvalidRequestException; with encryption on, a null
    // or empty key throws InvalidKeyException, and otherwise the fields pass straight through.
    if (this.requestType != 1 || this.payload == null) {
      if (!this.encrypt || !StringUtils.isNullOrEmpty(this.encryptionKey)) {
        return new RequestParams(this.uri, this.requestType, this.params, this.payload, this.contentType, this.timeout, this.encryptionKey, this.encrypt, this.compress);
      }
      throw new InvalidKeyException("Encryption key cannot be null.");
    }
    throw new InvalidRequestException();
  }
}
