/*
 * Finds the alphabet screen's required children in an already inflated view and wraps them
 * together with the root. There is no inflate here, so the caller inflates the layout and passes
 * its top view to bind.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavetix.abc.learning.R;

/**
 * View binding of R.layout.fragment_alphabet. The root is also the container the symbol places are
 * added to.
 */
public final class FragmentAlphabetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View btnShowcaseAlphabet;

    /**
     * The same object as rootView, set from the single cast in bind.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView imageMovable;

    @NonNull
    public final Flow symbolsFlow;

    private FragmentAlphabetBinding(@NonNull ConstraintLayout rootView, @NonNull View btnShowcaseAlphabet,
            @NonNull ConstraintLayout container, @NonNull ImageView imageMovable, @NonNull Flow symbolsFlow) {
        this.rootView = rootView;
        this.btnShowcaseAlphabet = btnShowcaseAlphabet;
        this.container = container;
        this.imageMovable = imageMovable;
        this.symbolsFlow = symbolsFlow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAlphabetBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so on failure it holds the first missing view's id.
        // With btn_showcase_alphabet present but image_movable absent, the second check fails and
        // the message names image_movable.
        int id = R.id.btn_showcase_alphabet;
        View btnShowcaseAlphabet = ViewBindings.findChildViewById(rootView, id);
        if (btnShowcaseAlphabet != null) {
            id = R.id.image_movable;
            ImageView imageMovable = ViewBindings.findChildViewById(rootView, id);
            if (imageMovable != null) {
                id = R.id.symbols_flow;
                Flow symbolsFlow = ViewBindings.findChildViewById(rootView, id);
                if (symbolsFlow != null) {
                    // The root must be a ConstraintLayout, or this cast throws ClassCastException
                    // before any binding is made.
                    ConstraintLayout container = (ConstraintLayout) rootView;
                    return new FragmentAlphabetBinding(container, btnShowcaseAlphabet, container,
                            imageMovable, symbolsFlow);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
