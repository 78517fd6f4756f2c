/*
 * Checks the SecurePrefs rules for free games by day, and that every symbol set has the expected
 * characters with readable image and sound assets. The first test runs one ordered story on one
 * preferences store: each game marked in turn, a restart on the same day, a stored date in the
 * future, then the day before. Each step calls SecurePrefs.init and compares the static flags with
 * the stored values. The second test builds a ModeSettings for each LearningSymbols and Language
 * pair, and checks the characters and asset folders of the set it returns.
 */
package com.quavetix.abc.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.AssetManager;
import app.lesson.SecurePrefs;
import app.symbols.SymbolInfo;
import app.symbols.SymbolSet;
import com.quavetix.abc.learning.helpers.GameType;
import com.quavetix.abc.learning.helpers.Language;
import com.quavetix.abc.learning.helpers.LearningSymbols;
import com.quavetix.abc.learning.model.LearningMode;
import java.io.InputStream;
import java.time.LocalDate;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import settings.ModeSettings;

/** The rules the lessons and the game menu rest on: the free games of a day, and the symbol sets. */
@RunWith(RobolectricTestRunner.class)
public class LessonRulesTest {
    /**
     * In GameType ordinal order and in the same order as flags(), since assertFree uses a game's
     * ordinal as an index into both.
     */
    private static final String[] KEYS = {
        "game_catch_played", "game_memorize_played", "game_words_played", "game_guess_played", "game_pictures_played"};

    /** The number sounds' folder of each language, in Language order. */
    private static final String[] NUMBER_FOLDERS = {"eng", "rus", "esp", "fra", "por", "chi", "jap", "deu", "ita"};

    /**
     * Each of these flags is true while its game is still free and false once it is played, as the
     * checks below show.
     */
    private static boolean[] flags() {
        return new boolean[] {SecurePrefs.gameCatchPlayed, SecurePrefs.gameMemorizePlayed,
            SecurePrefs.gameWordsPlayed, SecurePrefs.gameGuessPlayed, SecurePrefs.gamePicturesPlayed};
    }

    private static void assertFree(boolean... expected) {
        for (int i = 0; i < KEYS.length; i++) {
            assertEquals(KEYS[i], expected[i], flags()[i]);
            // The default is the opposite of the expected value, so a missing key fails instead of
            // passing.
            assertEquals(KEYS[i], expected[i], SecurePrefs.preferences.getBoolean(KEYS[i], !expected[i]));
        }
    }

    @Test
    public void aPlayedGameStaysUsedForTheDayAndADayChangeFreesEveryGame() {
        // The application has run SecurePrefs.init on a fresh install: every game is free.
        Context context = RuntimeEnvironment.getApplication();
        // Dates are stored as epoch days: a date of today + 1 is tomorrow, today - 1 yesterday.
        long today = LocalDate.now().toEpochDay();
        assertFree(true, true, true, true, true);
        for (GameType game : GameType.values()) {
            // Reset first, so only the game just marked is used.
            SecurePrefs.resetGames();
            SecurePrefs.markGamePlayed(game);
            boolean[] expected = {true, true, true, true, true};
            expected[game.ordinal()] = false;
            assertFree(expected);
        }
        assertEquals(today, SecurePrefs.preferences.getLong("last_game_date", 0));

        // The same day: a new start keeps the game used, reading the stored flags back.
        SecurePrefs.gamePicturesPlayed = true;
        SecurePrefs.init(context);
        assertFree(true, true, true, true, false);

        // The clock moved back a day: no reset.
        SecurePrefs.preferences.edit().putLong("last_game_date", today + 1).apply();
        SecurePrefs.init(context);
        assertFree(true, true, true, true, false);

        // The next day: every game is free again; a changed visit date is stored anew.
        SecurePrefs.preferences.edit().putLong("last_game_date", today - 1).putLong("last_visit", today - 3).apply();
        // Yesterday's date frees every game, and the old visit date, three days back, is replaced
        // by today.
        SecurePrefs.init(context);
        assertFree(true, true, true, true, true);
        assertEquals(today, SecurePrefs.lastVisit);
        assertEquals(today, SecurePrefs.preferences.getLong("last_visit", 0));
        // Stored encrypted: the plain file holds neither the names nor the values.
        assertFalse(context.getSharedPreferences("settings", Context.MODE_PRIVATE).contains("last_visit"));
    }

    @Test
    public void everyLessonModeHasItsSymbolSetWithImagesAndSoundsInItsFolders() throws Exception {
        AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
        // Every symbol type in every language; all checks in the loop apply to each pair.
        for (LearningSymbols type : LearningSymbols.values()) {
            for (Language language : Language.values()) {
                LearningMode mode = new LearningMode();
                mode.setSymbols(type);
                mode.setLanguage(language);
                SymbolSet set = new ModeSettings(mode).getSettings();
                List<SymbolInfo> symbols = set.getSymbols();
                String chars = "";
                for (SymbolInfo symbol : symbols) {
                    // The characters are joined in set order, so the order is checked as well as
                    // the contents.
                    chars += symbol.character;
                    try (InputStream image = assets.open(set.getImageFolder() + symbol.imageName);
                            InputStream sound = assets.open(set.getSoundFolder() + symbol.soundName)) {
                        // One byte read from each file shows both assets open and are not empty.
                        assertTrue(image.read() >= 0 && sound.read() >= 0);
                    }
                }
                String expected;
                if (type == LearningSymbols.NUMBERS) {
                    // Numbers run 1 to 9, then 0; the images come from one shared folder and the
                    // sounds from a per-language folder picked by Language ordinal.
                    expected = "1234567890";
                    assertEquals("images/numbers/", set.getImageFolder());
                    assertEquals("sounds/numbers/" + NUMBER_FOLDERS[language.ordinal()] + "/", set.getSoundFolder());
                } else if (language == Language.RUSSIAN) {
                    expected = "абвгдеёжзийклмнопрстуфхцчшщъыьэюя";
                } else if (language == Language.SPANISH) {
                    // 27 letters: ñ follows n, and the sounds come from their own folder.
                    expected = "abcdefghijklmnñopqrstuvwxyz";
                    assertEquals("sounds/letters/esp/", set.getSoundFolder());
                } else {
                    // Every other language, including those with non-Latin scripts, gets the 26
                    // Latin letters and the English sound folder.
                    expected = "abcdefghijklmnopqrstuvwxyz";
                    assertEquals("sounds/letters/eng/", set.getSoundFolder());
                }
                assertEquals(mode.toString(), expected, chars);
            }
        }
    }
}
