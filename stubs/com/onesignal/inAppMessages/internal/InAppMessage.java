// Stand-in for the push SDK's (com.onesignal) in-app message type; no registry here serves the SDK.
package com.onesignal.inAppMessages.internal;

public class InAppMessage {
}
