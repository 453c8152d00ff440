/*
 * Loads the app's layout files under Robolectric after the app has launched and its server has
 * stopped. Seven layouts are loaded into fresh panels at 1000 by 1600, and any failure throws and
 * fails the test. Then, for each of four suffixes, page1 to page4 are loaded, and the test checks
 * the widths and one height that the pages' scripts set.
 */
package bravoza.apps;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

/** Every layout that has a script loads, and its script lays its views out. */
@RunWith(RobolectricTestRunner.class)
public class LayoutScriptsTest {
    /**
     * Reads the width that the loaded layout gave the view with this id. If the id is not in that
     * layout, findViewById gives null and the call throws.
     */
    private static int width(View root, int id) {
        return root.findViewById(id).getLayoutParams().width;
    }

    @Test
    public void everyScriptedLayoutLoadsAndItsScriptRuns() throws Exception {
        AppRun run = new AppRun(true);
        run.launch();
        run.server.stop();
        for (String name : new String[] {"acta", "acta_ord", "acta_trs", "contrato", "tab_ctr_uno", "tab_ctr_dos",
                "tab_ctr_tres"})
            LayoutBuilder.loadLayout(name, main.mostCurrent.activityBA, new BALayout(run.app), 1000, 1600);
        for (String suffix : new String[] {"", "_ord", "_lop", "_trs"}) {
            // Sized five so that index p holds page p, for p from 1 to 4.
            BALayout[] pages = new BALayout[5];
            for (int p = 1; p <= 4; p++) {
                pages[p] = new BALayout(run.app);
                LayoutBuilder.loadLayout("page" + p + suffix, main.mostCurrent.activityBA, pages[p], 1000, 1600);
            }
            // Every suffix must give these same sizes at 1000 by 1600, so the four sets of pages
            // have to lay these views out alike.
            assertEquals(480, width(pages[1], R.id.lbltitentuno));
            assertEquals(460, width(pages[1], R.id.cmbestent));
            assertEquals(450, width(pages[2], R.id.cheitmintdev));
            assertEquals(1360, pages[3].findViewById(R.id.panel5).getLayoutParams().height);
            assertEquals(460, width(pages[4], R.id.txtclidev));
        }
    }
}
