/*
 * Checks cls_mnt_ctr's resumable contract query: with the server up it completes with true and
 * sends the number and letter in the link; with the server down it completes with false and toasts
 * the exception.
 */
package bravoza.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

@RunWith(RobolectricTestRunner.class)
public class ClsMntCtrTest {
    /** Calls _fnc_csu_ctr_rac and waits, as a caller's Wait For does, for what it completes with. */
    private static String link;

    private static Object ask(AppRun run, long number, String letter) throws Exception {
        run.launch();
        cls_mnt_ctr cls = new cls_mnt_ctr();
        cls._initialize(main.processBA);
        Object[] answer = new Object[1];
        // Stands in for the caller's Wait For: B4A resumes it with the sub's completion values,
        // and result[0] is the query's answer.
        BA.ResumableSub caller = new BA.ResumableSub() {
            public void resume(BA ba, Object[] result) {
                answer[0] = result[0];
            }
        };
        Common.ResumableSubWrapper rs = cls._fnc_csu_ctr_rac(number, letter);
        Common.WaitFor("complete", main.processBA, caller, rs.getObject());
        // The link is read from the sub's job right after the call, before the looper runs, so it
        // is there even if the request later fails.
        link = ((cls_mnt_ctr.ResumableSub_fnc_csu_ctr_rac) rs.getObject())._objjob._link;
        // The answer comes after the HTTP reply on another thread, so the main looper is pumped
        // until resume has stored it.
        run.until(() -> answer[0] != null);
        return answer[0];
    }

    @Test
    public void contractQueryIsTrueOnceTheServerAnswers() throws Exception {
        AppRun run = new AppRun(true);
        assertEquals(true, ask(run, 10234, "A"));
        // Number and letter travel as iNumCtr and iLtrRpz, in that order.
        assertTrue(link, link.contains("iNumCtr=10234&iLtrRpz=A&"));
        run.server.stop();
    }

    @Test
    public void contractQueryIsFalseAndToastsTheErrorWhenTheServerIsDown() throws Exception {
        AppRun run = new AppRun(false);
        assertEquals(false, ask(run, 10231, ""));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: java.net.ConnectException"));
    }
}
