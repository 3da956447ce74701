/*
 * Abstracts a suspending fetch of parameters keyed by two strings; the fetch may fail with
 * BackendException.
 */
package app.config;

import com.onesignal.common.exceptions.BackendException;

import kotlin.coroutines.Continuation;

public interface ParamsFetcher {
    Object fetchParams(String first, String second, Continuation continuation) throws BackendException;
}
