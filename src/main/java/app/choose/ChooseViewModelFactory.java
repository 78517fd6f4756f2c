package app.choose;

import android.content.res.Resources;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import lorrador.LorraDorViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * type 0 builds ChooseViewModel and any other value builds LorraDorViewModel. The class asked for
 * is never checked, so the caller must pair type with it.
 */
public final class ChooseViewModelFactory implements ViewModelProvider.Factory {
    public final int type;
    public final Resources resources;

    public ChooseViewModelFactory(Resources resources, int type) {
        this.type = type;
        if (type != 1) {
            this.resources = resources;
            return;
        }
        this.resources = resources;
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public ViewModel create(Class cls) {
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(cls, "modelClass");
                return new ChooseViewModel(this.resources);
            default:
                Intrinsics.checkNotNullParameter(cls, "modelClass");
                return new LorraDorViewModel(this.resources);
        }
    }
}
