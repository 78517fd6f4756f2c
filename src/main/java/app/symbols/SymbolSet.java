/*
 * Abstract source of a symbol list, together with the folders that hold their images and sounds.
 */
package app.symbols;

import java.util.List;

import androidx.annotation.NonNull;

public abstract class SymbolSet {
    @NonNull
    public abstract String getImageFolder();

    @NonNull
    public abstract List<SymbolInfo> getSymbols();

    @NonNull
    public abstract String getSoundFolder();
}
