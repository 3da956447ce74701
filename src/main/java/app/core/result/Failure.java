/*
 * Wraps a Throwable as a serializable failure marker; equality, hashing and text all delegate to
 * the wrapped exception.
 */
package app.core.result;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Failure implements Serializable {

    public final Throwable exception;

    public Failure(Throwable exception) {
        super();
        // A null exception is rejected here, so hashCode never sees null.
        Intrinsics.checkNotNullParameter(exception, "exception");
        this.exception = exception;
    }

    @Override
    public final boolean equals(Object aThat) {
        boolean z;
        // Two failures are equal when their exceptions are equal, which for a plain Throwable
        // means the same instance.
        if(aThat instanceof Failure && Intrinsics.areEqual(this.exception, ((Failure) aThat).exception)) {
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        return exception.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Failure(");
        builder.append(exception);
        builder.append(')');
        return builder.toString();
    }
}
