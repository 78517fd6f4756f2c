/*
 * Suspend block that opens each English letter's image from the app assets and decodes it into a
 * Drawable. It returns the images in the order that getSymbols gives them. create and invoke each
 * build a fresh instance around the resources and the given continuation. invokeSuspend does all
 * the work in one step, since it has no suspension point.
 */
package app.guessgame;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function2;

import java.io.InputStream;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.symbols.EnglishLetters;
import app.symbols.SymbolInfo;

@DebugMetadata(c = "com.quavetix.abc.learning.fragments.games.guess.GuessGameViewModel$loadGraphics$2", f = "GuessGameViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadGraphicsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Resources resources;

    public LoadGraphicsCoroutine(Resources resources, Continuation<? super LoadGraphicsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.resources = resources;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LoadGraphicsCoroutine(this.resources, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Continuation continuation = (Continuation) o1;
        return new LoadGraphicsCoroutine(this.resources, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // Rethrows if the block was resumed with a failure rather than a value.
            ResultKt.throwOnFailure(obj);
            ArrayList arrayList = new ArrayList();
            for (SymbolInfo symbolInfo : (Iterable<SymbolInfo>) new EnglishLetters().getSymbols()) {
                // The asset path is the folder images/eng/ followed by the symbol's imageName. A
                // missing file throws IOException out of the block.
                InputStream stream = this.resources.getAssets().open(Intrinsics.stringPlus("images/eng/", symbolInfo.imageName));
                arrayList.add(Drawable.createFromStream(stream, null));
                stream.close();
            }
            return arrayList;
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw is never reached; it only lets the
            // expression type-check.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the asset manager without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original exception object is thrown as it is,
        // whatever its type.
        throw (T) thrown;
    }
}
