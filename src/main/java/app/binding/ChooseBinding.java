/*
 * Gathers the pictures game screen's views as public final fields: the picture between two
 * guidelines, five stars, a showcase button, an anchor, and the Flow with its drop line. It
 * neither implements ViewBinding nor offers inflate or bind, so its creator finds each view and
 * passes it in. Because root and cslPicturesGame refer to one layout, children added through
 * either field show up under both.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

/**
 * View binding of R.layout.fragment_pictures_game. The root is also cslPicturesGame, the layout
 * the word's letter tiles are added to; flow lines them up; decorView is the line they drop onto.
 */
public final class ChooseBinding {

    public final ConstraintLayout root;
    public final View anchor;
    public final ImageButton showcaseButton;
    public final ConstraintLayout cslPicturesGame;
    public final View decorView;
    public final Guideline glPictureBottom;
    public final Guideline glPictureTop;
    public final ImageView picture;
    public final ImageView starOne;
    public final ImageView starTwo;
    public final ImageView starThree;
    public final ImageView starFour;
    public final ImageView starFive;
    public final Flow flow;

    /**
     * The fourteen views come in a fixed order, and many share a type, such as the five stars and
     * the two guidelines. Swapping two of them still compiles but binds the wrong view.
     */
    public ChooseBinding(ConstraintLayout root, View anchor, ImageButton showcaseButton, ConstraintLayout cslPicturesGame,
                         View decorView, Guideline glPictureBottom, Guideline glPictureTop, ImageView picture,
                         ImageView starOne, ImageView starTwo, ImageView starThree, ImageView starFour, ImageView starFive,
                         Flow flow) {
        this.root = root;
        this.anchor = anchor;
        this.showcaseButton = showcaseButton;
        this.cslPicturesGame = cslPicturesGame;
        this.decorView = decorView;
        this.glPictureBottom = glPictureBottom;
        this.glPictureTop = glPictureTop;
        this.picture = picture;
        this.starOne = starOne;
        this.starTwo = starTwo;
        this.starThree = starThree;
        this.starFour = starFour;
        this.starFive = starFive;
        this.flow = flow;
    }
}
