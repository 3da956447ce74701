/*
 * Coroutine body that calls the activity's configureFeedWebView when it runs. create builds a
 * fresh instance bound to the same activity for each new continuation, and invoke runs that
 * instance at once. The scope argument is never used.
 */
package app.ui;

import com.s109.copenhagenparts.MainActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ActivityCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public ActivityCoroutine(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ActivityCoroutine(activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ((ActivityCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);

        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the incoming result holds a failure, so the feed is never configured after
        // an error.
        ResultKt.throwOnFailure(result);

        activity.configureFeedWebView();

        return Unit.INSTANCE;
    }
}
