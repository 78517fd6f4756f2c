/*
 * Suspend block that loads each English letter's sound from the app assets into the view model's
 * SoundPool. It returns the resulting sound IDs in the order that getSymbols gives them, so the ID
 * at position i belongs to the i-th symbol. The view model's soundPool must exist before the block
 * runs. create and invoke build fresh instances around the same view model and resources.
 */
package app.guessgame;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.symbols.EnglishLetters;
import app.symbols.SymbolInfo;

@DebugMetadata(c = "com.quavetix.abc.learning.fragments.games.guess.GuessGameViewModel$loadSounds$2", f = "GuessGameViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadSoundsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final GuessGameViewModel viewModel;

    public final Resources resources;

    public LoadSoundsCoroutine(GuessGameViewModel viewModel, Resources resources, Continuation<? super LoadSoundsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
        this.resources = resources;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LoadSoundsCoroutine(this.viewModel, this.resources, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Continuation continuation = (Continuation) o1;
        return new LoadSoundsCoroutine(this.viewModel, this.resources, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // Rethrows if the block was resumed with a failure rather than a value.
            ResultKt.throwOnFailure(obj);
            ArrayList arrayList = new ArrayList();
            for (SymbolInfo symbolInfo : (Iterable<SymbolInfo>) new EnglishLetters().getSymbols()) {
                // The asset path is sounds/letters/eng/ followed by the symbol's soundName. A
                // missing file throws IOException out of the block.
                AssetFileDescriptor descriptor = this.resources.getAssets().openFd(Intrinsics.stringPlus("sounds/letters/eng/", symbolInfo.soundName));
                // SoundPool.load returns an ID at once, with priority 1, while decoding continues
                // in the background. A play call made before loading finishes may produce no
                // sound.
                arrayList.add(new Integer(this.viewModel.soundPool.load(descriptor, 1)));
                // SoundPool keeps its own copy of the descriptor.
                descriptor.close();
            }
            return arrayList;
        } catch (Throwable thrown) {
            // sneakyThrow never returns, so this throw only lets the expression type-check.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the asset manager without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast leaves the exception unchanged, so a checked IOException leaves
        // invokeSuspend as itself.
        throw (T) thrown;
    }
}
