/*
 * Value object for one picture round: the word, its image and a list of (character, drawable)
 * letter pairs. Equality, hash and text form are built from all three fields.
 */
package app.pictures;

import android.graphics.drawable.Drawable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

public final class PictureInfo {

    public final String word;

    public final Drawable image;

    public final List<Pair<Character, Drawable>> letters;

    public PictureInfo(String word, Drawable image, List<? extends Pair<Character, ? extends Drawable>> letters) {

        this.word = word;
        this.image = image;
        // The list is stored as given, not copied, so later changes by the caller show up here and
        // in hashCode.
        this.letters = (List<Pair<Character, Drawable>>) letters;
    }

    public String toString() {

        return "PictureInfo(word=" + this.word + ", image=" + this.image + ", letters=" + this.letters + ')';
    }

    public int hashCode() {

        // Combines the fields with the usual 31 multiplier: (word * 31 + image) * 31 + letters; a
        // null field would throw here, while equals accepts nulls through areEqual.
        return (((this.word.hashCode() * 31) + this.image.hashCode()) * 31) + this.letters.hashCode();
    }

    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (!(obj instanceof PictureInfo)) {
            return false;
        }

        PictureInfo pictureInfo = (PictureInfo) obj;

        if (!Intrinsics.areEqual(this.word, pictureInfo.word)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.image, pictureInfo.image)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.letters, pictureInfo.letters)) {
            return false;
        }

        return true;
    }
}
