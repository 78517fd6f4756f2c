/*
 * Hosts a game screen whose setup and question count depend on a difficulty passed as a navigation
 * argument. The view model and the arguments are both obtained lazily through the provider
 * functions in this package. onCreateView builds the binding, marks GameType.MEMORIZE as played,
 * replaces the view model's text-to-speech engine, launches an initialization coroutine in the
 * view model scope and then picks the question count. onViewCreated then observes the view model's
 * current index with a DispatchListener bound to the view lifecycle.
 */
package com.quavetix.abc.learning.fragments.games.galrovo;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavArgsLazy;
import androidx.viewbinding.ViewBindings;

import app.dispatch.DispatchListener;
import app.galrovo.GalroVoFragmentArgs;
import app.galrovo.GalroVoViewModel;
import app.galrovo.EqualsInitializeCoroutineKt;
import app.lesson.SecurePrefs;

import com.quavetix.abc.learning.R;
import com.quavetix.abc.learning.databinding.FragmentEqualsGameBinding;
import com.quavetix.abc.learning.helpers.Difficulty;
import com.quavetix.abc.learning.helpers.GameType;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.Objects;

public final class GalroVoFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;

    public FragmentEqualsGameBinding binding;

    /**
     * Holds 12, 16 or 20 for EASY, MEDIUM or HARD; it stays at 12 until onCreateView reads the
     * difficulty.
     */
    public int questionCount;
    public final Lazy viewModel;
    public final NavArgsLazy args;

    public GalroVoFragment() {
        // The owner producer returns this fragment, so the view model lives in this fragment's own
        // store; nothing is created until the first getValue.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(GalroVoViewModel.class),
                new ViewModelStoreProvider(new FragmentOwnerProvider(this)), null);
        // The arguments are parsed on the first getValue; reading them while the fragment has no
        // bundle throws from ArgumentsProvider.
        this.args = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(GalroVoFragmentArgs.class),
                new ArgumentsProvider(this));
        this.questionCount = 12;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with no parent and not attached; the fragment manager adds the returned root to
        // the container itself.
        View inflate = inflater.inflate(R.layout.fragment_equals_game, null, false);
        // The flow is the only child the binding needs; if it is absent, creation fails with its
        // resource name in the message.
        Flow galroVoFlow = (Flow) ViewBindings.findChildViewById(inflate, R.id.equals_game_flow);
        if (galroVoFlow == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.equals_game_flow)));
        }
        this.binding = new FragmentEqualsGameBinding((ConstraintLayout) inflate, galroVoFlow);

        SecurePrefs.markGamePlayed(GameType.MEMORIZE);

        GalroVoViewModel vm = getViewModel();
        Difficulty difficulty = ((GalroVoFragmentArgs) this.args.getValue()).getDifficulty();
        Intrinsics.checkNotNullExpressionValue(difficulty, "args.difficulty");

        FragmentEqualsGameBinding galroVoBinding = this.binding;
        if (galroVoBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ConstraintLayout constraintLayout = (ConstraintLayout) galroVoBinding.r;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
        Objects.requireNonNull(vm);
        // The view model is passed as the init listener, so it is the one told when the engine is
        // ready.
        // An engine left from an earlier view of this screen is shut down before it is replaced.
        if (vm.textToSpeech != null) {
            vm.textToSpeech.shutdown();
        }
        vm.textToSpeech = new TextToSpeech(constraintLayout.getContext(), vm);
        // Runs in the view model scope rather than the view's, so it outlives a recreated view and
        // gets the root view and difficulty instead of the fragment.
        BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> EqualsInitializeCoroutineKt.EqualsInitializeCoroutine(vm, constraintLayout, difficulty, continuation));

        // Difficulty is read again from the arguments; EASY gives 12, MEDIUM 16, HARD 20, and any
        // other value throws NoWhenBranchMatchedException.
        switch (((GalroVoFragmentArgs) this.args.getValue()).getDifficulty()) {
            case EASY:
                this.questionCount = 12;
                break;
            case MEDIUM:
                this.questionCount = 16;
                break;
            case HARD:
                this.questionCount = 20;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        FragmentEqualsGameBinding galroVoBinding2 = this.binding;
        if (galroVoBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ConstraintLayout root = (ConstraintLayout) galroVoBinding2.r;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return (View) root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Using the view lifecycle owner removes the observer when the view is destroyed, so a
        // recreated view does not stack duplicate observers.
        getViewModel().currentIndex.observe(getViewLifecycleOwner(), new DispatchListener(this));
    }

    /**
     * The first call creates the view model or returns the existing one from this fragment's
     * store; later calls return the same instance.
     */
    public final GalroVoViewModel getViewModel() {
        return (GalroVoViewModel) this.viewModel.getValue();
    }
}
