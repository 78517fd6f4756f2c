package alphabet;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import ab.d_2;

import cb.e_2;
import cb.h_2;

import hb.p_2;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.ads.zd1;

import app.symbols.SymbolInfo;

import ya.k_2;

/**
 * Coroutine body that decodes one Drawable per symbol from the app's assets.
 */
@e_2(c = "com.quavetix.abc.learning.fragments.alphabet.AlphabetViewModel$loadGraphics$2",
        f = "AlphabetViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadGraphicsLambda extends h_2 implements p_2 {
    private final AlphabetViewModel viewModel;
    private final Resources resources;

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        return ((LoadGraphicsLambda) create(coroutineScope, (d_2<?>) continuation)).invokeSuspend(k_2.a);
    }

    @Override
    public final d_2<k_2> create(Object value, d_2<?> completion) {
        return (d_2<k_2>) (d_2) (new LoadGraphicsLambda(viewModel, resources, (d_2<? super LoadGraphicsLambda>) completion));
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        try {
            zd1.r($result);
            // Entries follow the order of getSymbols(), so index i matches symbol i.
            List result = (List) new ArrayList<Drawable>();

            Iterable symbols = viewModel.setOfSymbols.getSymbols();
            Resources res = resources;
            AlphabetViewModel model = viewModel;
            for (Object symbolInfo : symbols) {
                SymbolInfo symbolImage = (SymbolInfo) symbolInfo;
                AssetManager manager = res.getAssets();
                // Folder and file name are joined with no separator added, so the folder value
                // must end with its own slash.
                String path = model.setOfSymbols.getImageFolder() + symbolImage.imageFile;
                InputStream stream = manager.open(path);
                // Drawable.createFromStream returns null if decoding fails, and that null is added
                // to the list as is.
                Drawable graphic = Drawable.createFromStream(stream, null);
                result.add(graphic);
            }
            return result;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public LoadGraphicsLambda(AlphabetViewModel viewModel, Resources resources,
                       d_2<? super LoadGraphicsLambda> $completion) {
        super(2, $completion);
        this.viewModel = viewModel;
        this.resources = resources;
    }

    // Rethrows checked exceptions (such as IOException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
