/*
 * Exercises the transfers list frm_ini_trs after sign-in: the header, footer and rows it loads,
 * the search by contract number, row selection by tapping any cell, the tags that selection writes
 * onto the hidden buttons, the action bar menu and the server-down path. The helpers read the
 * static table through _getview and _numberofrows, so they always see whichever table is current.
 * Each test signs in on its own AppRun and stops the server at the end.
 */
package bravoza.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The transfers list, signed in as jperez (zone 1). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppRun.RealTabHost.class, AppRun.RealTabSpec.class})
public class FrmIniTrsTest {
    // Text of one cell, by zero-based row and column of the current table.
    private static String cell(int row, int col) throws Exception {
        return frm_ini_trs._getview(row, col).getText();
    }

    // Wraps the checked exception so the count can sit inside an until() condition.
    private static int rows() {
        try {
            return frm_ini_trs._numberofrows();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // Cell backgrounds are ColorDrawables; an unselected cell reads 0, a selected one
    // _selectedrowcolor.
    private static int color(int row, int col) throws Exception {
        android.graphics.drawable.Drawable d = frm_ini_trs._getview(row, col).getObject().getBackground();
        return ((ColorDrawable) d).getColor();
    }

    @Test
    public void loadsTheZonesTransfersWithHeaderFooterAndMenu() throws Exception {
        AppRun run = new AppRun(true);
        frm_ini_trs list = run.signIn("jperez", "clave123");
        List<String> texts = AppRun.texts(list.getWindow().getDecorView());
        assertTrue(texts.containsAll(List.of("Traslado", "Estado", "F° Salida", "Patente", "Conductor")));
        assertTrue(texts.contains("OPERADOR : Juan Pérez\n SUCURSAL : Sucursal Antofagasta / ZONA : Zona Norte"));
        // Three rows for this user's zone; "20115" must not appear anywhere on screen.
        assertEquals(3, frm_ini_trs._numberofrows());
        assertEquals("10231", cell(0, 0));
        assertEquals("ENTREGA", cell(0, 1));
        assertEquals("KXTR-21", cell(0, 3));
        assertFalse(texts.contains("20115"));
        assertEquals(5, list._actionbar._menuitems.getSize());
        // The first dialog shown is the load's progress dialog, which must be dismissed once the
        // rows are in.
        assertFalse(android.app.ProgressDialog.class.cast(org.robolectric.shadows.ShadowDialog.getShownDialogs().get(0)).isShowing());
        run.server.stop();
    }

    @Test
    public void searchShowsTheNumberClearsTheSelectionAndAnEmptyBoxShowsAll() throws Exception {
        AppRun run = new AppRun(true);
        frm_ini_trs list = run.signIn("jperez", "clave123");
        // Selecting row 1 before searching checks that the search drops the selection.
        frm_ini_trs._getview(1, 0).getObject().performClick();
        list._txtnumctr.setText("10231");
        list._btnbsqctr.getObject().performClick();
        // The search reloads from the server, so the test waits for the row count to change.
        run.until(() -> rows() == 1);
        assertEquals("10231", cell(0, 0));
        // the row picked before the search is gone with its table
        list._btnabract.getObject().performClick();
        run.idle(20);
        assertEquals("Seleccione un Traslado para el acta", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(run.app).getNextStartedActivity());
        // An empty box brings back all three rows.
        list._txtnumctr.setText("");
        list._btnbsqctr.getObject().performClick();
        run.until(() -> rows() == 3);
        run.server.stop();
    }

    @Test
    public void tappingACellSelectsItsRowAndActaOpensTheAct() throws Exception {
        AppRun run = new AppRun(true);
        frm_ini_trs list = run.signIn("jperez", "clave123");
        list._btnabract.getObject().performClick();
        run.idle(20);
        assertEquals("Seleccione un Traslado para el acta", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(run.app).getNextStartedActivity());

        // Two taps on different rows: only the last row stays highlighted, across all five
        // columns.
        frm_ini_trs._getview(2, 3).getObject().performClick();
        frm_ini_trs._getview(1, 4).getObject().performClick();
        for (int col = 0; col < 5; col++) {
            assertEquals(frm_ini_trs._selectedrowcolor, color(1, col));
            assertEquals(0, color(2, col));
        }
        // The tag holds number, letter, a digit and state, e.g. "10234A 1 RECEPCIÓN"; the act
        // screen gets 10234 and RECEPCIÓN from it.
        assertEquals("10234A 1 RECEPCIÓN", list._btnabract.getTag());
        assertEquals("10234A 1 RECEPCIÓN", list._btnabrctr.getTag());
        list._btnabract.getObject().performClick();
        Activity act = run.follow();
        assertEquals(10234, frm_rec_act_trs._ctr_num);
        assertEquals("RECEPCIÓN", frm_rec_act_trs._flg_est);
        assertEquals("Acta Traslado N° 10234 - RECEPCIÓN", ((frm_rec_act_trs) act)._lbltitulo.getText());
        TabHost tabs = ((frm_rec_act_trs) act)._tabhost1.getObject();
        // The act screen has four tabs; the delivery observation field is on the last.
        assertEquals(4, tabs.getTabWidget().getTabCount());
        tabs.setCurrentTab(3);
        assertTrue(act.findViewById(R.id.txtobsentveh).isShown());
        run.server.stop();
    }

    @Test
    public void hiddenButtonsOpenTheContractAndSpot() throws Exception {
        AppRun run = new AppRun(true);
        frm_ini_trs list = run.signIn("jperez", "clave123");
        android.widget.Button acta = list._btnabract.getObject();
        frm_ini_trs._getview(1, 0).getObject().performClick();
        list._btnabrctr.getObject().performClick();
        assertEquals(frm_ctr_veh.class.getName(), shadowOf(run.app).getNextStartedActivity().getComponent().getClassName());
        // The contract button splits its tag into the number 10234 and the letter "A" on
        // frm_ctr_veh's statics.
        assertEquals(10234L, frm_ctr_veh._ctr_num);
        assertEquals("A", frm_ctr_veh._ltr_rpz);
        // the Acta button keeps its own tag
        frm_ini_trs._getview(0, 0).getObject().performClick();
        // Row 0 has no letter, so its tag is "10231 0 ENTREGA"; the reference taken before
        // selecting still sees the new tag.
        assertEquals("10231 0 ENTREGA", acta.getTag());
        list._btnabrtrs.getObject().performClick();
        assertEquals(frm_ini_pro.class.getName(), shadowOf(run.app).getNextStartedActivity().getComponent().getClassName());
        run.server.stop();
    }

    // Opens the menu, clicks the given position and checks the menu closed after 50 ms.
    private static void menu(AppRun run, frm_ini_trs list, int item) {
        list._actionbar._menubutton.getObject().performClick();
        ListView menu = list._actionbar._menuitems.getObject();
        assertTrue(menu.isShown());
        menu.performItemClick(null, item, item);
        run.idle(50);
        assertFalse(menu.isShown());
    }

    // Short class name of the next started activity, or null when none was started.
    private static String started(AppRun run) {
        Intent i = shadowOf(run.app).getNextStartedActivity();
        return i == null ? null : i.getComponent().getShortClassName();
    }

    @Test
    public void menuOpensScreensRefreshesAndSignsOutOnlyOnAceptar() throws Exception {
        AppRun run = new AppRun(true);
        frm_ini_trs list = run.signIn("jperez", "clave123");
        // Positions 1 to 3 open the product, order and spot screens without asking.
        menu(run, list, 1);
        assertEquals(".frm_ini_pro", started(run));
        menu(run, list, 2);
        assertEquals(".frm_ini_ord", started(run));
        menu(run, list, 3);
        assertEquals(".frm_ctr_lop", started(run));

        frm_ini_trs._getview(0, 0).getObject().performClick();
        // Position 0 refreshes after a confirmation: it toasts, clears the selection tag and
        // reloads the three rows.
        menu(run, list, 0);
        assertEquals("¿Confirma Actualizar Lista?", run.dialogText());
        run.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Lista Actualizada", ShadowToast.getTextOfLatestToast());
        assertNull(list._btnabract.getTag());
        run.until(() -> rows() == 3);

        menu(run, list, 4);
        assertEquals("¿Confirma salir del sistema?", run.dialogText());
        // Cancelling sign-out leaves the list open and the session flag "true".
        run.press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(list.isFinishing());
        assertEquals("true", ser_log_usr._session);
        menu(run, list, 4);
        // Accepting sets the session to "false", starts main, finishes the list, stops ser_log_usr
        // and leaves no alarm scheduled.
        run.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("false", ser_log_usr._session);
        assertEquals(".main", started(run));
        assertTrue(list.isFinishing());
        assertEquals(ser_log_usr.class.getName(), shadowOf(run.app).getNextStoppedService().getComponent().getClassName());
        assertNull(shadowOf((android.app.AlarmManager) run.app.getSystemService(android.content.Context.ALARM_SERVICE)).getNextScheduledAlarm());
        run.server.stop();
    }

    @Test
    public void serverDownGivesTheMessageAnEmptyTableAndTheMenu() throws Exception {
        AppRun run = new AppRun(false);
        // No sign-in happens here, so the zone the list queries with is set directly before
        // starting it.
        ser_log_usr._codigozonausuario = "1";
        frm_ini_trs list = (frm_ini_trs) run.start(new Intent(run.app, frm_ini_trs.class));
        assertEquals("Verifique su conexión de internet", run.dialogText());
        // On failure the table stays empty, but the menu and the title are still built.
        assertEquals(0, frm_ini_trs._numberofrows());
        assertEquals(5, list._actionbar._menuitems.getSize());
        assertEquals("Listado Traslados", list._titulo.getText());
    }
}
