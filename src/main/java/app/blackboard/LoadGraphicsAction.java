/*
 * A coroutine body that loads one Drawable per symbol of the view model's English letter set from
 * the app assets. It returns them as a list in the set's order. invoke builds a fresh instance
 * bound to the given completion and runs invokeSuspend at once; create builds the instance without
 * running it. The body has no suspension point, so it finishes in one call and performs blocking
 * asset reads on whatever thread runs it.
 */
package app.blackboard;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function2;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ResultKt;

import app.symbols.SymbolInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(
        c = "com.quavetix.abc.learning.fragments.blackboard.BlackboardViewModel$loadGraphics$2",
        f = "BlackboardViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class LoadGraphicsAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BlackboardViewModel viewModel;
    public final Resources resources;

    public LoadGraphicsAction(BlackboardViewModel viewModel, Resources resources, Continuation<? super LoadGraphicsAction> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
        this.resources = resources;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new LoadGraphicsAction(this.viewModel, this.resources, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        Continuation completion = (Continuation) continuation;
        return new LoadGraphicsAction(this.viewModel, this.resources, completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // Throws the stored exception if the coroutine was resumed with a failure; otherwise
            // the Unit passed in is not used.
            ResultKt.throwOnFailure(result);
            List destination = new ArrayList<>();
            Iterable symbolInfos = this.viewModel.symbolSet.getSymbols();
            Resources resources = this.resources;
            BlackboardViewModel viewModel = this.viewModel;
            for (SymbolInfo symbol : (Iterable<SymbolInfo>) symbolInfos) {
                AssetManager assets = resources.getAssets();
                Objects.requireNonNull(viewModel.symbolSet);
                // The asset path is "images/eng/" followed by the symbol's imageName. A missing
                // asset makes open throw IOException, which leaves the loop and propagates through
                // rethrow.
                InputStream stream = assets.open(Intrinsics.stringPlus("images/eng/", symbol.imageName));
                Intrinsics.checkNotNullExpressionValue(stream, "resources.assets.open(\"$…ath}${symbol.imageName}\")");
                Drawable letterImage = Drawable.createFromStream(stream, null);
                stream.close();
                // Drawable.createFromStream returns null when the data cannot be decoded; this
                // check then throws, so one bad image fails the whole load.
                Intrinsics.checkNotNullExpressionValue(letterImage, "createFromStream(stream, null)");
                destination.add(letterImage);
            }
            // The list has one entry per symbol, in iteration order, so entry i belongs to the
            // i-th symbol.
            return destination;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Passes the checked exceptions of AssetManager.open on unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
