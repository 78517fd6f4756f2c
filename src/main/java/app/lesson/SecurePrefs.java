/*
 * Keeps app settings and per-game flags in an encrypted SharedPreferences file named "settings"
 * and mirrors them in static fields. init must run first. It makes sure an AES-256 GCM master key
 * exists in the Android Keystore. It then loads or creates two Tink keysets stored in the same
 * file, deterministic AES-SIV for entry names and AES-GCM for values, wraps them in
 * EncryptedSharedPreferences and reads the cached fields. markGamePlayed clears one game flag and
 * stamps today's date. resetGames sets every flag back to true once the day has moved past that
 * date. Both methods throw the uninitialized-property exception if init has not set preferences.
 */
package app.lesson;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.ProviderException;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.crypto.KeyGenerator;

import com.quavetix.abc.learning.helpers.GameType;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.DeterministicAead;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.aead.AeadConfig;
import com.google.crypto.tink.daead.AesSivKeyManager;
import com.google.crypto.tink.daead.DeterministicAeadWrapper;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;
import securestore.EncryptedSharedPreferences;
import securestore.KeyDefaults;
import securestore.MasterKey;

public final class SecurePrefs {

    /**
     * Each game flag defaults to true, becomes false when markGamePlayed handles its game, and
     * returns to true through resetGames.
     */
    public static boolean gameCatchPlayed;
    public static boolean gameMemorizePlayed;
    public static boolean gameWordsPlayed;
    public static boolean gameGuessPlayed;
    public static boolean gamePicturesPlayed;
    public static boolean activated;
    public static boolean picturesTutorialPassed;
    public static boolean alphabetTutorialPassed;
    public static int counter;
    public static boolean musicOn;
    public static float speedFactor;
    /**
     * Null until init succeeds; each access below checks it and throws the uninitialized-property
     * exception while it is still null.
     */
    public static SharedPreferences preferences;
    /**
     * Epoch day of the last recorded visit, loaded and updated by init.
     */
    public static long lastVisit;
    /**
     * Epoch day of the last markGamePlayed call; init compares it with today to decide on
     * resetGames.
     */
    public static long lastGameDate;


    // Opens the encrypted "settings" preferences and loads the cached values from them.
    public static void init(Context context) {

        // Any failure, including checked keystore and Tink exceptions, passes through rethrow
        // unchanged, so callers receive the original exception even though init declares none.
        try {
            context.getApplicationContext();
            MasterKey masterKey;
            // From API 23 the master key is an Android Keystore AES key built from a spec. On
            // older devices the MasterKey gets only the alias and a null spec.
            if (Build.VERSION.SDK_INT >= 23) {
                // Purpose 3 is PURPOSE_ENCRYPT | PURPOSE_DECRYPT (1 | 2), the value the purposes
                // check below expects.
                KeyGenParameterSpec spec = (new KeyGenParameterSpec.Builder("_androidx_security_master_key_", 3))
                        .setBlockModes(new String[]{"GCM"})
                        .setEncryptionPaddings(new String[]{"NoPadding"})
                        .setKeySize(256)
                        .build();
                Objects.requireNonNull(spec, "KeyGenParameterSpec was null after build() check");
                int keySize = KeyDefaults.keySize;
                // These checks validate the spec built just above, so with its current values they
                // pass. They reject any edit that changes the key size, block mode, purposes or
                // padding.
                if (spec.getKeySize() != 256) {
                    throw new IllegalArgumentException(new StringBuilder("invalid key size, want 256 bits got ")
                            .append(spec.getKeySize()).append(" bits").toString());
                }
                if (!Arrays.equals(spec.getBlockModes(), new String[]{"GCM"})) {
                    throw new IllegalArgumentException(new StringBuilder("invalid block mode, want GCM got ")
                            .append(Arrays.toString(spec.getBlockModes())).toString());
                }
                if (spec.getPurposes() != 3) {
                    throw new IllegalArgumentException(new StringBuilder("invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got ")
                            .append(spec.getPurposes()).toString());
                }
                if (!Arrays.equals(spec.getEncryptionPaddings(), new String[]{"NoPadding"})) {
                    throw new IllegalArgumentException(new StringBuilder("invalid padding mode, want NoPadding got ")
                            .append(Arrays.toString(spec.getEncryptionPaddings())).toString());
                }
                // The spec above does not require user authentication. This rejects only specs
                // that require it for every single use.
                if (spec.isUserAuthenticationRequired() && spec.getUserAuthenticationValidityDurationSeconds() < 1) {
                    throw new IllegalArgumentException("per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)");
                }
                String keystoreAlias = spec.getKeystoreAlias();
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                // The Android keystore needs no input stream, so it is loaded with null.
                keyStore.load(null);
                // A key is generated only when the alias is missing, so later launches reuse the
                // same key and can still decrypt the stored keysets.
                if (!keyStore.containsAlias(keystoreAlias)) {
                    try {
                        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                        keyGenerator.init(spec);
                        keyGenerator.generateKey();
                    } catch (ProviderException e) {
                        // ProviderException is unchecked; wrapping it gives key-generation
                        // failures the same checked type as other keystore errors.
                        throw new GeneralSecurityException(e.getMessage(), e);
                    }
                }
                String keystoreAlias1 = spec.getKeystoreAlias();
                masterKey = new MasterKey(keystoreAlias1, spec);
            } else {
                masterKey = new MasterKey("_androidx_security_master_key_", null);
            }

            EncryptedSharedPreferences.PrefKeyEncryptionScheme keyEncodingType =
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV;
            EncryptedSharedPreferences.PrefValueEncryptionScheme valueEncodingType =
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM;
            String masterKeyAlias = masterKey.keyAlias;
            // Tink must know the AES-SIV manager, the deterministic AEAD wrapper and the AEAD
            // config before the keyset handles below can produce primitives.
            AesSivKeyManager.register(true);
            DeterministicAeadWrapper.register();
            AeadConfig.register();
            Context appContext = context.getApplicationContext();
            AndroidKeysetManager.Builder nameKeyset = new AndroidKeysetManager.Builder();
            nameKeyset.withKeyTemplate(keyEncodingType.keyTemplate);
            // The keyset for entry names is itself stored, encrypted, in the same "settings" file
            // under this entry.
            nameKeyset.withSharedPref(appContext, "__androidx_security_crypto_encrypted_prefs_key_keyset__", "settings");
            String keyUri = "android-keystore://" + masterKeyAlias;
            // The prefix is prepended on the line above, so this check holds for any alias.
            if (!keyUri.startsWith("android-keystore://")) {
                throw new IllegalArgumentException("key URI must start with android-keystore://");
            }

            nameKeyset.withMasterKeyUri(keyUri);
            // build reads the keyset from the file, or creates and saves it on first run, and the
            // handle is then fetched under the manager's lock.
            AndroidKeysetManager keyTemplateData = nameKeyset.build();
            KeysetHandle keyTemplate1;
            synchronized (keyTemplateData) {
                keyTemplate1 = keyTemplateData.getKeysetHandle();
            }

            // Same setup for the value keyset, with the AES-256-GCM template and a separate entry
            // in the file.
            AndroidKeysetManager.Builder valKeyset = new AndroidKeysetManager.Builder();
            valKeyset.withKeyTemplate(valueEncodingType.keyTemplate);
            valKeyset.withSharedPref(appContext, "__androidx_security_crypto_encrypted_prefs_value_keyset__", "settings");
            String valKeyUri = "android-keystore://" + masterKeyAlias;
            if (!valKeyUri.startsWith("android-keystore://")) {
                throw new IllegalArgumentException("key URI must start with android-keystore://");
            }

            valKeyset.withMasterKeyUri(valKeyUri);
            AndroidKeysetManager valManager = valKeyset.build();
            KeysetHandle valueHandle;
            synchronized (valManager) {
                valueHandle = valManager.getKeysetHandle();
            }

            // Names use deterministic encryption so the same name always maps to the same stored
            // entry and lookups work. Values use randomized AEAD.
            DeterministicAead daead = keyTemplate1.getPrimitive(DeterministicAead.class);
            Aead aead = valueHandle.getPrimitive(Aead.class);
            // The plain backing file is opened in mode 0, private to the app.
            EncryptedSharedPreferences encPref = new EncryptedSharedPreferences("settings", masterKeyAlias, appContext.getSharedPreferences("settings", 0), aead, daead);


            preferences = encPref;
            activated = encPref.getBoolean("activation", false);

            // preferences was assigned just above, so these checks pass within init.
            SharedPreferences pref = preferences;
            if (pref == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                throw null;
            }
            lastVisit = pref.getLong("last_visit", 0L);
            pref = preferences;
            if (pref == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                throw null;
            }
            pref.getLong("time_trial_left", 0L);
            pref = preferences;
            if (pref == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                throw null;
            }
            pref.getBoolean("trial_end", false);
            pref = preferences;
            if (pref == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                throw null;
            }
            // Music defaults to on when the entry is missing.
            musicOn = pref.getBoolean("music", true);
            pref = preferences;
            if (pref == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                throw null;
            }
            picturesTutorialPassed = pref.getBoolean("pictures_game_tutorial_passed", false);
            pref = preferences;
            if (pref == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                throw null;
            }
            alphabetTutorialPassed = pref.getBoolean("alphabet_tutorial_passed", false);
            pref = preferences;
            if (pref == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                throw null;
            }
            // Missing game entries default to true, matching the static block.
            gameCatchPlayed = pref.getBoolean("game_catch_played", true);
            pref = preferences;
            if (pref == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                throw null;
            }
            gameMemorizePlayed = pref.getBoolean("game_memorize_played", true);
            pref = preferences;
            if (pref == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                throw null;
            }
            gameWordsPlayed = pref.getBoolean("game_words_played", true);
            pref = preferences;
            if (pref == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                throw null;
            }
            gameGuessPlayed = pref.getBoolean("game_guess_played", true);
            pref = preferences;
            if (pref == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                throw null;
            }
            gamePicturesPlayed = pref.getBoolean("game_pictures_played", true);
            pref = preferences;
            if (pref == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                throw null;
            }
            lastGameDate = pref.getLong("last_game_date", 0L);
            // Example: last game on day 19700 and today 19701 triggers a reset. A fresh install
            // has 0 stored, so its first init resets too.
            if (LocalDate.now().toEpochDay() > lastGameDate) {
                resetGames();
            }

            // A visit on a day other than the stored one, including first run with 0 stored,
            // overwrites time_trial_left and records today as last_visit in memory and on disk.
            if (lastVisit != LocalDate.now().toEpochDay()) {
                TimeUnit.MINUTES.toSeconds(20L);
                pref = preferences;
                if (pref == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                }
                pref.edit().putBoolean("time_trial_left", false).apply();
                lastVisit = LocalDate.now().toEpochDay();
                pref = preferences;
                if (pref == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                }
                pref.edit().putLong("last_visit", lastVisit).apply();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Only ordinals 0 to 4 map to a key. Any other ordinal throws NoWhenBranchMatchedException
     * before any field or entry changes. The mapping follows GameType's declaration order, so
     * reordering that enum changes which flag is cleared.
     */
    public static void markGamePlayed(GameType game) {
        String key;
        switch (game.ordinal()) {
            case 0 -> {
                key = "game_catch_played";
            }
            case 1 -> {
                key = "game_memorize_played";
            }
            case 2 -> {
                key = "game_words_played";
            }
            case 3 -> {
                key = "game_guess_played";
            }
            case 4 -> {
                key = "game_pictures_played";
            }
            default -> throw new NoWhenBranchMatchedException();
        }

        // No default is needed here because the switch above has already rejected other ordinals.
        switch (game.ordinal()) {
            case 0 -> {
                gameCatchPlayed = false;
            }
            case 1 -> {
                gameMemorizePlayed = false;
            }
            case 2 -> {
                gameWordsPlayed = false;
            }
            case 3 -> {
                gameGuessPlayed = false;
            }
            case 4 -> {
                gamePicturesPlayed = false;
            }
        }

        SharedPreferences pref = preferences;
        if (pref == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
            throw null;
        }
        // Stamping today makes the next init on a later day call resetGames. The stamp and the
        // flag go through two separate edits, each applied asynchronously.
        pref.edit().putLong("last_game_date", LocalDate.now().toEpochDay()).apply();
        pref = preferences;
        if (pref == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
            throw null;
        }
        pref.edit().putBoolean(key, false).apply();
    }

    /**
     * Sets all five flags true in memory and writes them in one editor. init calls this only after
     * assigning preferences.
     */
    public static void resetGames() {
        gameCatchPlayed = true;
        gameMemorizePlayed = true;
        gameWordsPlayed = true;
        gameGuessPlayed = true;
        gamePicturesPlayed = true;
        SharedPreferences pref = preferences;
        if (pref == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
            throw null;
        }
        SharedPreferences.Editor editor;
        (editor = pref.edit()).putBoolean("game_catch_played", true);
        editor.putBoolean("game_memorize_played", true);
        editor.putBoolean("game_words_played", true);
        editor.putBoolean("game_guess_played", true);
        editor.putBoolean("game_pictures_played", true).apply();
    }



    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable label) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged. The
        // RuntimeException return type lets callers write throw rethrow(e) even though it never
        // returns.
        throw (T)label;
    }




    static {
        // These defaults hold before init; init later overwrites all of them except speedFactor
        // from storage.
        musicOn = true;
        gameCatchPlayed = true;
        gameMemorizePlayed = true;
        gameWordsPlayed = true;
        gameGuessPlayed = true;
        gamePicturesPlayed = true;
        speedFactor = 1.0F;
    }


}
