/*
 * Coroutine body that loads one Drawable per symbol of the view model's word bank from the app
 * assets and returns them as a list in symbol order. create and invoke each build a fresh instance
 * bound to the same view model and resources, and invoke runs it at once with a Unit result.
 * invokeSuspend has no suspension points, so it finishes in one pass. Any failure, including an
 * asset that cannot be opened or decoded, propagates out through sneakyThrow.
 */
package app.pictures;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import kotlin.ResultKt;

import app.symbols.EnglishLetters;
import app.symbols.SymbolInfo;

import kotlin.jvm.functions.Function2;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Objects;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

@DebugMetadata(m = "invokeSuspend", c = "com.quavetix.abc.learning.fragments.games.pictures.PicturesGameViewModel$loadGraphics$2", f = "PicturesGameViewModel.kt", l = {})
public final class LoadGraphicsAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PicturesGameViewModel viewModel;
    public final Resources resources;

    public LoadGraphicsAction(PicturesGameViewModel viewModel, Resources resources, Continuation<? super LoadGraphicsAction> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
        this.resources = resources;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LoadGraphicsAction(this.viewModel, this.resources, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return new LoadGraphicsAction(this.viewModel, this.resources, (Continuation) obj2).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {

        try {
            // Rethrows if the coroutine was resumed with a failure result instead of starting
            // normally.
            ResultKt.throwOnFailure(result);

            ArrayList destination = new ArrayList();

            for (SymbolInfo symbol : this.viewModel.wordBank.getSymbols()) {
                AssetManager assets = this.resources.getAssets();

                EnglishLetters englishLetters = viewModel.wordBank;

                Objects.requireNonNull(englishLetters);

                // Each path is "images/eng/" followed by the symbol's imageName, so an imageName
                // of "a.png" opens images/eng/a.png.
                InputStream open = assets.open(Intrinsics.stringPlus("images/eng/", symbol.imageName));

                Intrinsics.checkNotNullExpressionValue(open, "resources.assets.open(\"$\u2026ath}${symbol.imageFile}\")");

                Drawable createFromStream = Drawable.createFromStream(open, null);
                open.close();

                // createFromStream returns null when the data cannot be decoded; this check then
                // throws instead of adding null to the list.
                Intrinsics.checkNotNullExpressionValue(createFromStream, "createFromStream(stream, null)");

                destination.add(createFromStream);
            }

            return destination;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as an IOException from the asset stream) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
