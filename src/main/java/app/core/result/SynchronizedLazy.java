/*
 * Computes a value on first request and caches it. Double-checked locking makes concurrent callers
 * run the initializer at most once. The volatile _value starts as the UNINITIALIZED sentinel; the
 * first thread holding the lock runs the initializer, stores the result and drops the initializer.
 */
package app.core.result;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SynchronizedLazy implements Lazy, Serializable {

    public volatile Object _value;

    public Lambda initializer;

    public final Object lock;

    public SynchronizedLazy(Function0 initializer) {
        super();
        this.initializer = (Lambda) initializer;
        this._value = Uninitialized.UNINITIALIZED;
        this.lock = this;
    }

    public final Object getValue() {
        Object object;
        Object value = this._value;
        Uninitialized uninitialized = Uninitialized.UNINITIALIZED;
        // Fast path: once initialized, reads need no lock because _value is volatile.
        if(value != uninitialized) {
            object = value;
        } else {
            synchronized(this.lock) {
                value = this._value;
                // Re-checked under the lock so a thread that waited does not run the initializer
                // again.
                if(value == uninitialized) {
                    Lambda initializer = this.initializer;
                    Intrinsics.checkNotNull(initializer);
                    value = ((Function0) initializer).invoke();
                    this._value = value;
                    // Dropping the initializer releases what it captured; if invoke() throws,
                    // _value stays unset and the next call retries.
                    this.initializer = null;
                }
            }
            object = value;
        }
        return object;
    }

    @Override
    public final String toString() {
        String value;
        // Reports without forcing initialization.
        if(this._value != Uninitialized.UNINITIALIZED) {
            value = String.valueOf(this.getValue());
        } else {
            value = "Lazy value not initialized yet.";
        }
        return value;
    }
}
