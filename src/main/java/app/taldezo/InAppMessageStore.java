package app.taldezo;

import com.onesignal.inAppMessages.internal.a_2;

import kotlin.coroutines.Continuation;

public interface InAppMessageStore {

    Object cleanCachedTaldeZo(Continuation continuation);

    Object listTaldeZo(Continuation continuation);
    Object saveInAppMessage(a_2 message, Continuation continuation);
}
