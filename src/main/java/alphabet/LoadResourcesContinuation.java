package alphabet;

import ab.d_2;

import cb.c_2;
import cb.e_2;

/**
 * Holds the state of a suspended loadResources call. The saved fields and labelState let the call
 * resume at the point where it stopped.
 */
@e_2(c = "com.quavetix.abc.learning.fragments.alphabet.AlphabetViewModel", f = "AlphabetViewModel.kt",
        l = {61, 62, 63}, m = "loadResources")
public final class LoadResourcesContinuation extends c_2 {
    public Object result;
    public Object sounds;
    public Object resources;
    public Object symbolSet;
    public int labelState;
    public final AlphabetViewModel viewModel;

    public LoadResourcesContinuation(AlphabetViewModel viewModel, d_2<? super LoadResourcesContinuation> $completion) {
        super($completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // Marks the call as a resumption of the suspended function
        labelState |= Integer.MIN_VALUE;
        // On resumption, loadResources is re-entered with this object, which carries the saved
        // state.
        return AlphabetViewModel.loadResources(viewModel, null, this);
   }
}
