/*
 * Subclasses BottomAppBar only to make its protected getActionMenuViewTranslationX callable from
 * outside. The two-argument constructor is the one used when the bar is inflated from XML.
 */
package bottombar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * A BottomAppBar that lets BottomBarMenuTranslator read the menu's X translation.
 */
public class MenuBottomAppBar extends BottomAppBar {
    public MenuBottomAppBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int menuTranslationX(ActionMenuView menuView, int fabAlignmentMode, boolean fabAttached) {
        // Arguments pass straight through; the result is the X offset the bar gives the menu for
        // that FAB alignment mode and attachment state.
        return getActionMenuViewTranslationX(menuView, fabAlignmentMode, fabAttached);
    }
}
