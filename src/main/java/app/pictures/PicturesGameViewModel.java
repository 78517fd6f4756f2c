/*
 * View model for the pictures game that owns its audio: a SoundPool for effects and a TextToSpeech
 * engine for words, both released in onCleared. It holds the ordered list of pictures, the index
 * of the current one, and LiveData for the current picture and for progress. showNextPicture reads
 * the entry at currentIndex + 1, records its word as currentWord, speaks it and publishes it.
 */
package app.pictures;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.speech.tts.TextToSpeech;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.symbols.EnglishLetters;
import app.symbols.Symbol;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class PicturesGameViewModel extends ViewModel implements TextToSpeech.OnInitListener {

    public List<Symbol> symbols;

    public final SoundPool soundPool;

    public final TextToSpeech textToSpeech;

    public final EnglishLetters wordBank = new EnglishLetters();

    public String currentWord = "";

    public final List<PictureInfo> pictures = new ArrayList();

    public final MutableLiveData<PictureInfo> currentPicture = new MutableLiveData<>();

    /**
     * Starts at -1 so that the first showNextPicture reads index 0; reading past the end of
     * pictures throws IndexOutOfBoundsException.
     */
    public int currentIndex = -1;

    public final MutableLiveData<Integer> progress = new MutableLiveData<>();

    public static final void showNextPicture(PicturesGameViewModel obj) {

        PictureInfo pictureInfo = obj.pictures.get(obj.currentIndex + 1);

        String word = pictureInfo.word;

        obj.currentWord = word;

        obj.textToSpeech.speak(word, 0, null, "");

        // LiveData.setValue must be called on the main thread.
        obj.currentPicture.setValue(pictureInfo);
    }

    public PicturesGameViewModel(Context context) {

        Intrinsics.checkNotNullParameter(context, "context");

        // In AudioAttributes, content type 4 is CONTENT_TYPE_SONIFICATION and usage 14 is
        // USAGE_GAME.
        AudioAttributes build = new AudioAttributes.Builder()
                .setContentType(4)
                .setUsage(14)
                .build();

        this.soundPool = new SoundPool.Builder()
                .setAudioAttributes(build)
                .setMaxStreams(5)
                .build();

        this.textToSpeech = new TextToSpeech(context, this);
    }

    @Override
    public void onCleared() {
        // Speech is stopped before the engine is shut down, and the pool is released last; after
        // this, neither may be used again.
        this.textToSpeech.stop();
        this.textToSpeech.shutdown();
        this.soundPool.release();
    }

    @Override
    public void onInit(int status) {

        // Status 0 is TextToSpeech.SUCCESS; on any other status the language is left unset and
        // nothing is reported.
        if (status == 0) {
            this.textToSpeech.setLanguage(Locale.ENGLISH);
        }
    }
}
