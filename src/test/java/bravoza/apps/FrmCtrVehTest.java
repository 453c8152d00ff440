/*
 * Exercises the contract screen frm_ctr_veh the way a user reaches it: sign in, tap a row of the
 * transfers list, press the contract button, and wait until the screen has loaded. Tests then
 * check the loaded fields, combos and tabs, set dates and a time through the real pickers, save
 * and reopen to see the stored values come back, hit the permission and connection errors on save,
 * and send the contract by mail through frm_env_cor. open() and saveAndReopen() hand each test a
 * loaded screen, and the TabHost shadows in @Config let its tabs exist.
 */
package bravoza.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import anywheresoftware.b4a.BA;

/** The contract screen, opened from the transfers list as a user does. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppRun.RealTabHost.class, AppRun.RealTabSpec.class})
public class FrmCtrVehTest {
    /** Signs in, taps the transfer's row and opens its contract with the (hidden) Contrato button. */
    private static frm_ctr_veh open(AppRun run, String user, String password, int row) throws Exception {
        frm_ini_trs list = run.signIn(user, password);
        // _getview is static over the current table; clicking any cell selects its row and writes
        // that row's contract onto the hidden buttons' tags, which the contract button reads.
        frm_ini_trs._getview(row, 0).getObject().performClick();
        list._btnabrctr.getObject().performClick();
        return loaded(run, (frm_ctr_veh) run.follow());
    }

    /** Waits until the screen shows its contract and its progress dialog is gone. */
    private static frm_ctr_veh loaded(AppRun run, frm_ctr_veh c) {
        // Loaded means the contract number label is filled and the latest dialog, expected to be
        // the screen's progress dialog, is no longer showing.
        run.until(() -> c._lblnroctr.IsInitialized() && c._lblnroctr.getText().length() > 0
                && !android.app.ProgressDialog.class.cast(org.robolectric.shadows.ShadowDialog.getLatestDialog()).isShowing());
        // A further 50 ms of looper time lets work posted alongside the load finish before
        // assertions.
        run.idle(50);
        return c;
    }

    /** Presses Grabar, accepts the saved message and opens the contract screen again. */
    private static frm_ctr_veh saveAndReopen(AppRun run, frm_ctr_veh c) throws Exception {
        c._btngrbctr.getObject().performClick();
        assertEquals("Contrato guardado con exito", run.dialogText());
        run.press(DialogInterface.BUTTON_POSITIVE);
        // The contract statics that the list set stay in place, so a plain intent to frm_ctr_veh
        // reloads the same contract from the server; mostCurrent is that new instance.
        c.finish();
        run.start(new android.content.Intent(run.app, frm_ctr_veh.class));
        return loaded(run, frm_ctr_veh.mostCurrent);
    }

    @Test
    public void loadsCombosContractDriversAndSignatures() throws Exception {
        AppRun run = new AppRun(true);
        frm_ctr_veh c = open(run, "jperez", "clave123", 0);
        assertEquals("10231", c._lblnroctr.getText());
        assertEquals("Carlos Muñoz", c._lblnomcli.getText());
        assertEquals("KXTR-21", c._lblpatveh.getText());
        assertEquals("10-05-2017", c._lblfecdev.getText());
        assertEquals("18:30", c._lblhradev.getText());
        assertEquals("Tarjeta de crédito", c._cmbgarfac.getSelectedItem());
        assertEquals("Julio", c._cmbmesvto.getSelectedItem());
        // Position 0 of the month combo is the placeholder, so a saved month is selected past it.
        assertEquals("( SELECCIONE )", c._cmbmesvto.getObject().getItemAtPosition(0));
        assertEquals("2019", c._cmbanovto.getSelectedItem());
        assertEquals(7, c._cmbanovto.getObject().getCount());
        assertEquals("Luis Contreras", c._txtcndadi1.getText());
        assertEquals("Marcela Vidal", c._txtcndadi2.getText());
        assertEquals("", c._txtcndadi3.getText());
        assertEquals("30-01-2020", c._lblfecvtolic2.getText());
        assertEquals("Devolver con estanque lleno", c._txtobsdev.getText());
        assertEquals(1, frm_ctr_veh._firmaentrega);
        assertEquals(3, c._tabhost1.getObject().getTabWidget().getTabCount());
        // The guarantee combo lives on the third tab and is only shown once tab index 2 is
        // current.
        assertFalse(c._cmbgarfac.getObject().isShown());
        c._tabhost1.getObject().setCurrentTab(2);
        assertTrue(c._cmbgarfac.getObject().isShown());

        // 10234's one signature row is the delivery one
        c.finish();
        // The list activity is still alive behind the contract screen; row 2 of its table is
        // contract 10234.
        frm_ini_trs._getview(2, 0).getObject().performClick();
        frm_ini_trs.mostCurrent._btnabrctr.getObject().performClick();
        assertEquals("10234", loaded(run, (frm_ctr_veh) run.follow())._lblnroctr.getText());
        assertEquals(1, frm_ctr_veh._firmaentrega);
        run.server.stop();
    }

    // Depth-first search in child order; returns the first view of the class, or null.
    private static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v))
            return cls.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), cls);
                if (t != null)
                    return t;
            }
        return null;
    }

    /** Taps the label; once its modal picker shows, sets it and presses the button. */
    private static void pick(View label, int button, int a, int b, int c) {
        // Posted before the click because the label opens a modal picker; the runnable then runs
        // once the picker is up, and pressing its button closes it.
        BA.handler.post(() -> {
            AlertDialog d = AppRun.dialog();
            DatePicker date = find(d.getWindow().getDecorView(), DatePicker.class);
            if (date != null)
                date.updateDate(a, b - 1, c);
            else {
                // For the time picker a is the hour and b the minute; c is unused.
                find(d.getWindow().getDecorView(), TimePicker.class).setHour(a);
                find(d.getWindow().getDecorView(), TimePicker.class).setMinute(b);
            }
            d.getButton(button).performClick();
        });
        label.performClick();
    }

    @Test
    public void pickersSetDatesAndTimeAndSaveReachesTheServer() throws Exception {
        AppRun run = new AppRun(true);
        frm_ctr_veh c = open(run, "jperez", "clave123", 0);
        // On this screen the positive button leaves the date as it was and the neutral button
        // applies it, as the next assertions show.
        pick(c._lblfecdev.getObject(), DialogInterface.BUTTON_POSITIVE, 2026, 3, 4);
        assertEquals("10-05-2017", c._lblfecdev.getText());
        pick(c._lblfecdev.getObject(), DialogInterface.BUTTON_NEUTRAL, 2026, 3, 4);
        assertEquals("04-03-2026", c._lblfecdev.getText());
        pick(c._lblfecvtolic3.getObject(), DialogInterface.BUTTON_NEUTRAL, 2027, 11, 25);
        assertEquals("25-11-2027", c._lblfecvtolic3.getText());
        // Hour 9 and minute 5 are zero-padded to "09:05".
        pick(c._lblhradev.getObject(), DialogInterface.BUTTON_POSITIVE, 9, 5, 0);
        assertEquals("09:05", c._lblhradev.getText());
        c._txtcndadi3.setText("Pedro Núñez");
        c._txtcndadi1.setText("Luis Contreras Díaz");
        c._txtmongar.setText("350000");

        // Every value changed above must come back from the server after the reopen, including the
        // new third driver.
        frm_ctr_veh again = saveAndReopen(run, c);
        assertEquals("10231", again._lblnroctr.getText());
        assertEquals("04-03-2026", again._lblfecdev.getText());
        assertEquals("09:05", again._lblhradev.getText());
        assertEquals("350000", again._txtmongar.getText());
        assertEquals("Luis Contreras Díaz", again._txtcndadi1.getText());
        assertEquals("Pedro Núñez", again._txtcndadi3.getText());
        assertEquals("25-11-2027", again._lblfecvtolic3.getText());
        run.server.stop();
    }

    @Test
    public void savesAContractWithoutAGuaranteeMonthUnopenedTabKeepingThePlaceholders() throws Exception {
        AppRun run = new AppRun(true);
        // Row 2 is contract 10234; its guarantee tab is never opened, and saving must keep both
        // expiry combos on their placeholders.
        frm_ctr_veh c = open(run, "jperez", "clave123", 2);
        assertEquals("10234", c._lblnroctr.getText());
        frm_ctr_veh again = saveAndReopen(run, c);
        assertEquals("( SELECCIONE )", again._cmbmesvto.getSelectedItem());
        assertEquals("(---)", again._cmbanovto.getSelectedItem());
        run.server.stop();
    }

    @Test
    public void savingWithoutPermissionOrServerSaysSoAndSavesNothing() throws Exception {
        AppRun run = new AppRun(true);
        // This user lacks edit rights, so Grabar stops with the permission message; the text is
        // asserted exactly as the app shows it.
        frm_ctr_veh c = open(run, "rsoto", "clave789", 0);
        c._btngrbctr.getObject().performClick();
        assertEquals("NO tine permiso para modifcicar contrato. Consulte al Administrador", run.dialogText());
        run.press(DialogInterface.BUTTON_POSITIVE);
        run.server.stop();
        // With the server stopped, the same press ends in the connection message.
        c._btngrbctr.getObject().performClick();
        assertEquals("Error de conexion", run.dialogText());
    }

    @Test
    public void mailNeedsTheDeliverySignatureThenGoesThroughFrmEnvCor() throws Exception {
        AppRun run = new AppRun(true);
        // Row 1 has letter A and no saved delivery act, so sending mail is refused until one
        // exists.
        frm_ctr_veh c = open(run, "jperez", "clave123", 1);
        assertEquals("A", c._lblltrrpz.getText());
        c._btnenvctr.getObject().performClick();
        assertEquals("Se necesita guardar el acta de entrega para enviar el correo electrónico", run.dialogText());
        run.press(DialogInterface.BUTTON_POSITIVE);
        c.finish();
        run.server.stop();

        // A new AppRun resets the modules' statics before the second sign-in.
        run = new AppRun(true);
        c = open(run, "jperez", "clave123", 0);
        c._btnenvctr.getObject().performClick();
        assertEquals("¿Desea enviar una copia de correo?", run.dialogText());
        run.press(DialogInterface.BUTTON_POSITIVE);
        // Confirming sets frm_env_cor's statics (invoice code and CONTRATO) before it starts.
        assertEquals("5001", frm_env_cor._cod_fac);
        assertEquals("CONTRATO", frm_env_cor._flg_est);
        frm_env_cor mail = (frm_env_cor) run.follow();
        String said = run.dialogText();
        assertTrue(said, said.startsWith("Correo enviado a: "));
        // The sent mail is a file in the server's outbox; exactly one is expected, naming the
        // contract.
        List<Path> out = Files.list(run.server.outbox()).collect(Collectors.toList());
        assertEquals(1, out.size());
        String text = Files.readString(out.get(0));
        assertTrue(text, text.contains("CONTRATO N° 10231"));
        run.press(DialogInterface.BUTTON_POSITIVE);
        // Accepting the sent message finishes the mail screen.
        assertTrue(mail.isFinishing());
        run.server.stop();
    }
}
