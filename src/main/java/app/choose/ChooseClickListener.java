/*
 * Handles the clicks of the choose screen with one listener class, where the int type given at
 * construction picks the behavior in onClick. Types 0 and 1 step the view model's selectedSymbol
 * backward or forward through currentSymbols and wrap at either end. Types 2, 3 and 4 enlarge the
 * clicked view, shrink the other two language buttons in the fragment's binding back to normal
 * size, and switch the view model to the English, Russian or Spanish set. Any other type navigates
 * on with the selected symbol's character and the current set. The fragment's bindingChoose must
 * be set before a type 2 to 4 click arrives.
 */
package app.choose;

import android.view.View;

import com.quavetix.abc.learning.fragments.games.lorrador.choose.ChooseFragment;
import com.quavetix.abc.learning.helpers.SymbolsSet;

import databinding.ChooseBinding;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import app.symbols.Symbol;



public final class ChooseClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 previous, 1 next, 2 to 4 a language, and every other value
     * falls to the default navigation branch.
     */
    public final int type;
    /**
     * Supplies both the view model and the bindingChoose used by the branches.
     */
    public final ChooseFragment fragment;

    public ChooseClickListener(ChooseFragment chooseFragment, int type) {
        this.type = type;
        this.fragment = chooseFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                ChooseFragment fragment = this.fragment;
                int defaultIndex = ChooseFragment.DEFAULT_INDEX;
                // Throws at once if the listener was built with a null fragment.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ChooseViewModel viewModel = fragment.getViewModel();
                // Previous symbol, wrapping around to the last one
                int indexOf = CollectionsKt.indexOf(viewModel.currentSymbols, viewModel.selectedSymbol.getValue()) - 1 >= 0 ? CollectionsKt.indexOf(viewModel.currentSymbols, viewModel.selectedSymbol.getValue()) - 1 : CollectionsKt.getLastIndex(viewModel.currentSymbols);
                // Example with four symbols: a selection at index 2 gives 1, and a selection at
                // index 0 gives -1, which fails the test, so the last index 3 is used. A selection
                // missing from the list (indexOf -1) also lands on the last index. An empty
                // currentSymbols, as before loading ends, gives index -1 and get throws
                // IndexOutOfBoundsException.
                viewModel.selectedSymbol.setValue(viewModel.currentSymbols.get(indexOf));
                return;
            }
            case 1: {
                ChooseFragment fragment = this.fragment;
                int defaultIndex = ChooseFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ChooseViewModel viewModel = fragment.getViewModel();
                // Next symbol, wrapping around to the first one
                int indexOf = CollectionsKt.indexOf(viewModel.currentSymbols, viewModel.selectedSymbol.getValue()) + 1 <= CollectionsKt.getLastIndex(viewModel.currentSymbols) ? CollectionsKt.indexOf(viewModel.currentSymbols, viewModel.selectedSymbol.getValue()) + 1 : 0;
                // Example with four symbols: a selection at index 3 gives 4, which is past the
                // last index 3, so it wraps to 0. A selection missing from the list gives -1 + 1 =
                // 0, the first symbol. With an empty list the test fails and get(0) throws.
                viewModel.selectedSymbol.setValue(viewModel.currentSymbols.get(indexOf));
                return;
            }
            case 2: {
                ChooseFragment fragment = this.fragment;
                int defaultIndex = ChooseFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The clicked view grows to 130% to mark it as chosen, and the next steps reset
                // the other two language buttons to 1.0, so only one stays enlarged after any
                // sequence of clicks.
                view.setScaleX(1.3f);
                view.setScaleY(1.3f);
                // bindingChoose is read again before each use. When it is null, the Kotlin helper
                // throws UninitializedPropertyAccessException naming the property, so the
                // following throw null is never reached.
                ChooseBinding binding = fragment.bindingChoose;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingChoose");
                    throw null;
                }
                binding.btnRus.setScaleX(1.0f);
                binding = fragment.bindingChoose;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingChoose");
                    throw null;
                }
                binding.btnRus.setScaleY(1.0f);
                binding = fragment.bindingChoose;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingChoose");
                    throw null;
                }
                binding.btnEsp.setScaleX(1.0f);
                binding = fragment.bindingChoose;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingChoose");
                    throw null;
                }
                binding.btnEsp.setScaleY(1.0f);
                // setSymbolSet also moves selectedSymbol to the first symbol of the new set.
                fragment.getViewModel().setSymbolSet(SymbolsSet.ENGLISH);
                return;
            }
            case 3: {
                ChooseFragment fragment = this.fragment;
                int defaultIndex = ChooseFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                view.setScaleX(1.3f);
                view.setScaleY(1.3f);
                ChooseBinding binding = fragment.bindingChoose;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingChoose");
                    throw null;
                }
                // This branch resets the English and Spanish buttons, leaving the clicked one
                // enlarged.
                binding.btnEng.setScaleX(1.0f);
                binding = fragment.bindingChoose;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingChoose");
                    throw null;
                }
                binding.btnEng.setScaleY(1.0f);
                binding = fragment.bindingChoose;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingChoose");
                    throw null;
                }
                binding.btnEsp.setScaleX(1.0f);
                binding = fragment.bindingChoose;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingChoose");
                    throw null;
                }
                binding.btnEsp.setScaleY(1.0f);
                // The selection jumps to the first Russian symbol.
                fragment.getViewModel().setSymbolSet(SymbolsSet.RUSSIAN);
                return;
            }
            case 4: {
                ChooseFragment fragment = this.fragment;
                int defaultIndex = ChooseFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                view.setScaleX(1.3f);
                view.setScaleY(1.3f);
                ChooseBinding binding = fragment.bindingChoose;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingChoose");
                    throw null;
                }
                // This branch resets the English and Russian buttons.
                binding.btnEng.setScaleX(1.0f);
                binding = fragment.bindingChoose;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingChoose");
                    throw null;
                }
                binding.btnEng.setScaleY(1.0f);
                binding = fragment.bindingChoose;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingChoose");
                    throw null;
                }
                binding.btnRus.setScaleX(1.0f);
                binding = fragment.bindingChoose;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingChoose");
                    throw null;
                }
                binding.btnRus.setScaleY(1.0f);
                // The selection jumps to the first Spanish symbol.
                fragment.getViewModel().setSymbolSet(SymbolsSet.SPANISH);
                return;
            }
            default: {
                ChooseFragment fragment = this.fragment;
                int defaultIndex = ChooseFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ChooseViewModel viewModel = fragment.getViewModel();
                // Finds the NavController that hosts this fragment. The navigate call below uses
                // it.
                NavController findNavController = NavHostFragment.findNavController(fragment);
                Objects.requireNonNull(viewModel);
                Symbol symbol = viewModel.selectedSymbol.getValue();
                // Symbol 'A' is passed as "A". When nothing is selected yet, the Character is null
                // and String.valueOf(Object) yields the text "null", so the action's non-null
                // check passes with that string.
                findNavController.navigate(new ChooseToLorraDorAction(String.valueOf(symbol == null ? null : Character.valueOf(symbol.character)), viewModel.symbolSet, null));
                return;
            }
        }
    }
}
