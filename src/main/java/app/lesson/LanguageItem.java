/*
 * Holds one language's flag drawable and display label; the language argument is only
 * null-checked, never stored.
 */
package app.lesson;

import com.quavetix.abc.learning.helpers.Language;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageItem {
    public final int flagResId;
    public final String label;

     public LanguageItem(Language language, int flagResId, String label) {
        Intrinsics.checkNotNullParameter(language, "language");
        this.flagResId = flagResId;
        this.label = label;
     }


}
