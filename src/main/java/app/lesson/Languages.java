/*
 * Builds a fixed list of nine language entries once, at class load, each pairing a language
 * constant with a flag drawable and a display label.
 */
package app.lesson;

import com.quavetix.abc.learning.R;
import com.quavetix.abc.learning.helpers.Language;

import java.util.ArrayList;
import java.util.List;

public final class Languages {

    /**
     * Stays null; the list is reached through the static field.
     */
    public static final Languages INSTANCE = null;
    /**
     * The list is mutable and shared, and its order is the insertion order in the static block
     * below.
     */
    public static final List<LanguageItem> languages = new ArrayList<>();

    static {
        languages.add(new LanguageItem(Language.ENGLISH, R.drawable.united_kingdom, "English"));
        languages.add(new LanguageItem(Language.RUSSIAN, R.drawable.russia, "Русский язык"));
        languages.add(new LanguageItem(Language.SPANISH, R.drawable.spain, "Spanish"));
        languages.add(new LanguageItem(Language.FRENCH, R.drawable.france, "French"));
        languages.add(new LanguageItem(Language.PORTUGUESE, R.drawable.portugal, "Portuguese"));
        languages.add(new LanguageItem(Language.CHINESE, R.drawable.china, "Chinese"));
        languages.add(new LanguageItem(Language.JAPANESE, R.drawable.japan, "Japanese"));
        languages.add(new LanguageItem(Language.GERMAN, R.drawable.germany, "German"));
        languages.add(new LanguageItem(Language.ITALIAN, R.drawable.italy, "Italian"));
    }


}
