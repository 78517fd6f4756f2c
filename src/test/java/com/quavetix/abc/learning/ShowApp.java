/*
 * Always captures the start screen first, then optionally goes further. For lesson it taps the
 * alphabet button and confirms every dialog among the nav host's child fragments; for win it
 * navigates straight to the win fragment with a FINISH finish type. Native graphics mode makes the
 * views draw real pixels, and the fixed qualifiers fix the window size and density of every shot.
 */
package com.quavetix.abc.learning;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import com.quavetix.abc.learning.activities.ContainerActivity;
import com.quavetix.abc.learning.helpers.FinishType;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the app under Robolectric and saves what it shows as PNGs in
 * target/screens. -Dshow=start (default), lesson or win. Not part of the test run (no Test suffix).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ShowApp {
    @Test
    public void show() throws IOException {
        // Any value other than lesson or win stops after the start shot.
        String what = System.getProperty("show", "start");
        ContainerActivity activity = AppHarness.startScreen();
        save(activity.getWindow().getDecorView(), "start");
        if (what.equals("lesson")) {
            activity.findViewById(R.id.btn_alphabet).performClick();
            AppHarness.idle(500);
            Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
            // Each dialog fragment's dialog is cast to AlertDialog and confirmed with its positive
            // button so the lesson can go on.
            for (Fragment fragment : host.getChildFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment) {
                    Dialog dialog = ((DialogFragment) fragment).getDialog();
                    ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                }
            }
            AppHarness.settle(3000);
            save(activity.getWindow().getDecorView(), "lesson");
        } else if (what.equals("win")) {
            Bundle args = new Bundle();
            args.putSerializable("finishType", FinishType.FINISH);
            // The finishType argument carries FinishType.FINISH into the win screen.
            AppHarness.nav(activity).navigate(R.id.winFragment, args);
            AppHarness.settle(1500);
            save(activity.getWindow().getDecorView(), "win");
        }
    }

    private static void save(View root, String name) throws IOException {
        // Measuring and laying out at the window's current size with EXACTLY gives every view
        // fresh bounds before drawing, without changing the root's size.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // ARGB_8888 keeps transparent areas; for PNG the quality value of 100 has no effect
        // because the format is lossless.
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and mkdirs does nothing when
        // the folder already exists.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/screens/" + name + ".png");
    }
}
