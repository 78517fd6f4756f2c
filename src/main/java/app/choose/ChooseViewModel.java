/*
 * Holds the choose screen's symbol lists and the current selection. The constructor starts a
 * coroutine on the IO dispatcher in viewModelScope. It decodes one Drawable per symbol from the
 * assets into the English, Spanish, Russian and number lists, then sets currentSymbols and posts
 * the first symbol. setSymbolSet swaps currentSymbols and symbolSet and sets selectedSymbol right
 * away. Until loading ends, currentSymbols is empty and selectedSymbol has no value.
 */
package app.choose;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.quavetix.abc.learning.helpers.Language;
import com.quavetix.abc.learning.helpers.SymbolsSet;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.functions.Function2;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.symbols.EnglishLetters;
import app.symbols.NumberSymbols;
import app.symbols.RussianLetters;
import app.symbols.Symbol;
import app.symbols.SymbolInfo;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class ChooseViewModel extends ViewModel {
    /**
     * Written with postValue by the loader thread and with setValue by setSymbolSet.
     */
    public final MutableLiveData<Symbol> selectedSymbol = new MutableLiveData<>();
    public final List<Symbol> symbolsEnglish = new ArrayList();
    public final List<Symbol> symbolsRussian = new ArrayList();
    public final List<Symbol> symbolsSpanish = new ArrayList();
    public final List<Symbol> symbolsNumbers = new ArrayList();
    /**
     * Starts empty, so stepping or taking the first symbol before loading ends throws.
     */
    public List<Symbol> currentSymbols = CollectionsKt.emptyList();
    /**
     * The loader tests this at its end to decide whether to point currentSymbols at the English
     * list.
     */
    public SymbolsSet symbolSet = SymbolsSet.ENGLISH;

    public ChooseViewModel(android.content.res.Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        // Runs without waiting for the result. The job is cancelled with viewModelScope when the
        // view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadSymbolsTask(resources, null));
    }

    // Coroutine that loads the images of every symbol set from the assets
    private final class LoadSymbolsTask extends SuspendLambda implements Function2<Object, Object, Object> {
        private final Resources resources;

        LoadSymbolsTask(Resources resources, Continuation<? super LoadSymbolsTask> completion) {
            // Arity 2 matches Function2, the scope and continuation the builder passes.
            super(2, (Continuation) completion);
            this.resources = resources;
        }

        @Override
        public Object invoke(Object scope, Object completion) {
            // Builds a fresh task for the given continuation and runs its body directly, returning
            // Unit.
            LoadSymbolsTask task = new LoadSymbolsTask(resources, (Continuation) completion);
            Unit unit = Unit.INSTANCE;
            task.invokeSuspend(unit);
            return unit;
        }

        @Override
        public final Object invokeSuspend(Object result) {
            try {
                // Rethrows if the coroutine was resumed with a failure.
                ResultKt.throwOnFailure(result);
                Iterable englishInfos = new EnglishLetters().getSymbols();
                for (SymbolInfo info : (Iterable<SymbolInfo>) englishInfos) {
                    // The path is the folder prefix plus the entry's imageName.
                    InputStream stream = resources.getAssets().open(Intrinsics.stringPlus("images/eng/", info.imageName));
                    Intrinsics.checkNotNullExpressionValue(stream, "resources.assets.open(\"$\u2026ath}${symbol.imageFile}\")");
                    char character = info.character;
                    Drawable drawable = Drawable.createFromStream(stream, null);
                    // The stream is closed only after decoding. An IOException from open escapes
                    // through the catch and stops the whole load, leaving later lists partly
                    // filled.
                    stream.close();
                    // Throws if the image data could not be decoded into a Drawable.
                    Intrinsics.checkNotNullExpressionValue(drawable, "createFromStream(stream, null)");
                    symbolsEnglish.add(new Symbol(character, drawable, null));
                }
                // The Spanish alphabet is the English one with \u00f1 inserted after n
                List spanishList = new ArrayList<>();
                spanishList.addAll(new EnglishLetters().getSymbols());
                // Entries from index 14 on shift up one place. The English list needs at least 14
                // entries, or add throws IndexOutOfBoundsException.
                spanishList.add(14, new SymbolInfo('\u00f1'));
                Iterable spanishInfos = CollectionsKt.toList(spanishList);
                for (SymbolInfo info : (Iterable<SymbolInfo>) spanishInfos) {
                    // Spanish images are read from the English folder, so the image named for ñ
                    // must be there too.
                    InputStream stream = resources.getAssets().open(Intrinsics.stringPlus("images/eng/", info.imageName));
                    Intrinsics.checkNotNullExpressionValue(stream, "resources.assets.open(\"$\u2026ath}${symbol.imageFile}\")");
                    char character = info.character;
                    Drawable drawable = Drawable.createFromStream(stream, null);
                    stream.close();
                    Intrinsics.checkNotNullExpressionValue(drawable, "createFromStream(stream, null)");
                    symbolsSpanish.add(new Symbol(character, drawable, null));
                }
                Iterable russianInfos = new RussianLetters().getSymbols();
                for (SymbolInfo info : (Iterable<SymbolInfo>) russianInfos) {
                    // Russian entries read from their own folder.
                    InputStream stream = resources.getAssets().open(Intrinsics.stringPlus("images/rus/", info.imageName));
                    Intrinsics.checkNotNullExpressionValue(stream, "resources.assets.open(\"$\u2026ath}${symbol.imageFile}\")");
                    char character = info.character;
                    Drawable drawable = Drawable.createFromStream(stream, null);
                    stream.close();
                    Intrinsics.checkNotNullExpressionValue(drawable, "createFromStream(stream, null)");
                    symbolsRussian.add(new Symbol(character, drawable, null));
                }
                Language language = Language.ENGLISH;
                Iterable numberInfos = new NumberSymbols(language).getSymbols();
                for (SymbolInfo info : (Iterable<SymbolInfo>) numberInfos) {
                    AssetManager assets = resources.getAssets();
                    new NumberSymbols(Language.ENGLISH);
                    // Number images come from their own folder.
                    InputStream stream = assets.open(Intrinsics.stringPlus("images/numbers/", info.imageName));
                    Intrinsics.checkNotNullExpressionValue(stream, "resources.assets.open(\"$\u2026ath}${symbol.imageFile}\")");
                    char character = info.character;
                    Drawable drawable = Drawable.createFromStream(stream, null);
                    stream.close();
                    Intrinsics.checkNotNullExpressionValue(drawable, "createFromStream(stream, null)");
                    symbolsNumbers.add(new Symbol(character, drawable, null));
                }
                // Once loading ends, English is shown unless setSymbolSet already pointed
                // currentSymbols at another set, which is then kept.
                List<Symbol> symbols = currentSymbols = symbolSet == SymbolsSet.ENGLISH ? symbolsEnglish : currentSymbols;
                // postValue is used because this runs on an IO thread. first throws
                // NoSuchElementException if the chosen list is empty.
                selectedSymbol.postValue(CollectionsKt.first(symbols));
                return Unit.INSTANCE;
            } catch (Throwable thrown) {
                // Any failure is rethrown unchanged, including checked exceptions, and so ends the
                // coroutine.
                throw rethrow(thrown);
            }
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            // Each call gives a new task bound to the supplied continuation, which the coroutine
            // machinery needs before it starts the body.
            return (Continuation<Unit>) (Continuation) new LoadSymbolsTask(resources, (Continuation) completion);
        }

        // Rethrows checked exceptions without declaring them
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is erased, so the original throwable is thrown as is.
            throw (T) thrown;
        }
    }

    /**
     * setValue requires the main thread, so this must be called from the UI.
     */
    public final void setSymbolSet(SymbolsSet set) {
        Intrinsics.checkNotNullParameter(set, "set");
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
                // Reached only by a SymbolsSet constant not listed above.
                throw new NoWhenBranchMatchedException();
        }
        this.currentSymbols = symbols;
        this.symbolSet = set;
        // Called before the loader fills the chosen list, first throws NoSuchElementException. For
        // a set other than English, the loader later keeps currentSymbols as set here.
        this.selectedSymbol.setValue(CollectionsKt.first(symbols));
    }
}
