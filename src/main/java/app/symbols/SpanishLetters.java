/*
 * Builds the Spanish letters by copying the English a to z list and inserting ñ, which gives 27
 * entries. It reuses the English image folder and has its own sound folder.
 */
package app.symbols;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SpanishLetters extends SymbolSet {
    @Override
    public List<SymbolInfo> getSymbols() {
        List<SymbolInfo> list = new ArrayList<>();
        List<SymbolInfo> symbols = new EnglishLetters().getSymbols();
        list.addAll(symbols);
        // The Spanish alphabet places 'ñ' right after 'n'.
        list.add(14, new SymbolInfo('ñ'));
        return CollectionsKt.toList(list);
    }

    @Override
    public String getImageFolder() {
        return "images/eng/";
    }

    @Override
    public String getSoundFolder() {
        return "sounds/letters/esp/";
    }
}
