/*
 * Runs as a coroutine body that registers one sound per symbol of the view model's symbol set with
 * its SoundPool and returns the resulting sound ids. Each sound file is opened from the assets
 * under the set's sound folder as a file descriptor, handed to the pool, then closed. invoke
 * builds a fresh copy through create before running invokeSuspend, and any failure is rethrown
 * unchecked to the awaiting caller.
 */
package alphabet;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;

import app.symbols.SymbolInfo;

import kotlin.Unit;

@DebugMetadata(c = "com.quavetix.abc.learning.fragments.alphabet.AlphabetViewModel$loadSounds$2",
        f = "AlphabetViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadSoundsLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    private final AlphabetViewModel viewModel;
    private final Resources resources;

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        return ((LoadSoundsLambda) (Continuation) create(coroutineScope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return ((Continuation<Unit>) (Continuation) (new LoadSoundsLambda(viewModel, resources, (Continuation<? super LoadSoundsLambda>) completion)));
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        try {
            ResultKt.throwOnFailure($result);

            // Holds SoundPool ids in symbol order, so the id at index i plays the i-th symbol's
            // sound.
            List res = new ArrayList<Integer>();
            Iterable symbols = viewModel.setOfSymbols.getSymbols();
            AlphabetViewModel model = viewModel;
            Resources res2 = resources;
            for (Object stop : symbols) {
                SymbolInfo symbolSound = (SymbolInfo) stop;
                // openFd works only for assets stored uncompressed in the package; a compressed or
                // missing file makes it throw.
                AssetFileDescriptor descriptor = res2.getAssets().openFd(model.setOfSymbols.getSoundFolder()
                                        + symbolSound.soundName);
                // The returned id is available at once, but SoundPool loads asynchronously, so the
                // sound may not be playable until loading finishes.
                int sound = model.soundPool.load(descriptor, 1);
                // SoundPool keeps its own copy of the descriptor.
                descriptor.close();
                res.add(sound);
            }
            return res;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public LoadSoundsLambda(AlphabetViewModel viewModel, Resources resources, Continuation<? super LoadSoundsLambda> $completion) {
        super(2, (Continuation) $completion);
        this.viewModel = viewModel;
        this.resources = resources;
    }

    // Rethrows checked exceptions (such as IOException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
