/*
 * Runs as a coroutine body that loads one Drawable per symbol of the view model's symbol set from
 * the app assets. invoke makes a fresh copy through create and runs invokeSuspend with Unit, which
 * opens each image file under the set's image folder, decodes it and collects the results in
 * symbol order. Any failure, including a missing asset, is rethrown unchecked to whoever awaits
 * the coroutine.
 */
package alphabet;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;

import app.symbols.SymbolInfo;

import kotlin.Unit;

@DebugMetadata(c = "com.quavetix.abc.learning.fragments.alphabet.AlphabetViewModel$loadGraphics$2",
        f = "AlphabetViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadGraphicsLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    private final AlphabetViewModel viewModel;
    private final Resources resources;

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        return ((LoadGraphicsLambda) (Continuation) create(coroutineScope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) (new LoadGraphicsLambda(viewModel, resources, (Continuation<? super LoadGraphicsLambda>) completion));
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        try {
            // Rethrows if the coroutine was resumed with a failure instead of a value.
            ResultKt.throwOnFailure($result);
            List result = (List) new ArrayList<Drawable>();

            Iterable symbols = viewModel.setOfSymbols.getSymbols();
            Resources res = resources;
            AlphabetViewModel model = viewModel;
            for (Object symbolInfo : symbols) {
                SymbolInfo symbolImage = (SymbolInfo) symbolInfo;
                AssetManager manager = res.getAssets();
                // The folder and file name are joined with no separator added, so the folder
                // string must already end with one.
                String path = model.setOfSymbols.getImageFolder() + symbolImage.imageName;
                InputStream stream = manager.open(path);
                Drawable graphic = Drawable.createFromStream(stream, null);
                stream.close();
                result.add(graphic);
            }
            // Index i of the list holds the image for the i-th symbol, so callers can pair them by
            // position.
            return result;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public LoadGraphicsLambda(AlphabetViewModel viewModel, Resources resources,
                       Continuation<? super LoadGraphicsLambda> $completion) {
        // The 2 is the arity, matching the two arguments that invoke takes.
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
