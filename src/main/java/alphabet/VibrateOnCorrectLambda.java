/*
 * Gives one short vibration through the supplied Vibrator when the coroutine runs, choosing the
 * effect API or the older pattern call by platform version.
 */
package alphabet;

import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.Unit;

@DebugMetadata(c = "com.quavetix.abc.learning.fragments.alphabet.AlphabetViewModel$findCorrectSymbol$1",
        f = "AlphabetViewModel.kt", l = {}, m = "invokeSuspend")
public final class VibrateOnCorrectLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    private final Vibrator vibrator;

    public VibrateOnCorrectLambda(Vibrator vibrator, Continuation<? super VibrateOnCorrectLambda> $completion) {
        super(2, (Continuation) $completion);
        this.vibrator = vibrator;
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        // Each call builds a new instance bound to the same Vibrator and runs it at once with
        // Unit.
        return ((VibrateOnCorrectLambda) (Continuation) create(coroutineScope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) (new VibrateOnCorrectLambda(vibrator, (Continuation<? super VibrateOnCorrectLambda>) completion));
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows a failure passed in as the resume value before vibrating.
        ResultKt.throwOnFailure($result);

        Vibrator v = vibrator;
        // VibrationEffect exists only from API 26 (Android O); older devices take the deprecated
        // long[] overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Waveform {0, 100} waits 0 ms, then vibrates for 100 ms; repeat index -1 plays it
            // once.
            v.vibrate(VibrationEffect.createWaveform(new long[]{0, 100}, -1));
        } else {
            v.vibrate(new long[]{0, 100}, -1);
        }
        return Unit.INSTANCE;
    }
}
