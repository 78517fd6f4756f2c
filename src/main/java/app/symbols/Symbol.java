/*
 * Pairs a character with its drawable and an optional sound resource id. equals compares all three
 * fields, and hashCode combines them with multiplier 31, counting a null sound as 0. toString
 * lists all three.
 */
package app.symbols;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class Symbol {
    public final char character;

    @NonNull
    public final Drawable drawable;

    @Nullable
    public final Integer sound;

    public Symbol(char character, @NonNull Drawable drawable, @Nullable Integer sound) {
        this.character = character;
        this.drawable = drawable;
        this.sound = sound;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Symbol)) {
            return false;
        } else {
            Symbol symbol = (Symbol) other;
            if (this.character != symbol.character) {
                return false;
            } else if (!Intrinsics.areEqual(this.drawable, symbol.drawable)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.sound, symbol.sound);
            }
        }
    }

    @Override
    public int hashCode() {
        // For 'a' (97) with drawable hash h this starts at 97*31 + h. The next step multiplies by
        // 31 and adds the sound's hash, or 0 when sound is null.
        int result = this.character * 31 + this.drawable.hashCode();
        Integer sndResId = this.sound;
        result = result * 31 + (sndResId == null ? 0 : sndResId.hashCode());
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "Symbol(char=" + this.character + ", drawable=" + this.drawable + ", sound=" + this.sound + ")";
    }
}
