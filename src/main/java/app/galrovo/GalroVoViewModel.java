/*
 * Holds the state of a card game screen: a TextToSpeech engine, the playable symbols, a current
 * index and the game view. createSymbolView builds one face-down card for a symbol, and
 * SetGameFieldContinuation calls it twice per chosen symbol. onInit switches the engine to English
 * once it is ready, and onCleared drops the view and shuts the engine down. textToSpeech must be
 * assigned before onInit or onCleared runs, or both throw.
 */
package app.galrovo;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.speech.tts.TextToSpeech;
import android.util.StateSet;
import android.view.View;
import android.widget.ImageView;

import alphabet.ActionClickListener;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.symbols.Symbol;

import com.quavetix.abc.learning.R;

import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class GalroVoViewModel extends ViewModel implements TextToSpeech.OnInitListener {

    public TextToSpeech textToSpeech;
    /**
     * Must be set before the field is built, because SetGameFieldContinuation throws if it is
     * still null.
     */
    public List<Symbol> symbols;

    public final MutableLiveData<Integer> currentIndex = new MutableLiveData<>(Integer.valueOf(0));

    public View gameView;

    public GalroVoViewModel() {
        super();
    }

    public static final ImageView createSymbolView(GalroVoViewModel viewModel, Context context, Symbol symbol) {
        ImageView view = new ImageView(context);
        // A 0 x 0 size in a ConstraintLayout means match-constraints, so the card's real size
        // comes from its constraints.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, 0);
        // The symbol is shown while selected, a question mark otherwise
        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable uses the first state that matches. The selected state must therefore
        // come before the wildcard, or the question mark would always show.
        drawable.addState(new int[]{android.R.attr.state_selected}, symbol.drawable);
        drawable.addState(StateSet.WILD_CARD, ContextCompat.getDrawable(context, R.drawable.question_mark));
        view.setImageDrawable(drawable);
        view.setLayoutParams(layoutParams);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.letter_padding);
        view.setPadding(padding, padding, padding, padding);
        view.setRotationY(180.0F);
        // Each card needs its own id, because the Flow helper refers to views only by id.
        view.setId(View.generateViewId());
        // Both cards of one symbol carry the same character tag.
        view.setTag(Character.valueOf(symbol.character));
        view.setBackground(ContextCompat.getDrawable(context, R.drawable.memorize_card_background));
        // Each card sends its clicks to a fresh ActionClickListener bound to this view model.
        view.setOnClickListener(new ActionClickListener(viewModel));
        return view;
    }

    @Override
    public void onCleared() {
        this.gameView = null;
        TextToSpeech textToSpeech = this.textToSpeech;
        if (textToSpeech == null) {
            // If textToSpeech was never assigned, this throws
            // UninitializedPropertyAccessException. The throw null after it is never reached and
            // only ends the branch for the compiler.
            Intrinsics.throwUninitializedPropertyAccessException("textToSpeech");
            throw null;
        }
        // stop interrupts any speech in progress, and shutdown then releases the engine's
        // resources.
        textToSpeech.stop();
        textToSpeech.shutdown();
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            TextToSpeech textToSpeech = this.textToSpeech;
            if (textToSpeech == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textToSpeech");
                throw null;
            }
            // The language is set only when the engine reports SUCCESS, so after a failed init the
            // engine keeps its default language.
            textToSpeech.setLanguage(Locale.ENGLISH);
        }
    }
}
