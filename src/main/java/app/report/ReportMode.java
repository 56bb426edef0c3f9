/*
 * Three report modes; a ReportSettings instance stores one of them in its reportMode field.
 */
package app.report;

public enum ReportMode {
  REPORT_NORMAL,
  REPORT_ALWAYS,
  REPORT_CLOSE
}
