/*
 * Keeps the choose screen's views in final fields set once by the constructor. No view is looked
 * up or checked here, so the caller must pass each one in its right slot.
 */
package databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View binding of R.layout.fragment_choose, built by hand in ChooseFragment. The layout has one
 * variant only, so layoutType is always 0.
 */
public final class ChooseBinding {
    public final int layoutType;
    /**
     * A plain field; this class does not implement ViewBinding, so there is no getRoot.
     */
    public final ConstraintLayout root;
    public final Button btnChooseStart;
    public final ImageView btnEng;
    public final ImageView btnEsp;
    public final ImageView btnRus;
    public final FloatingActionButton fabChooseBack;
    public final FloatingActionButton fabChooseForward;
    public final Guideline glLetterBottom;
    public final Guideline glLetterEnd;
    public final Guideline glLetterStart;
    public final Guideline glLetterTop;
    public final ImageView imgChoose;
    public final TextView tvHead;
    public final TextView tvTitleChoose;

    /**
     * Parameters follow the alphabetical order of the names. btnEng, btnEsp, btnRus and imgChoose
     * are all ImageViews, and the four guidelines share a type, so swapped arguments compile and
     * bind the wrong views.
     */
    public ChooseBinding(ConstraintLayout root, Button btnChooseStart, ImageView btnEng,
            ImageView btnEsp, ImageView btnRus, FloatingActionButton fabChooseBack,
            FloatingActionButton fabChooseForward, Guideline glLetterBottom, Guideline glLetterEnd,
            Guideline glLetterStart, Guideline glLetterTop, ImageView imgChoose, TextView tvHead,
            TextView tvTitleChoose) {
        this.layoutType = 0;
        this.root = root;
        this.btnChooseStart = btnChooseStart;
        this.btnEng = btnEng;
        this.btnEsp = btnEsp;
        this.btnRus = btnRus;
        this.fabChooseBack = fabChooseBack;
        this.fabChooseForward = fabChooseForward;
        this.glLetterBottom = glLetterBottom;
        this.glLetterEnd = glLetterEnd;
        this.glLetterStart = glLetterStart;
        this.glLetterTop = glLetterTop;
        this.imgChoose = imgChoose;
        this.tvHead = tvHead;
        this.tvTitleChoose = tvTitleChoose;
    }
}
