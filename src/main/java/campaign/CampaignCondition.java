/*
 * Wraps a single primary ActionInfo condition and serializes it under the primary_condition key by
 * delegating to ActionInfo.toJson.
 */
package campaign;

import androidx.annotation.Nullable;

import logging.Logger;
import logging.SdkLogger;

import notification.MessageProvider;

import org.json.JSONException;
import org.json.JSONObject;

public final class CampaignCondition {

  public final ActionInfo primaryCondition;

  public CampaignCondition(ActionInfo actionInfo) {
    this.primaryCondition = actionInfo;
  }

  @Nullable
  public static JSONObject toJson(@Nullable CampaignCondition campaignCondition) {
    // A null condition returns null without logging, while a failure inside the try is logged with
    // message index 21 and also returns null.
    if (campaignCondition == null) {
      return null;
    }
    try {
      JSONObject json = new JSONObject();
      json.put("primary_condition", ActionInfo.toJson(campaignCondition.primaryCondition));
      return json;
    } catch (Exception e) {
      MessageProvider messageProvider = new MessageProvider(21);
      Logger logger = SdkLogger.logger;
      SdkLogger.LogWriter.log(1, e, messageProvider);
      return null;
    }
  }

  @Override
  public final String toString() {
    try {
      JSONObject json = toJson(this);
      if (json != null) {
        // Pretty-prints with four-space indentation and falls back to the default Object string
        // when serialization yields null.
        return json.toString(4);
      }
    } catch (JSONException unused) {
    }
    return super.toString();
  }
}
