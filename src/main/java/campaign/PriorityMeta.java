/*
 * Pairs a numeric priority with a FrequencyCap and serializes both, nesting the cap's own JSON
 * under fc_meta.
 */
package campaign;

import logging.Logger;
import logging.SdkLogger;

import notification.MessageProvider;

import org.json.JSONException;
import org.json.JSONObject;

public final class PriorityMeta {

  public final FrequencyCap frequencyCap;

  public final long priority;

  public PriorityMeta(long priority, FrequencyCap frequencyCap) {
    this.priority = priority;
    this.frequencyCap = frequencyCap;
  }

  public static JSONObject toJson(PriorityMeta priorityMeta) {
    try {
      JSONObject json = new JSONObject();
      // The nested FrequencyCap.toJson call does its own error logging; exceptions raised here,
      // such as from a null priorityMeta, are logged with message index 19 and give null.
      json.put("priority", priorityMeta.priority).put("fc_meta", FrequencyCap.toJson(priorityMeta.frequencyCap));
      return json;
    } catch (Exception e) {
      MessageProvider messageProvider = new MessageProvider(19);
      Logger logger = SdkLogger.logger;
      SdkLogger.LogWriter.log(1, e, messageProvider);
      return null;
    }
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || PriorityMeta.class != obj.getClass()) {
      return false;
    }
    PriorityMeta priorityMeta = (PriorityMeta) obj;
    if (this.priority != priorityMeta.priority) {
      return false;
    }
    FrequencyCap frequencyCap = this.frequencyCap;
    // Priority is compared first, then the caps null-safely, so two metas with equal priority and
    // null caps are equal, while priority 5 with a null cap never equals priority 5 with a
    // non-null cap.
    return frequencyCap != null ? frequencyCap.equals(priorityMeta.frequencyCap) : priorityMeta.frequencyCap == null;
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
