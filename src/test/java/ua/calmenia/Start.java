package ua.calmenia;

import android.content.Intent;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): starts the app from the launcher intent against the stub
 * server, prints what each screen shows and writes a PNG of it under target/screens/.
 * -Dstart.extras="program=1,id=2,type=ARTIST_CHOOSE,name=...,body=..." gives the launch intent the
 * extras of a push, as SplashActivity reads them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @BeforeClass
    public static void startServer() throws Exception {
        System.out.println("stub server at " + AppRunner.startServer().url());
    }

    @Test
    public void start() throws Exception {
        Intent intent = AppRunner.launcherIntent();
        String extras = System.getProperty("start.extras", "");
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
        int[] n = {0};
        AppRunner.launch(intent, screen -> {
            n[0]++;
            String name = screen.getClass().getSimpleName();
            System.out.println("== " + n[0] + ". " + name);
            for (String text : AppRunner.visibleTexts(screen)) {
                System.out.println("   " + text);
            }
            try {
                File png = AppRunner.screenshot(screen, new File("target/screens/" + n[0] + "-" + name + ".png"));
                System.out.println("   PNG: " + png.getPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }
}
