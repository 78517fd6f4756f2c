/*
 * Keeps the blackboard's state: the letter copies placed on the board, the text built from them
 * and a text-to-speech engine. addLetterCopy copies a given letter image, stores the copy in
 * letterViews and publishes it through letterViewsLiveData for observers. appendWordsRecursively
 * later reads those copies back into typedText by their positions. The speech engine is created in
 * the constructor, gets English in onInit once it reports success, and is stopped and shut down
 * when the view model is cleared.
 */
package app.blackboard;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.quavetix.abc.learning.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import app.symbols.EnglishLetters;
import app.symbols.Symbol;

import kotlin.collections.CollectionsKt;

public final class BlackboardViewModel extends ViewModel implements TextToSpeech.OnInitListener {
    public int selectedIndex;
    public final EnglishLetters symbolSet;
    public List<Symbol> symbols;
    public final StringBuilder typedText;
    public final List<View> letterViews;
    public final List<Character> typedChars;
    public final TextToSpeech tts;
    public final MutableLiveData<View> letterViewsLiveData;

    /**
     * The copy takes the source view's drawable, tag and position. The tag is what
     * appendWordsRecursively writes as text, so a copy with the wrong tag reads as the wrong
     * letter.
     */
    public static final void addLetterCopy(BlackboardViewModel viewModel, ImageView view) {
        Objects.requireNonNull(viewModel);
        int letterHeight = (int) view.getResources().getDimension(R.dimen.eng_keyboard_letter_size);
        // Width -2 is LayoutParams.WRAP_CONTENT, and the height comes from the keyboard letter
        // dimension, so the width follows the image's aspect ratio through setAdjustViewBounds.
        LinearLayout.LayoutParams originalLayoutParams = new LinearLayout.LayoutParams(-2, letterHeight);
        ImageView newLetterView = new ImageView(view.getContext());
        newLetterView.setImageDrawable(view.getDrawable());
        newLetterView.setAdjustViewBounds(true);
        newLetterView.setId(View.generateViewId());
        newLetterView.setTag(view.getTag());
        newLetterView.setLayoutParams(originalLayoutParams);
        newLetterView.setX(view.getX());
        newLetterView.setY(view.getY());
        int padding = (int) view.getResources().getDimension(R.dimen.letter_padding);
        newLetterView.setPadding(padding, 0, padding, 0);
        newLetterView.setScaleX(1.5F);
        newLetterView.setScaleY(1.5F);
        viewModel.letterViews.add(newLetterView);
        // LiveData.setValue must be called on the main thread; observers receive only the newest
        // copy, while letterViews keeps all of them.
        viewModel.letterViewsLiveData.setValue(newLetterView);
    }

    // Reads the letters line by line: starts at the top-left letter, takes the letters on its line
    // sorted by x as one word and goes on with the letters left over.
    public final void appendWordsRecursively(List<? extends View> views) {
        if (!views.isEmpty()) {
            Iterator<? extends View> iterator = views.iterator();
            View firstItem;
            if (!iterator.hasNext()) {
                firstItem = null;
            } else {
                firstItem = iterator.next();
                if (iterator.hasNext()) {
                    // The start letter is the one with the smallest x + y. On a tie the earlier
                    // one stays, because only a strictly smaller sum replaces it. Example: (x 10,
                    // y 50) sums to 60 and (x 40, y 15) to 55, so the second is chosen.
                    float smallestSum = firstItem.getY() + firstItem.getX();
                    do {
                        View candidate = iterator.next();
                        float sum = candidate.getY() + candidate.getX();
                        if (Float.compare(smallestSum, sum) > 0) {
                            firstItem = candidate;
                            smallestSum = sum;
                        }
                    } while (iterator.hasNext());
                }
            }

            Intrinsics.checkNotNull(firstItem);
            Collection<View> sameLine = new ArrayList<>();
            Iterator<? extends View> lineIterator = views.iterator();
            while (lineIterator.hasNext()) {
                View candidate = lineIterator.next();
                // A letter joins the line when its Y lies strictly within half its own height
                // (integer division) above or below the start's Y. Example: with start Y 100 and
                // candidate height 60, Y 125 joins because 70 < 125 < 130, but Y 130 does not.
                if (candidate.getY() < firstItem.getY() + candidate.getHeight() / 2
                        && candidate.getY() > firstItem.getY() - candidate.getHeight() / 2) {
                    sameLine.add(candidate);
                }
            }

            Iterable sortedLine = CollectionsKt.sortedWith(sameLine, new ViewPositionComparator<>());
            StringBuilder typedText = this.typedText;
            StringBuilder word = new StringBuilder();
            for (View letter : (Iterable<View>) sortedLine) {
                word.append(letter.getTag());
            }
            // Each line ends in one space, so lines reading CAT and DOG give "CAT DOG " with a
            // trailing space.
            typedText.append(word.append(' '));

            List<View> remaining = new ArrayList<>();
            remaining.addAll(views);
            for (View letter : (Iterable<View>) sortedLine) {
                // List.remove matches by equals, which for views is identity, so only the letters
                // just read are dropped. The recursion, one level per line, then works on the
                // rest.
                remaining.remove(letter);
            }
            appendWordsRecursively(remaining);
        }
    }

    @Override
    public void onInit(int status) {
        // Status 0 is TextToSpeech.SUCCESS; English is set only in that case.
        if (status == 0) {
            this.tts.setLanguage(Locale.ENGLISH);
        }
    }

    @Override
    public void onCleared() {
        // Runs when the owner is gone for good; stopping ends any speech still playing, and
        // shutdown frees the engine, which cannot be used afterwards.
        this.tts.stop();
        this.tts.shutdown();
    }

    public BlackboardViewModel(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.symbolSet = new EnglishLetters();
        this.typedText = new StringBuilder();
        this.letterViews = new ArrayList<>();
        this.typedChars = new ArrayList<>();
        // Passing this as the listener makes the engine call onInit later, so the language is set
        // only once initialisation reports back.
        this.tts = new TextToSpeech(context, this);
        this.letterViewsLiveData = new MutableLiveData<>();
    }
}
