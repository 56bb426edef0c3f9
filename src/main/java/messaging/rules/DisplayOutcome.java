package messaging.rules;

/**
 * Holds a single value. There is no not-shown constant.
 */
public enum DisplayOutcome {
    SHOWN
}
