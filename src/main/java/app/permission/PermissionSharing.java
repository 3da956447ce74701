/*
 * Permission contract with a shared flag and a suspending request operation.
 */
package app.permission;

import kotlin.coroutines.Continuation;

public interface PermissionSharing {

    boolean isShared();

    Object requestPermission(Continuation continuation);

    void setShared(boolean value) throws Exception;
}
