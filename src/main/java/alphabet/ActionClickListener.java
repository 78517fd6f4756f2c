/*
 * Routes a click to one of three actions, chosen by which constructor built the listener: a hint
 * on an alphabet screen, a quarter turn of the clicked view, or leaving the win screen. Each
 * constructor stores its argument as the untyped target and fixes kind, and onClick casts target
 * back to the type that kind implies.
 */
package alphabet;

import android.view.View;
import android.widget.ImageView;

import lorrador.ViewAnimationRunnable;

import com.quavetix.abc.learning.fragments.alphabet.AlphabetFragment;
import com.quavetix.abc.learning.fragments.win.WinFragment;

import androidx.navigation.fragment.NavHostFragment;

import app.galrovo.GalroVoViewModel;

import app.tasks.ViewRotationEndAction;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Held as Object; its real type must match kind, or the cast in onClick throws
     * ClassCastException.
     */
    public final Object target;
    // Selects which click action runs for the target
    public final int kind;

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                AlphabetFragment fragment = (AlphabetFragment) target;
                ImageView imageView = fragment.getViewModel().getSymbolLiveData().getValue();
                // The live data may hold no view yet, and in that case the click does nothing.
                if (imageView != null) {
                    fragment.showMoveHint(imageView);
                }
                break;
            }
            case 1: {
                GalroVoViewModel gameViewModel = (GalroVoViewModel) target;
                // Turns the clicked view 90 degrees about its vertical axis over 200 ms; the
                // property animator starts on its own, so no start() call is needed.
                view.animate().rotationYBy(90f)
                        .withStartAction(new ViewAnimationRunnable(view, 2))
                        .withEndAction(new ViewRotationEndAction(view, gameViewModel)).setDuration(200);
                break;
            }
            case 2:
                WinFragment fragment = (WinFragment) target;
                fragment.binding.animationView.cancelAnimation();

                NavHostFragment.findNavController(fragment).popBackStack();
        }
    }

    public ActionClickListener(com.quavetix.abc.learning.fragments.alphabet.AlphabetFragment alphabetFragment) {
        this.target = alphabetFragment;
        
        this.kind =0;
    }

    public ActionClickListener(GalroVoViewModel galroVoViewModel) {
        this.target = galroVoViewModel;
        
        this.kind =1;
    }

    public ActionClickListener(WinFragment winFragment) {
        this.target = winFragment;
        
        this.kind =2;
    }
}
