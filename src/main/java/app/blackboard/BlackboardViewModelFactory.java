/*
 * Builds the view model chosen by the type given at construction, passing each the stored context:
 * 0 gives BlackboardViewModel, 1 gives PicturesGameViewModel and any other value gives
 * GarraNoViewModel.
 */
package app.blackboard;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

import app.pictures.PicturesGameViewModel;

import garrano.GarraNoViewModel;

public final class BlackboardViewModelFactory implements ViewModelProvider.Factory {
    public final int type;
    public final Context context;

    @Override
    public ViewModel create(Class modelClass) {
        // modelClass is only null-checked, never compared, so the caller must pair the type with
        // the class it requests.
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                return new BlackboardViewModel(context);
            case 1:
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                return new PicturesGameViewModel(context);
            default:
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                return new GarraNoViewModel(context);
        }
    }

    public BlackboardViewModelFactory(Context context, int type) {
        this.type = type;
        this.context = context;
    }
}
