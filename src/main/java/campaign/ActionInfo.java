/*
 * Holds an action name with optional JSON attributes and turns them into a JSON object, which
 * toString also uses for readable output.
 */
package campaign;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import logging.Logger;
import logging.SdkLogger;

import notification.MessageProvider;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionInfo {

  @NonNull
  public final String actionName;

  @Nullable
  public final JSONObject attributes;

  public ActionInfo(@NonNull String actionName, @Nullable JSONObject attributes) {
    this.actionName = actionName;
    this.attributes = attributes;
  }

  /**
   * Any exception, including one from a null actionInfo, is logged through the SDK logger with
   * message index 22 and turns into a null result instead of propagating.
   */
  public static JSONObject toJson(ActionInfo actionInfo) {
    try {
      JSONObject json = new JSONObject();
      json.put("action_name", actionInfo.actionName);
      JSONObject attributes = actionInfo.attributes;
      if (attributes != null) {
        json.put("attributes", attributes);
      } else {
        json.put("attributes", new JSONObject());
      }
      return json;
    } catch (Exception e) {
      MessageProvider errorEvent = new MessageProvider(22);
      Logger logger = SdkLogger.logger;
      SdkLogger.LogWriter.log(1, e, errorEvent);
      return null;
    }
  }

  @Override
  public final String toString() {
    try {
      JSONObject json = toJson(this);
      if (json != null) {
        return json.toString(4);
      }
    } catch (JSONException unused) {
    }
    return super.toString();
  }
}
