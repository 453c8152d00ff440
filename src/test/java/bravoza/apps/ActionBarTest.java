/*
 * Drives the compact action bar from a launched main activity and checks what its module receives
 * and how its views change. bar() builds one bar with a Listener module, a 200 by 300 dip menu and
 * three items, then stops the server, so the tests see only the bar's own behaviour. The tests tap
 * items, icons and the logo, run the auto-hide pull tab through its animation, replace menu items
 * by index and read the state lists that the nine-patch helper builds. Every test starts its own
 * AppRun, which first resets the app modules' static fields.
 */
package bravoza.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import jalsalin.compact.actionbar.customcompactactionbar;
import jalsalin.compact.actionbar.patches;

/** The action-bar library on a bar that an activity builds, and its nine-patch helper. */
@RunWith(RobolectricTestRunner.class)
public class ActionBarTest {
    /** The module a bar reports to: it keeps each Bar_Click it gets. */
    public static class Listener extends B4AClass.ImplB4AClass {
        /**
         * One entry per click in arrival order, joined as source, space, tag (e.g. "BarIcon 3");
         * tests compare the whole list, so order and count both matter.
         */
        final List<String> events = new ArrayList<>();

        Listener(BA parent) {
            // The module gets its own BA under the activity's BA; loadHtSubs registers this
            // class's subs so the bar's Bar_click event has a _bar_click to reach.
            ba = new BA(parent, this, null, "listener");
            ba.loadHtSubs(getClass());
        }

        public String _bar_click(String source, Object tag) {
            events.add(source + " " + tag);
            return "";
        }
    }

    private AppRun run;
    private Listener listener;

    /**
     * Launching first is required: main.mostCurrent.activityBA and _activity only exist once main
     * is running.
     */
    private customcompactactionbar bar(boolean autoHide, String ninePatch) throws Exception {
        run = new AppRun(true);
        run.launch();
        BA ba = main.mostCurrent.activityBA;
        listener = new Listener(ba);
        customcompactactionbar bar = new customcompactactionbar();
        // autoHide and ninePatch feed the last and sixth arguments, which are all the tests vary;
        // "Bar" is the event prefix behind Bar_Click.
        bar._initialize(ba, main.mostCurrent._activity, listener, "Bar", "", ninePatch, 1, 2, true, true, autoHide);
        bar._setmenu(Common.DipToCurrent(200), Common.DipToCurrent(300), new CanvasWrapper.BitmapWrapper(), "", 0,
                AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), android.graphics.Typeface.DEFAULT));
        // Items land at positions 0 to 2 as Uno, Dos, Tres, which the replace test and the
        // item-click position rely on.
        for (String item : new String[] {"Uno", "Dos", "Tres"})
            bar._addmenuitem(Common.LoadBitmap(File.getDirAssets(), "spot.png"), item, 0, 0);
        run.server.stop();
        return bar;
    }

    @Test
    public void menuItemIconAndLogoTapsReachTheModulesClick() throws Exception {
        customcompactactionbar bar = bar(false, "");
        // Eight icons tagged 1 to 8 are enough that the right-hand "more" arrow shows before any
        // scrolling.
        for (int tag = 1; tag <= 8; tag++)
            bar._addbaricon(Common.LoadBitmap(File.getDirAssets(), "lop.png"), tag);
        assertTrue(bar._morerightarrow.getVisible());
        bar._menubutton.getObject().performClick();
        // Clicking position 2 reports "MenuItem 2": the position, not the item text, is what
        // reaches the listener.
        bar._menuitems.getObject().performItemClick(null, 2, 2);
        bar._icons[3].getObject().performClick();
        bar._logo.getObject().performClick();
        // Idling the looper before asserting lets any event posted by the clicks run.
        run.idle(20);
        assertEquals(Arrays.asList("MenuItem 2", "BarIcon 3", "Logo 0"), listener.events);
        assertFalse(bar._menuitems.getVisible());

        bar._bariconenable(3, false);
        assertFalse(bar._icons[3].getObject().isEnabled());
        run.idle(50);
        // Scrolling far past the end leaves the panel at its right edge; after idling, only the
        // left arrow should show, and scrolling back to 0 swaps them again.
        bar._iconspanel.getObject().scrollTo(100000, 0);
        run.idle(20);
        assertTrue(bar._moreleftarrow.getVisible());
        assertFalse(bar._morerightarrow.getVisible());
        bar._iconspanel.getObject().scrollTo(0, 0);
        run.idle(20);
        assertFalse(bar._moreleftarrow.getVisible());
        assertTrue(bar._morerightarrow.getVisible());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void autoHideBarSlidesDownAndUpByItsPullTabAndCloses() throws Exception {
        customcompactactionbar bar = bar(true, "");
        // With auto-hide on, the bar starts shifted up by its full 50 dip height, the same value
        // _getcompactactionbarheight reports at the end.
        int hidden = -Common.DipToCurrent(50);
        assertEquals(hidden, bar._containerpanel.getTop());
        bar._pulltab.getObject().performClick();
        // The slide is animated, so the test waits on _animationstatus (true once shown, false
        // once hidden) rather than reading positions at once.
        run.until(() -> bar._animationstatus);
        assertEquals(0, bar._containerpanel.getTop());
        assertEquals(Common.DipToCurrent(50), bar._pulltab.getTop());
        bar._pulltab.getObject().performClick();
        run.until(() -> !bar._animationstatus);
        assertEquals(hidden, bar._containerpanel.getTop());
        assertEquals(0, bar._pulltab.getTop());
        bar._close();
        // _close parks the container at -60 dip, ten below the auto-hide position.
        assertEquals(-Common.DipToCurrent(60), bar._containerpanel.getTop());
        bar._setbarvisibility(false);
        assertFalse(bar._containerpanel.getVisible());
        bar._setmenubuttonenabled(false);
        assertFalse(bar._menubutton.getObject().isEnabled());
        assertEquals(Common.DipToCurrent(50), bar._getcompactactionbarheight(), 0);
    }

    @Test
    public void replacingAMenuItemKeepsTheOthersInOrder() throws Exception {
        customcompactactionbar bar = bar(false, "");
        // Replacing index 1 swaps that text in place; size stays 3 and neighbours keep their
        // order.
        bar._replacemenuitembyindex(1, "Nuevo");
        assertEquals(3, bar._menuitems.getSize());
        assertEquals(Arrays.asList("Uno", "Nuevo", "Tres"),
                Arrays.asList(bar._menuitems.GetItem(0), bar._menuitems.GetItem(1), bar._menuitems.GetItem(2)));
        // Index 7 is beyond the three items; the list is left as it was, so the last item is still
        // "Tres".
        bar._replacemenuitembyindex(7, "Fuera");
        assertEquals("Tres", bar._menuitems.GetItem(2));
    }

    @Test
    public void ninePatchViewGetsOneStatePerNamedImage() throws Exception {
        // With ninePatch "icon" at init, the bar's nine-patch view gets a single enabled state.
        customcompactactionbar bar = bar(false, "icon");
        StateListDrawable bg = (StateListDrawable) bar._ninepatchimage.getObject().getBackground();
        assertEquals(1, bg.getStateCount());
        assertTrue(Arrays.equals(new int[] {android.R.attr.state_enabled}, bg.getStateSet(0)));
        bar._setmenu(100, 100, new CanvasWrapper.BitmapWrapper(), "icon", 0, AbsObjectWrapper.ConvertToWrapper(
                new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), android.graphics.Typeface.DEFAULT));
        bg = (StateListDrawable) bar._menuitems.getObject().getBackground();
        // Passing "icon" to _setmenu gives the menu list a background whose first state is the
        // disabled one.
        assertTrue(Arrays.equals(new int[] {-android.R.attr.state_enabled}, bg.getStateSet(0)));

        ConcreteViewWrapper v = AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), new ImageView(run.app));
        // Five image names with three non-empty; empty names add no state, so three states result,
        // in the order asserted below: pressed, disabled-and-focused, enabled.
        patches._setninepatchview(main.mostCurrent.activityBA, v, "icon", "icon", "", "", "icon");
        bg = (StateListDrawable) v.getObject().getBackground();
        assertEquals(3, bg.getStateCount());
        assertTrue(Arrays.equals(new int[] {android.R.attr.state_pressed}, bg.getStateSet(0)));
        assertTrue(Arrays.equals(new int[] {-android.R.attr.state_enabled, android.R.attr.state_focused}, bg.getStateSet(1)));
        assertTrue(Arrays.equals(new int[] {android.R.attr.state_enabled}, bg.getStateSet(2)));
    }
}
