package alphabet;

import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import ab.d_2;

import cb.e_2;
import cb.h_2;

import hb.p_2;

import app.ads.zd1;

import ya.k_2;

/**
 * Coroutine body linked by its annotation to AlphabetViewModel.findCorrectSymbol. It gives one
 * short vibration.
 */
@e_2(c = "com.quavetix.abc.learning.fragments.alphabet.AlphabetViewModel$findCorrectSymbol$1",
        f = "AlphabetViewModel.kt", l = {}, m = "invokeSuspend")
public final class VibrateOnCorrectLambda extends h_2 implements p_2 {
    private final Vibrator vibrator;

    public VibrateOnCorrectLambda(Vibrator vibrator, d_2<? super VibrateOnCorrectLambda> $completion) {
        super(2, $completion);
        this.vibrator = vibrator;
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        // Builds a fresh instance bound to the given continuation and runs it at once.
        return ((VibrateOnCorrectLambda) create(coroutineScope, (d_2<?>) continuation)).invokeSuspend(k_2.a);
    }

    @Override
    public final d_2<k_2> create(Object value, d_2<?> completion) {
        return (d_2<k_2>) (d_2) (new VibrateOnCorrectLambda(vibrator, (d_2<? super VibrateOnCorrectLambda>) completion));
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        zd1.r($result);

        Vibrator v = vibrator;
        // Pattern {0, 100} means no delay, then 100 ms of vibration, and repeat index -1 plays it
        // once. Before API 26 the long[] overload plays the same pattern.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createWaveform(new long[]{0, 100}, -1));
        } else {
            v.vibrate(new long[]{0, 100}, -1);
        }
        return k_2.a;
    }
}
