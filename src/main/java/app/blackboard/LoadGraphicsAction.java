package app.blackboard;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import hb.p_2;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import m4.a0_2;

import app.ads.zd1;

import app.symbols.SymbolInfo;

import ya.k_2;

@cb.e_2(
        c = "com.quavetix.abc.learning.fragments.blackboard.BlackboardViewModel$loadGraphics$2",
        f = "BlackboardViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class LoadGraphicsAction extends cb.h_2 implements p_2 {
    public final BlackboardViewModel viewModel;
    public final Resources resources;

    public LoadGraphicsAction(BlackboardViewModel viewModel, Resources resources, ab.d_2<? super LoadGraphicsAction> continuation) {
        super(2, (ab.d_2) continuation);
        this.viewModel = viewModel;
        this.resources = resources;
    }

    @Override
    public final ab.d_2<k_2> create(Object value, ab.d_2<?> completion) {
        // Builds a fresh instance for each run; value is ignored.
        return (ab.d_2) new LoadGraphicsAction(this.viewModel, this.resources, (ab.d_2) completion);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        ab.d_2 completion = (ab.d_2) continuation;
        // scope is unused; each call runs on a new instance.
        return new LoadGraphicsAction(this.viewModel, this.resources, completion).invokeSuspend(k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            zd1.r(result);
            // The list follows getSymbols() order, so index i holds the image of symbol i.
            List destination = new ArrayList<>();
            Iterable symbolInfos = this.viewModel.symbolSet.getSymbols();
            Resources resources = this.resources;
            BlackboardViewModel viewModel = this.viewModel;
            for (SymbolInfo symbol : (Iterable<SymbolInfo>) symbolInfos) {
                AssetManager assets = resources.getAssets();
                Objects.requireNonNull(viewModel.symbolSet);
                // The path is images/eng/ plus imageName. A missing file makes open throw
                // IOException, which passes through rethrow.
                InputStream stream = assets.open(a0_2.p("images/eng/", symbol.imageName));
                a0_2.h(stream, "resources.assets.open(\"$…ath}${symbol.imageFile}\")");
                // createFromStream returns null when the data can't be decoded as an image.
                Drawable letterImage = Drawable.createFromStream(stream, null);
                a0_2.h(letterImage, "createFromStream(stream, null)");
                destination.add(letterImage);
            }
            return destination;
        } catch (Throwable thrown) {
            // Any failure ends the whole load; no partial list is returned.
            throw rethrow(thrown);
        }
    }

    // Passes the checked exceptions of AssetManager.open on unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
