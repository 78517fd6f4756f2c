/*
 * Supplies the 33 lowercase Cyrillic letters from а to я in alphabetical order, with ё placed
 * after е, as SymbolInfo entries. Russian image and sound folders are returned alongside.
 */
package app.symbols;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class RussianLetters extends SymbolSet {
    @Override
    public List<SymbolInfo> getSymbols() {
        // Each SymbolInfo names its files after the Cyrillic character itself, so file names are
        // non-ASCII, such as "ж.png" and "ж.mp3".
        return CollectionsKt.listOf(
                new SymbolInfo('а'),
                new SymbolInfo('б'),
                new SymbolInfo('в'),
                new SymbolInfo('г'),
                new SymbolInfo('д'),
                new SymbolInfo('е'),
                new SymbolInfo('ё'),
                new SymbolInfo('ж'),
                new SymbolInfo('з'),
                new SymbolInfo('и'),
                new SymbolInfo('й'),
                new SymbolInfo('к'),
                new SymbolInfo('л'),
                new SymbolInfo('м'),
                new SymbolInfo('н'),
                new SymbolInfo('о'),
                new SymbolInfo('п'),
                new SymbolInfo('р'),
                new SymbolInfo('с'),
                new SymbolInfo('т'),
                new SymbolInfo('у'),
                new SymbolInfo('ф'),
                new SymbolInfo('х'),
                new SymbolInfo('ц'),
                new SymbolInfo('ч'),
                new SymbolInfo('ш'),
                new SymbolInfo('щ'),
                new SymbolInfo('ъ'),
                new SymbolInfo('ы'),
                new SymbolInfo('ь'),
                new SymbolInfo('э'),
                new SymbolInfo('ю'),
                new SymbolInfo('я')
        );
    }

    @Override
    public String getImageFolder() {
        // Images for this set are looked up in their own folder, apart from the English one.
        return "images/rus/";
    }

    @Override
    public String getSoundFolder() {
        // Sounds live under the shared letters path, next to the English and Spanish folders.
        return "sounds/letters/rus/";
    }
}
