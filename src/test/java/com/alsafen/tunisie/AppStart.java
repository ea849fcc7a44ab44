package com.alsafen.tunisie;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Not a test: starts the app as Android would, from the manifest's launcher activity, and prints
 * the screen reached once the splash hands over. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Activity launcher = Screens.launch();
        System.out.println("Started: " + launcher.getClass().getSimpleName());
        Activity screen = Screens.next(launcher);
        System.out.println("Screen reached: " + screen.getClass().getSimpleName());
        System.out.println("Texts: " + Screens.texts(screen.getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog on top: " + Screens.texts(dialog.getWindow().getDecorView()));
        }
    }
}
