// Stand-in for the push SDK's (com.onesignal) failure to fetch its params; no registry here serves the SDK.
package com.onesignal.common.exceptions;

public class BackendException extends Exception {
}
