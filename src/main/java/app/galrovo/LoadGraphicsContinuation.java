package app.galrovo;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import app.symbols.EnglishLetters;
import app.symbols.SymbolInfo;

import hb.p_2;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import m4.a0_2;

import app.ads.zd1;

import ya.k_2;

/**
 * Loads the drawables of the English letters from the assets.
 */
@cb.e_2(
        c = "com.quavetix.abc.learning.fragments.games.galrovo.GalroVoViewModel$loadGraphics$2",
        f = "GalroVoViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class LoadGraphicsContinuation extends cb.h_2 implements p_2 {

    public final Resources resources;

    // Keeps only the Resources, because each call builds a fresh instance from this field.
    public LoadGraphicsContinuation(Resources resources, ab.d_2<? super LoadGraphicsContinuation> completion) {
        super(2, (ab.d_2) completion);
        this.resources = resources;
    }

    @Override
    public final ab.d_2<k_2> create(Object value, ab.d_2<?> completion) {
        return (ab.d_2<k_2>) (ab.d_2) new LoadGraphicsContinuation(this.resources, (ab.d_2) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Every invocation runs on a new instance, so no state carries over between runs.
        return new LoadGraphicsContinuation(this.resources, (ab.d_2) p2).invokeSuspend(k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            zd1.r(result);
            List drawables = new ArrayList();
            Iterable letters = new EnglishLetters().getSymbols();
            Resources resources = this.resources;
            Iterator iterator = letters.iterator();

            // One drawable per letter, in the order of getSymbols.
            while (iterator.hasNext()) {
                Object current = iterator.next();
                SymbolInfo symbol = (SymbolInfo) current;
                // The asset path is "images/eng/" plus the file name, so "a.png" becomes
                // "images/eng/a.png".
                InputStream stream = resources.getAssets().open(a0_2.p("images/eng/", symbol.imageFile));
                a0_2.h(stream, "resources.assets.open(\"$\u2026ath}${symbol.imageFile}\")");
                // A missing or unreadable file throws, and the whole list fails. Nothing partial
                // is returned.
                Drawable drawable = Drawable.createFromStream(stream, null);
                a0_2.h(drawable, "createFromStream(stream, null)");
                drawables.add(drawable);
            }
            return drawables;
        } catch (Throwable throwable) {
            // sneakyThrow never returns. The throw keyword only satisfies the compiler.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions such as IOException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
