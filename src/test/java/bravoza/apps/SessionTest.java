/*
 * Drives sign-in and session handling against the test server. A right password fills
 * ser_log_usr's user fields, starts that service and leads on to frm_ini_trs. A wrong password or
 * an unreachable server leaves main open with a message. Another test starts the service directly
 * to check the alarm it sets and its redirect to main when the session is not "true". The last
 * test sends an httpjob to an unknown path and checks that its failure reaches main.
 */
package bravoza.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/** Sign-in in main, the session service and the HTTP jobs under them. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    @Test
    public void rightPasswordFillsTheSessionStartsTheServiceAndTheList() throws Exception {
        AppRun run = new AppRun(true);
        main m = run.enter("mgonzalez", "clave456");
        // The sign-in reply arrives later, so the test waits for main to finish before it reads
        // the fields that the reply fills.
        run.until(m::isFinishing);
        assertEquals("true", ser_log_usr._session);
        assertEquals("102", ser_log_usr._codigologinusuario);
        assertEquals("María González", ser_log_usr._nombreloginusuario);
        assertEquals("2", ser_log_usr._codigoperfilusuario);
        assertEquals("2", ser_log_usr._codigozonausuario);
        assertEquals("Zona Sur", ser_log_usr._nombrezonausuario);
        assertEquals("Sucursal Puerto Montt", ser_log_usr._nombresucursalusuario);
        // getNextStartedService takes the oldest recorded start off the list, so this is the first
        // service started after sign-in.
        assertEquals(ser_log_usr.class.getName(), shadowOf(run.app).getNextStartedService().getComponent().getClassName());
        assertTrue(run.follow() instanceof frm_ini_trs);
        run.server.stop();
    }

    @Test
    public void wrongPasswordOrServerDownShowAMessageAndStay() throws Exception {
        AppRun run = new AppRun(true);
        main m = run.enter("mgonzalez", "otra");
        assertEquals("Usuario o contraseña incorrectos", run.dialogText());
        assertFalse(m.isFinishing());
        assertEquals("", ser_log_usr._codigologinusuario);
        run.press(android.content.DialogInterface.BUTTON_POSITIVE);
        run.server.stop();

        // With false the server cannot be reached, so the same right password now ends in the
        // connection message and starts no service.
        AppRun down = new AppRun(false);
        m = down.enter("mgonzalez", "clave456");
        assertEquals("Verifique su conexión de internet", down.dialogText());
        assertFalse(m.isFinishing());
        assertNull(shadowOf(down.app).getNextStartedService());
    }

    /**
     * Creates and starts ser_log_usr directly and lets run.idle(20) process the work it posted. It
     * returns the next alarm scheduled with the AlarmManager, or null when there is none.
     */
    private ShadowAlarmManager.ScheduledAlarm startService(AppRun run) {
        Robolectric.buildService(ser_log_usr.class).create().startCommand(0, 1);
        run.idle(20);
        return shadowOf((AlarmManager) run.app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
    }

    @Test
    public void serviceReschedulesItselfAndSendsAUserWithoutSessionToMain() throws Exception {
        AppRun run = new AppRun(true);
        ser_log_usr._session = "true";
        ser_log_usr._mensajeglobal = "viejo";
        long before = System.currentTimeMillis();
        ShadowAlarmManager.ScheduledAlarm alarm = startService(run);
        assertEquals("", ser_log_usr._mensajeglobal);
        assertNull(shadowOf(run.app).getNextStartedActivity());
        // The restart must be set for at least one second after the test began and at most one
        // second after this check.
        assertTrue(alarm.getTriggerAtMs() >= before + 1000 && alarm.getTriggerAtMs() <= System.currentTimeMillis() + 1000);
        // the alarm goes to the service's receiver, which starts the service again
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(ser_log_usr.ser_log_usr_BR.class.getName(), fired.getComponent().getClassName());
        // Robolectric records alarms without firing them, so the test calls the receiver itself
        // with the saved intent.
        new ser_log_usr.ser_log_usr_BR().onReceive(run.app, fired);
        assertEquals(ser_log_usr.class.getName(), shadowOf(run.app).getNextStartedService().getComponent().getClassName());

        // Once the session is no longer "true", the next start of the service must open main.
        ser_log_usr._session = "false";
        startService(run);
        assertEquals(main.class.getName(), shadowOf(run.app).getNextStartedActivity().getComponent().getClassName());
        run.server.stop();
    }

    @Test
    public void failedJobReachesJobDoneWithItsReason() throws Exception {
        AppRun run = new AppRun(true);
        run.launch();
        httpjob bad = new httpjob();
        bad._initialize(main.processBA, "bad", main.getObject());
        // The array is a name followed by its value. The link check shows both are form-encoded in
        // UTF-8: the space becomes +, ñ becomes %C3%B1, & becomes %26 and = becomes %3D.
        bad._download2(main._sitio + "/app/core/index.php/cls_app_no/fnc_app_no", new String[] {"a b", "ñ&="});
        assertTrue(bad._link.endsWith("/fnc_app_no?a+b=%C3%B1%26%3D"));
        // The failure reaches main's handling, which shows the connection message. The job's error
        // message keeps the HTTP status, here 404 for the unknown path.
        assertEquals("Verifique su conexión de internet", run.dialogText());
        assertFalse(bad._success);
        assertTrue(bad._errormessage, bad._errormessage.startsWith("HTTP 404"));
        run.server.stop();
    }
}
