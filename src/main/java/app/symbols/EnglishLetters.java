/*
 * Supplies the 26 lowercase Latin letters a to z in alphabetical order, each wrapped in a
 * SymbolInfo. The image and sound file names of each entry come from its character. Two methods
 * return the folders that hold those files.
 */
package app.symbols;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EnglishLetters extends SymbolSet {
    @Override
    public List<SymbolInfo> getSymbols() {
        // A new list is built on every call. SpanishLetters copies this order and counts on 'n'
        // being at index 13 when it inserts at 14.
        return CollectionsKt.listOf(
                new SymbolInfo('a'),
                new SymbolInfo('b'),
                new SymbolInfo('c'),
                new SymbolInfo('d'),
                new SymbolInfo('e'),
                new SymbolInfo('f'),
                new SymbolInfo('g'),
                new SymbolInfo('h'),
                new SymbolInfo('i'),
                new SymbolInfo('j'),
                new SymbolInfo('k'),
                new SymbolInfo('l'),
                new SymbolInfo('m'),
                new SymbolInfo('n'),
                new SymbolInfo('o'),
                new SymbolInfo('p'),
                new SymbolInfo('q'),
                new SymbolInfo('r'),
                new SymbolInfo('s'),
                new SymbolInfo('t'),
                new SymbolInfo('u'),
                new SymbolInfo('v'),
                new SymbolInfo('w'),
                new SymbolInfo('x'),
                new SymbolInfo('y'),
                new SymbolInfo('z')
        );
    }

    @Override
    public String getImageFolder() {
        // SpanishLetters returns the same folder, so both sets share these letter images.
        return "images/eng/";
    }

    @Override
    public String getSoundFolder() {
        return "sounds/letters/eng/";
    }
}
