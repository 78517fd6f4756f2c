/*
 * Shows the language-choice screen and routes its clicks and view-model updates. onCreateView
 * inflates fragment_choose, looks up each required child view, wraps them in a ChooseBinding and
 * gives every control a ChooseClickListener with its own integer code. The ChooseViewModel is
 * built lazily on the first getViewModel call, kept in this fragment's own ViewModelStore, and
 * created by ChooseViewModelFactory from the fragment's resources and DEFAULT_INDEX. onViewCreated
 * then observes the model's selectedSymbol with a DispatchListener bound to the view lifecycle.
 */
package com.quavetix.abc.learning.fragments.games.lorrador.choose;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quavetix.abc.learning.R;

import app.choose.ChooseClickListener;
import app.choose.ChooseViewModel;
import app.choose.ChooseViewModelFactory;
import app.dispatch.DispatchListener;

import androidx.viewbinding.ViewBindings;

import databinding.ChooseBinding;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Reflection;

import kotlin.Lazy;

public final class ChooseFragment extends Fragment {

    /**
     * Index handed to ChooseViewModelFactory when the view model is first created.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Assigned in onCreateView, so it is null until the first view has been created.
     */
    public ChooseBinding bindingChoose;
    /**
     * Built in the constructor but resolved only on its first getValue call, which is when the
     * factory lambda below runs.
     */
    public final Lazy viewModelLazy;

    public ChooseFragment() {
        // The store producer resolves to this fragment's own ViewModelStore, so the model is
        // scoped to this fragment rather than to its activity.
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(ChooseViewModel.class),
                new ViewModelStoreSupplier(new FragmentSupplier(this)),
                new Function0() {
                    @Override
                    public Object invoke() {
                        // Fragment.getResources needs the fragment to be attached to a context, so
                        // the first getViewModel call has to happen after attachment or it throws.
                        Resources r = getResources();
                        return new ChooseViewModelFactory(r, DEFAULT_INDEX);
                    }
                }
        );

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // With a null parent and attachToRoot false, the root's layout params are not taken from
        // the container.
        View view = inflater.inflate(R.layout.fragment_choose, null, false);
        // The id is kept in a variable so the exception below can name whichever resource failed
        // the lookup.
        int id = R.id.btn_choose_start;
        Button startButton = ViewBindings.findChildViewById(view, R.id.btn_choose_start);

        if (startButton == null) {
            // Fails fast with the resource name of the missing view instead of failing later at
            // the first use of a null field.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.btn_eng;
        ImageView buttonEng = ViewBindings.findChildViewById(view, R.id.btn_eng);
        if (buttonEng == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.btn_esp;
        ImageView buttonEsp = ViewBindings.findChildViewById(view, R.id.btn_esp);
        if (buttonEsp == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.btn_rus;
        ImageView buttonRu = ViewBindings.findChildViewById(view, R.id.btn_rus);
        if (buttonRu == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.fab_choose_back;
        FloatingActionButton fabBack = ViewBindings.findChildViewById(view, R.id.fab_choose_back);
        if (fabBack == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.fab_choose_forward;
        FloatingActionButton fabForward = ViewBindings.findChildViewById(view, R.id.fab_choose_forward);
        if (fabForward == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.gl_letter_bottom;
        Guideline glBottom = ViewBindings.findChildViewById(view, R.id.gl_letter_bottom);
        if (glBottom == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.gl_letter_end;
        Guideline glEnd = ViewBindings.findChildViewById(view, R.id.gl_letter_end);
        if (glEnd == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.gl_letter_start;
        Guideline glStart = ViewBindings.findChildViewById(view, R.id.gl_letter_start);
        if (glStart == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.gl_letter_top;
        Guideline glTop = ViewBindings.findChildViewById(view, R.id.gl_letter_top);
        if (glTop == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }


        id = R.id.img_choose;
        ImageView chooseImage = ViewBindings.findChildViewById(view, R.id.img_choose);
        if (chooseImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.tv_head;
        TextView tvHead = ViewBindings.findChildViewById(view, R.id.tv_head);
        if (tvHead == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.tv_title_choose;
        TextView tvTitleChoose = ViewBindings.findChildViewById(view, R.id.tv_title_choose);
        if (tvTitleChoose == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The root cast expects the layout's top element to be a ConstraintLayout and throws
        // ClassCastException otherwise; the arguments must stay in the order of ChooseBinding's
        // constructor.
        this.bindingChoose = new ChooseBinding((ConstraintLayout) view, startButton, buttonEng,
                buttonEsp, buttonRu, fabBack, fabForward, glBottom, glEnd, glStart, glTop,
                chooseImage, tvHead, tvTitleChoose);

        // Each listener gets this fragment plus a distinct code, 0 for back, 1 for forward, 2 to 4
        // for the three language images and 5 for start, so one listener class can tell the six
        // controls apart.
        fabBack.setOnClickListener(new ChooseClickListener(this, 0));
        bindingChoose.fabChooseForward.setOnClickListener(new ChooseClickListener(this, 1));
        bindingChoose.btnEng.setOnClickListener(new ChooseClickListener(this, 2));
        bindingChoose.btnRus.setOnClickListener(new ChooseClickListener(this, 3));
        bindingChoose.btnEsp.setOnClickListener(new ChooseClickListener(this, 4));
        bindingChoose.btnChooseStart.setOnClickListener(new ChooseClickListener(this, 5));
        // Every layout variant of the binding uses the same root view
        ConstraintLayout rootView;
        switch (bindingChoose.layoutType) {
            case 0:
                rootView = bindingChoose.root;
                break;
            default:
                rootView = bindingChoose.root;
                break;
        }
        return rootView;
    }

    @Override
    public void onViewCreated(
            View view,
            Bundle savedInstanceState
    ) {
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // and a re-created view registers a new one.
        getViewModel().selectedSymbol.observe(getViewLifecycleOwner(), new DispatchListener(this));
    }

    public final ChooseViewModel getViewModel() {
        // The first call runs the factory; after that the lazy returns the same cached instance.
        return (ChooseViewModel) viewModelLazy.getValue();
    }

}
