/*
 * Launches the app with its server reachable. It checks that the launcher opens main, that main's
 * site address is the server's base, that a session value set beforehand survives the launch, and
 * that the screen shows "Ingresar".
 */
package bravoza.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    @Test
    public void launcherStartsMainWithProcessGlobalsSet() throws Exception {
        AppRun run = new AppRun(true);
        ser_log_usr._session = "x";
        Activity a = run.launch();
        assertTrue(a instanceof main);
        assertEquals(run.server.base(), main._sitio);
        assertEquals("x", ser_log_usr._session);
        assertTrue(AppRun.texts(a.getWindow().getDecorView()).contains("Ingresar"));
        run.server.stop();
    }
}
