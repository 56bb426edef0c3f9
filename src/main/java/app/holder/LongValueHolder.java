package app.holder;

/**
 * Mutable holder for a long value.
 */
public final class LongValueHolder {
    /**
     * Public and non-final, so any holder of the reference may overwrite it.
     */
    public long value;

    public LongValueHolder(long initialValue) {
        value = initialValue;
    }
}
