/*
 * Runs as a coroutine body with no suspension points: it walks the English letter symbols in
 * order, decodes each one's asset image into a Drawable and returns the list. create and invoke
 * each build a fresh instance bound to the same Resources. invoke starts that instance at once
 * with Unit as the result. Any failure, including checked I/O errors, is rethrown unchanged
 * through sneakyThrow.
 */
package app.galrovo;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import app.symbols.EnglishLetters;
import app.symbols.SymbolInfo;

import kotlin.jvm.functions.Function2;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Loads the drawables of the English letters from the assets.
 */
@DebugMetadata(
        c = "com.quavetix.abc.learning.fragments.games.galrovo.GalroVoViewModel$loadGraphics$2",
        f = "GalroVoViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class LoadGraphicsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    // Provides the AssetManager that the image files are opened from.
    public final Resources resources;

    public LoadGraphicsContinuation(Resources resources, Continuation<? super LoadGraphicsContinuation> completion) {
        // An arity of 2 matches the Function2 that this lambda implements.
        super(2, (Continuation) completion);
        this.resources = resources;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The coroutine machinery calls create for each start. The value argument is ignored, and
        // only the completion is carried over.
        return (Continuation<Unit>) (Continuation) new LoadGraphicsContinuation(this.resources, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 is ignored, and p2 becomes the completion of the new instance.
        return new LoadGraphicsContinuation(this.resources, (Continuation) p2).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // If the coroutine was resumed with a failure, that exception is thrown here before
            // any asset is opened.
            ResultKt.throwOnFailure(result);
            List drawables = new ArrayList();
            Iterable letters = new EnglishLetters().getSymbols();
            Resources resources = this.resources;
            Iterator iterator = letters.iterator();

            while (iterator.hasNext()) {
                Object current = iterator.next();
                SymbolInfo symbol = (SymbolInfo) current;
                // The path is the fixed folder plus the symbol's imageName, so an imageName of
                // x.png opens images/eng/x.png.
                InputStream stream = resources.getAssets().open(Intrinsics.stringPlus("images/eng/", symbol.imageName));
                Intrinsics.checkNotNullExpressionValue(stream, "resources.assets.open(\"$\u2026ath}${symbol.imageFile}\")");
                // createFromStream returns null when the data cannot be decoded. The stream is
                // closed before the null check, and the check then throws.
                Drawable drawable = Drawable.createFromStream(stream, null);
                stream.close();
                Intrinsics.checkNotNullExpressionValue(drawable, "createFromStream(stream, null)");
                drawables.add(drawable);
            }
            // The list order matches the order that EnglishLetters.getSymbols returns.
            return drawables;
        } catch (Throwable throwable) {
            // sneakyThrow never returns normally, and the throw here exists only to satisfy the
            // compiler.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions such as IOException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
