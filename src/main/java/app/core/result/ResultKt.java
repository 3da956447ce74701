/*
 * Extracts the exception from a result value: a Failure yields its exception, and anything else,
 * including null, yields null.
 */
package app.core.result;

import java.io.Serializable;

public abstract class ResultKt implements Serializable {

    public static final Throwable exceptionOrNull(Object value) {
        Throwable exception;
        if(value instanceof Failure) {
            exception = ((Failure) value).exception;
        } else {
            exception = null;
        }
        return exception;
    }
}
