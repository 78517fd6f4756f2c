package app.choose;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ab.d_2;

import cb.h_2;

import com.quavetix.abc.learning.helpers.Language;
import com.quavetix.abc.learning.helpers.SymbolsSet;

import e.q_2;

import hb.p_2;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import m4.a0_2;

import app.ads.r2_2;
import app.ads.zd1;

import rb.l0_2;
import rb.w0_2;

import app.symbols.EnglishLetters;
import app.symbols.NumberSymbols;
import app.symbols.RussianLetters;
import app.symbols.Symbol;
import app.symbols.SymbolInfo;

import za.j_2;
import za.k_2;

public final class ChooseViewModel extends ViewModel {
    public final MutableLiveData<Symbol> selectedSymbol = new MutableLiveData<>();
    public final List<Symbol> symbolsEnglish = new ArrayList();
    public final List<Symbol> symbolsRussian = new ArrayList();
    public final List<Symbol> symbolsSpanish = new ArrayList();
    public final List<Symbol> symbolsNumbers = new ArrayList();
    /**
     * Points at one of the four lists, not at a copy. Later additions to that list show up here
     * too.
     */
    public List<Symbol> currentSymbols = k_2.q;
    public SymbolsSet symbolSet = SymbolsSet.ENGLISH;

    public ChooseViewModel(android.content.res.Resources resources) {
        a0_2.i(resources, "resources");
        // Loading starts when the model is built. Until it ends, the four lists are empty and
        // currentSymbols keeps its initial value.
        w0_2.a(q_2.g(this), l0_2.c, null, new LoadSymbolsTask(resources, null), 2, null);
    }

    // Coroutine that loads the images of every symbol set from the assets
    private final class LoadSymbolsTask extends h_2 implements p_2 {
        private final Resources resources;

        LoadSymbolsTask(Resources resources, d_2<? super LoadSymbolsTask> completion) {
            super(2, (d_2) completion);
            this.resources = resources;
        }

        @Override
        public Object invoke(Object scope, Object completion) {
            // Runs the body on a fresh task right away and returns unit, not a suspension marker.
            LoadSymbolsTask task = new LoadSymbolsTask(resources, (d_2) completion);
            ya.k_2 unit = ya.k_2.a;
            task.invokeSuspend(unit);
            return unit;
        }

        @Override
        public final Object invokeSuspend(Object result) {
            try {
                zd1.r(result);
                Iterable englishInfos = new EnglishLetters().getSymbols();
                for (SymbolInfo info : (Iterable<SymbolInfo>) englishInfos) {
                    // Each entry opens its own asset stream. A missing file throws and stops the
                    // whole load, leaving the earlier sets filled and the later ones empty.
                    InputStream stream = resources.getAssets().open(a0_2.p("images/eng/", info.imageFile));
                    a0_2.h(stream, "resources.assets.open(\"$\u2026ath}${symbol.imageFile}\")");
                    char character = info.character;
                    Drawable drawable = Drawable.createFromStream(stream, null);
                    a0_2.h(drawable, "createFromStream(stream, null)");
                    symbolsEnglish.add(new Symbol(character, drawable, null));
                }
                // The Spanish alphabet is the English one with \u00f1 inserted after n
                List spanishList = new ArrayList<>();
                spanishList.addAll(new EnglishLetters().getSymbols());
                // Index 14 follows fourteen entries. With a at 0, n sits at 13, so ñ takes 14 and
                // o moves to 15.
                spanishList.add(14, new SymbolInfo('\u00f1'));
                Iterable spanishInfos = j_2.g0(spanishList);
                for (SymbolInfo info : (Iterable<SymbolInfo>) spanishInfos) {
                    // Spanish images, including the added letter, are read from images/eng/, so
                    // that folder must hold every Spanish image file.
                    InputStream stream = resources.getAssets().open(a0_2.p("images/eng/", info.imageFile));
                    a0_2.h(stream, "resources.assets.open(\"$\u2026ath}${symbol.imageFile}\")");
                    char character = info.character;
                    Drawable drawable = Drawable.createFromStream(stream, null);
                    a0_2.h(drawable, "createFromStream(stream, null)");
                    symbolsSpanish.add(new Symbol(character, drawable, null));
                }
                Iterable russianInfos = new RussianLetters().getSymbols();
                for (SymbolInfo info : (Iterable<SymbolInfo>) russianInfos) {
                    InputStream stream = resources.getAssets().open(a0_2.p("images/rus/", info.imageFile));
                    a0_2.h(stream, "resources.assets.open(\"$\u2026ath}${symbol.imageFile}\")");
                    char character = info.character;
                    Drawable drawable = Drawable.createFromStream(stream, null);
                    a0_2.h(drawable, "createFromStream(stream, null)");
                    symbolsRussian.add(new Symbol(character, drawable, null));
                }
                Language language = Language.ENGLISH;
                Iterable numberInfos = new NumberSymbols(language).getSymbols();
                for (SymbolInfo info : (Iterable<SymbolInfo>) numberInfos) {
                    AssetManager assets = resources.getAssets();
                    new NumberSymbols(Language.ENGLISH);
                    // Digits come from images/numbers/ whatever the set language is.
                    InputStream stream = assets.open(a0_2.p("images/numbers/", info.imageFile));
                    a0_2.h(stream, "resources.assets.open(\"$\u2026ath}${symbol.imageFile}\")");
                    char character = info.character;
                    Drawable drawable = Drawable.createFromStream(stream, null);
                    a0_2.h(drawable, "createFromStream(stream, null)");
                    symbolsNumbers.add(new Symbol(character, drawable, null));
                }
                // Once loading ends, English is always shown, regardless of symbolSet at that
                // moment.
                List<Symbol> symbols = currentSymbols = symbolsEnglish;
                selectedSymbol.k(j_2.P(symbols));
                return ya.k_2.a;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        @Override
        public final d_2<ya.k_2> create(Object value, d_2<?> completion) {
            return (d_2<ya.k_2>) (d_2) new LoadSymbolsTask(resources, (d_2) completion);
        }

        // Rethrows checked exceptions without declaring them
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Switches the shown set. The selection is reset from the new list, never kept from the old
     * one.
     */
    public final void setSymbolSet(SymbolsSet set) {
        a0_2.i(set, "set");
        List<Symbol> symbols;
        switch (set) {
            case ENGLISH:
                symbols = this.symbolsEnglish;
                break;
            case SPANISH:
                symbols = this.symbolsSpanish;
                break;
            case RUSSIAN:
                symbols = this.symbolsRussian;
                break;
            case NUMBERS:
                symbols = this.symbolsNumbers;
                break;
            default:
                // Only reachable for a constant not listed above.
                throw new r2_2(3, null);
        }
        // currentSymbols and symbolSet are set before selectedSymbol is published, so observers of
        // the selection already see the new set.
        this.currentSymbols = symbols;
        this.symbolSet = set;
        this.selectedSymbol.j(j_2.P(symbols));
    }
}
