/*
 * Describes one symbol by its character and builds its image and sound file names from it.
 * Equality and hash use only the character, since both names follow from it.
 */
package app.symbols;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SymbolInfo {
    public final char character;

    @NonNull
    public final String imageName;

    @NonNull
    public final String soundName;

    public SymbolInfo(char character) {
        this.character = character;
        // A char followed by a String concatenates the character, so 'b' gives "b.png" and
        // "b.mp3", not its numeric code.
        this.imageName = character + ".png";
        this.soundName = character + ".mp3";
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SymbolInfo)) {
            return false;
        } else {
            SymbolInfo symbolInfo = (SymbolInfo) other;
            return this.character == symbolInfo.character;
        }
    }

    @Override
    public int hashCode() {
        // The char code is the hash, for example 97 for 'a'.
        return (int) this.character;
    }

    @NonNull
    @Override
    public String toString() {
        return "SymbolInfo(char=" + this.character + ")";
    }
}
