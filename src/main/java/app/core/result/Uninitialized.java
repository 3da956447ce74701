/*
 * Identity sentinel marking a lazy value not yet computed, distinct from every real value,
 * including null.
 */
package app.core.result;

public final class Uninitialized {

    public static final Uninitialized UNINITIALIZED;

    static {
        Uninitialized uninitialized = new Uninitialized();
        UNINITIALIZED = uninitialized;
    }
}
