/*
 * Handles clicks with one class whose mode field picks the action. Mode 0 clears every copied
 * letter from the writing field and from the view model's lists. Any other mode turns the letters
 * on the board into text and speaks it. Both branches fetch the fragment's view model, so the
 * fragment must already provide one. Clearing also needs the fragment's bindingWrite to be set.
 */
package app.blackboard;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavetix.abc.learning.fragments.blackboard.BlackboardFragment;

import binding.BlackboardBinding;

import java.util.Iterator;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class BlackboardClickListener implements View.OnClickListener {
    public final int mode;
    public final BlackboardFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                {
                    // Removes every letter from the writing field
                    BlackboardFragment fragment = this.fragment;
                    int initialOffset = BlackboardFragment.INITIAL_OFFSET;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    BlackboardViewModel viewModel = fragment.getViewModel();
                    BlackboardBinding binding = fragment.bindingWrite;
                    // bindingWrite is assigned after construction; while it is null the Kotlin
                    // helper throws UninitializedPropertyAccessException, so clearing before the
                    // fragment has bound its layout fails here and the following throw is never
                    // reached.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bindingWrite");
                        throw null;
                    }
                    ViewGroup fieldWriting = (ConstraintLayout) binding.blackboard;
                    Intrinsics.checkNotNullExpressionValue(fieldWriting, "bindingWrite.fieldWriting");
                    Objects.requireNonNull(viewModel);
                    Iterator<View> iterator = viewModel.letterViews.iterator();
                    while (iterator.hasNext()) {
                        fieldWriting.removeView(iterator.next());
                    }
                    // The lists are emptied only after each tracked view has left the layout;
                    // emptying them first would leave the letters on screen with nothing referring
                    // to them.
                    viewModel.letterViews.clear();
                    viewModel.typedChars.clear();
                    return;
                }
            default:
                {
                    // Reads the written letters aloud
                    BlackboardFragment fragment = this.fragment;
                    int initialOffset = BlackboardFragment.INITIAL_OFFSET;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    BlackboardViewModel viewModel = fragment.getViewModel();
                    StringBuilder typedText = viewModel.typedText;
                    Intrinsics.checkNotNullParameter(typedText, "$this$clear");
                    // appendWordsRecursively only appends, so without this reset each tap would
                    // speak all earlier text again in front of the new text.
                    typedText.setLength(0);
                    viewModel.appendWordsRecursively(viewModel.letterViews);
                    StringBuilder text = viewModel.typedText;
                    System.out.println(text);
                    // An empty board leaves the builder empty and the fixed phrase is spoken
                    // instead. Queue mode 0 is TextToSpeech.QUEUE_FLUSH, so a new tap cuts off
                    // speech still playing.
                    CharSequence spokenText = viewModel.typedText.length() == 0 ? "empty field" : viewModel.typedText;
                    viewModel.tts.speak(spokenText, 0, null, "");
                    return;
                }
        }
    }

    public BlackboardClickListener(BlackboardFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

}
