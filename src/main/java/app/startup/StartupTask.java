/*
 * Holds a Kotlin suspend lambda written out as its state machine, which moves the activity's feed
 * set-up onto the main dispatcher. create makes a fresh copy bound to a new continuation, and
 * invoke builds that copy and starts invokeSuspend. label records how far the body has got, so
 * that resuming after a suspension skips the withContext call.
 */
package app.startup;

import com.s109.copenhagenparts.MainActivity;

import app.ui.ActivityCoroutine;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class StartupTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final int id;
    // 0 before the first run and 1 once the main-thread work has been started; it decides where
    // invokeSuspend picks up.
    public int label;

    public StartupTask(MainActivity mainActivity, Continuation continuation, int id) {
        super(2, continuation);
        this.activity = mainActivity;
        this.id = id;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new StartupTask(activity, continuation, id);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A fresh instance per call keeps label at 0 for each run, so a reused lambda never starts
        // mid-way.
        return ((StartupTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    // Runs on the background dispatcher, then sets up the feed on the main one
    @Override
    public final Object invokeSuspend(Object result) {
        // When resumed with a failed result, the exception is rethrown here instead of being
        // treated as completion.
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            // label is set before the call, so when withContext resumes this continuation,
            // invokeSuspend skips straight to returning Unit.
            label = 1;
            Object done = BuildersKt.withContext(Dispatchers.getMain(), new ActivityCoroutine(activity, null), this);
            // A suspended withContext is reported upwards unchanged, and the caller waits until
            // the main-dispatcher work resumes this continuation.
            if (done == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return done;
            }
        }
        return Unit.INSTANCE;
    }
}
