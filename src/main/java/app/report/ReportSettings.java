/*
 * Base type that carries a report name and a ReportMode, both public and reassignable, plus a
 * nested LogTarget that tags its output with a fixed prefix. log hands the text to
 * ErrorMessageFormatter.log. warn builds the tag and the formatted message itself and writes them
 * to the static sink.
 */
package app.report;

import app.logformat.ErrorMessageFormatter;
import app.logsink.LogSink;
import app.logtarget.LogTarget;

public abstract class ReportSettings {

  public static final class CredentialLogger implements LogTarget {
    public final String logPrefix;

    public CredentialLogger() {
      logPrefix = "UCS-Credential";
    }

    @Override
    public final void log(String string) {
      ErrorMessageFormatter.log(logPrefix, string);
    }

    @Override
    public final void warn(String string) {
      String prefix = logPrefix;
      Object[] args = new Object[0];
      // The sink is read once into a local, so the null check and the write see the same sink.
      LogSink sink = ErrorMessageFormatter.sink;
      // Warnings are dropped while no sink is installed
      if (sink != null) {
        sink.w(ErrorMessageFormatter.tag(prefix), ErrorMessageFormatter.format(prefix, string, args));
      }
    }
  }

  public ReportMode reportMode;

  public String name;

  public ReportSettings(String name, ReportMode reportMode) {
    this.reportMode = reportMode;
    this.name = name;
  }

}
