/*
 * Wraps a ScreenContext rule set and compares two controls by those rules.
 */
package campaign;

public final class DisplayControl {
  public final ScreenContext rules;

  public DisplayControl(ScreenContext screenContext) {
    this.rules = screenContext;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || DisplayControl.class != obj.getClass()) {
      return false;
    }
    ScreenContext screenContext = this.rules;
    ScreenContext otherScreenContext = ((DisplayControl) obj).rules;
    // Null-safe comparison: two controls with null rules are equal, and otherwise
    // ScreenContext.equals decides.
    return screenContext != null ? screenContext.equals(otherScreenContext) : otherScreenContext == null;
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder("DisplayControl{rules=");
    // Appending the rules calls ScreenContext.toString, so they show as indented JSON inside the
    // braces.
    builder.append(this.rules);
    builder.append('}');
    return builder.toString();
  }
}
