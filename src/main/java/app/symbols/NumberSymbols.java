/*
 * Supplies the digits 1 to 9 followed by 0 as SymbolInfo entries. The image folder is the same for
 * all languages, while the sound folder depends on the Language given to the constructor. The
 * constructor maps each supported language to a three-letter code and stores it with a trailing
 * slash.
 */
package app.symbols;

import com.quavetix.abc.learning.helpers.Language;

import java.util.List;

import androidx.annotation.NonNull;

import kotlin.collections.CollectionsKt;

import kotlin.NoWhenBranchMatchedException;

public final class NumberSymbols extends SymbolSet {
    /**
     * Folder suffix such as "deu/", appended to the sounds path by getSoundFolder.
     */
    public final String languageFolder;

    public NumberSymbols(@NonNull Language language) {
        String languageCode;
        switch (language) {
            case ENGLISH:
                languageCode = "eng";
                break;
            case SPANISH:
                languageCode = "esp";
                break;
            case FRENCH:
                languageCode = "fra";
                break;
            case GERMAN:
                languageCode = "deu";
                break;
            case PORTUGUESE:
                languageCode = "por";
                break;
            case ITALIAN:
                languageCode = "ita";
                break;
            case RUSSIAN:
                languageCode = "rus";
                break;
            case JAPANESE:
                languageCode = "jap";
                break;
            case CHINESE:
                languageCode = "chi";
                break;
            default:
                // A Language value with no case here throws, so a new constant needs its own code
                // before a NumberSymbols can be built for it.
                throw new NoWhenBranchMatchedException();
        }

        // For GERMAN this gives "deu/", so getSoundFolder returns "sounds/numbers/deu/".
        this.languageFolder = languageCode + "/";
    }

    @Override
    public List<SymbolInfo> getSymbols() {
        // '0' comes after '9', so it sits at index 9 and '1' sits at index 0.
        return CollectionsKt.listOf(
                new SymbolInfo('1'),
                new SymbolInfo('2'),
                new SymbolInfo('3'),
                new SymbolInfo('4'),
                new SymbolInfo('5'),
                new SymbolInfo('6'),
                new SymbolInfo('7'),
                new SymbolInfo('8'),
                new SymbolInfo('9'),
                new SymbolInfo('0')
        );
    }

    @Override
    public String getImageFolder() {
        return "images/numbers/";
    }

    @Override
    public String getSoundFolder() {
        // The only folder that differs by language; images are shared.
        return "sounds/numbers/" + languageFolder;
    }
}
