package alphabet;

import android.content.res.Resources;

import ab.d_2;

import cb.e_2;
import cb.h_2;

import hb.p_2;

import java.util.ArrayList;
import java.util.List;

import app.ads.zd1;

import app.symbols.SymbolInfo;

import ya.k_2;

/**
 * Coroutine body that loads each symbol's sound into the view model's soundPool and returns the
 * sound ids.
 */
@e_2(c = "com.quavetix.abc.learning.fragments.alphabet.AlphabetViewModel$loadSounds$2",
        f = "AlphabetViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadSoundsLambda extends h_2 implements p_2 {
    private final AlphabetViewModel viewModel;
    private final Resources resources;

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        return ((LoadSoundsLambda) create(coroutineScope, (d_2<?>) continuation)).invokeSuspend(k_2.a);
    }

    @Override
    public final d_2<k_2> create(Object value, d_2<?> completion) {
        return ((d_2<k_2>) (d_2) (new LoadSoundsLambda(viewModel, resources, (d_2<? super LoadSoundsLambda>) completion)));
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        try {
            zd1.r($result);

            // Ids follow the order of getSymbols(), so index i matches symbol i, as in the
            // graphics list.
            List res = new ArrayList<Integer>();
            Iterable symbols = viewModel.setOfSymbols.getSymbols();
            AlphabetViewModel model = viewModel;
            Resources res2 = resources;
            for (Object stop : symbols) {
                SymbolInfo symbolSound = (SymbolInfo) stop;
                // The path is folder plus sound name with no separator added. SoundPool.load
                // returns an id at once while loading finishes in the background, so a sound may
                // not be playable yet.
                int sound = model.soundPool.load(res2.getAssets().openFd(model.setOfSymbols.getSoundFolder()
                                        + symbolSound.soundName), 1);
                res.add(sound);
            }
            return res;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public LoadSoundsLambda(AlphabetViewModel viewModel, Resources resources, d_2<? super LoadSoundsLambda> $completion) {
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
