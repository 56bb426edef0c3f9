/*
 * Describes a screen by an optional name and an optional set of context strings, serializing only
 * the parts that are present and comparing both parts for equality.
 */
package campaign;

import androidx.annotation.Nullable;

import java.util.Set;

import logging.Logger;
import logging.SdkLogger;

import notification.MessageProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.StringUtils;

public final class ScreenContext {

  @Nullable
  public final Set<String> contexts;

  @Nullable
  public final String screenName;

  public ScreenContext(@Nullable String screenName, @Nullable Set<String> contexts) {
    this.screenName = screenName;
    this.contexts = contexts;
  }

  public static JSONObject toJson(ScreenContext screenContext) {
    try {
      JSONObject json = new JSONObject();
      // Null or empty names are left out rather than written as empty values.
      if (!StringUtils.isNullOrEmpty(screenContext.screenName)) {
        json.put("screen_name", screenContext.screenName);
      }
      Set<String> set = screenContext.contexts;
      // Contexts are copied into a JSON array only when the set has elements, so a context with no
      // name and an empty set serializes to {}.
      if (set != null && !set.isEmpty()) {
        JSONArray contextArray = new JSONArray();
        for (Object context : screenContext.contexts) {
          contextArray.put(context);
        }
        json.put("contexts", contextArray);
      }
      return json;
    } catch (Exception e) {
      // Failures, including one from a null screenContext, log message index 21, the same index
      // CampaignCondition uses.
      MessageProvider errorEvent = new MessageProvider(21);
      Logger logger = SdkLogger.logger;
      SdkLogger.LogWriter.log(1, e, errorEvent);
      return null;
    }
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || ScreenContext.class != obj.getClass()) {
      return false;
    }
    ScreenContext screenContext = (ScreenContext) obj;
    String name = this.screenName;
    if (name == null ? screenContext.screenName != null : !name.equals(screenContext.screenName)) {
      return false;
    }
    Set<String> set = this.contexts;
    // Set.equals ignores element order; a null set equals only another null set, not an empty one.
    return set != null ? set.equals(screenContext.contexts) : screenContext.contexts == null;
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
