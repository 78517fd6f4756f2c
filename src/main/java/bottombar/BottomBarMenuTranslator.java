package bottombar;

import androidx.appcompat.widget.ActionMenuView;

/**
 * Holds the bar, menu, offset and end flag so the translation is computed when run, not when
 * constructed.
 */
public class BottomBarMenuTranslator implements Runnable {
    public final MenuBottomAppBar bottomAppBar;
    public final ActionMenuView menuView;
    public final int offset;
    public final boolean isEnd;

    public BottomBarMenuTranslator(MenuBottomAppBar bar, ActionMenuView bottomMenu, int translationX, boolean autoHideEnabled) {
        this.bottomAppBar = bar;
        this.menuView = bottomMenu;
        this.offset = translationX;
        this.isEnd = autoHideEnabled;
    }

    @Override
    public void run() {
        // Sets the menu's X translation to whatever the bar computes for this menu, offset and end flag.
        this.menuView.setTranslationX(this.bottomAppBar.menuTranslationX(this.menuView, this.offset, this.isEnd));
    }
}
