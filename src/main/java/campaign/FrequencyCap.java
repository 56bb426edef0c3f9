/*
 * Holds a count, a delay and a flag for skipping the global delay, and offers JSON serialization,
 * value equality and a JSON-based string form.
 */
package campaign;

import logging.Logger;
import logging.SdkLogger;

import notification.MessageProvider;

import org.json.JSONException;
import org.json.JSONObject;

public final class FrequencyCap {

  public final long count;

  public final long delay;

  public final boolean ignoreGlobalDelay;

  public FrequencyCap(long count, long delay, boolean ignoreGlobalDelay) {
    this.ignoreGlobalDelay = ignoreGlobalDelay;
    this.count = count;
    this.delay = delay;
  }

  public static JSONObject toJson(FrequencyCap frequencyCap) {
    try {
      JSONObject json = new JSONObject();
      // Chained puts write ignore_global_delay, count and delay; a null frequencyCap raises an
      // exception that the catch logs with message index 20 before returning null.
      json.put("ignore_global_delay", frequencyCap.ignoreGlobalDelay).put("count", frequencyCap.count).put("delay", frequencyCap.delay);
      return json;
    } catch (Exception e) {
      MessageProvider messageProvider = new MessageProvider(20);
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
    if (obj == null || FrequencyCap.class != obj.getClass()) {
      return false;
    }
    FrequencyCap frequencyCap = (FrequencyCap) obj;
    // Two caps are equal only when all three fields match; for example count 3 and delay 60 equal
    // another cap with count 3 and delay 60 only if both flags are also the same.
    if (this.ignoreGlobalDelay != frequencyCap.ignoreGlobalDelay) {
      return false;
    }
    if (this.count != frequencyCap.count) {
      return false;
    }
    return this.delay == frequencyCap.delay;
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
