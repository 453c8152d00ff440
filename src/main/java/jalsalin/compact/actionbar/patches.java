/*
 * Builds a state-dependent background for a view from drawable resources named by string and sets
 * it on that view. Each name is resolved through reflection to a field of the app's R$drawable
 * class, and the resulting drawables are added to one state list. An empty name skips its state.
 * StateListDrawable uses the first entry whose states match, so the order of the AddState calls
 * sets priority: pressed, disabled-focused, focused, disabled, then enabled.
 */
package jalsalin.compact.actionbar;

import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;

public class patches
{
    private static patches mostCurrent = new patches();
    public Common __c = null;

    public static Object getObject()
    {
        throw new RuntimeException("Code module does not support this method.");
    }

    public static String _process_globals() throws Exception
    {
        return "";
    }

    //common method for apply stylish ninepatch selectors
    public static String _setninepatchview(BA ba, ConcreteViewWrapper v, String default_image, String pressed_image, String focused_image, String disabled_image, String disabledfocused_image) throws Exception
    {
        Reflection Ref = new Reflection();
        StateListDrawable shapes = new StateListDrawable();
        // The package name is read from BA so the class name "<package>.R$drawable" can be built,
        // whose static int fields are the resource ids.
        final String packageName = BA.ObjectToString(Ref.GetStaticField("anywheresoftware.b4a.BA", "packageName"));

        // The process-level BA is used for the context when one exists, otherwise the given BA.
        // The reflection target then moves on to that context's Resources for the getDrawable
        // calls.
        Ref.Target = Ref.GetContext(ba.processBA != null ? ba.processBA : ba);
        Ref.Target = Ref.RunMethod("getResources");
        shapes.Initialize();
        if (pressed_image.length() > 0) {
            // The id is turned into a number and then a string, because RunMethod2 passes it as a
            // string with an explicit "java.lang.int" parameter type.
            Drawable drawable = (Drawable) Ref.RunMethod2("getDrawable", BA.NumberToString((int) BA.ObjectToNumber(
                    Ref.GetStaticField(packageName + ".R$drawable", pressed_image))), "java.lang.int");
            shapes.AddState(android.R.attr.state_pressed, drawable);
        }
        // Before the focused and disabled entries, which a disabled, focused view also matches.
        if (disabledfocused_image.length() > 0) {
            int disabledFocused = (int) BA.ObjectToNumber(Ref.GetStaticField(packageName + ".R$drawable", disabledfocused_image));
            // A negated attribute means that state must be absent, so this entry matches only a
            // view that is disabled and focused.
            int[] stateSet = {
                    -android.R.attr.state_enabled, android.R.attr.state_focused
            };
            Drawable drawable = (Drawable) Ref.RunMethod2("getDrawable", BA.NumberToString(disabledFocused),
                    "java.lang.int");
            shapes.AddState2(stateSet, drawable);
        }
        if (focused_image.length() > 0) {
            Drawable drawable = (Drawable) Ref.RunMethod2("getDrawable", BA.NumberToString((int) BA.ObjectToNumber(
                    Ref.GetStaticField(packageName + ".R$drawable", focused_image))), "java.lang.int");
            shapes.AddState(android.R.attr.state_focused, drawable);
        }
        if (disabled_image.length() > 0) {
            Drawable drawable = (Drawable) Ref.RunMethod2("getDrawable", BA.NumberToString((int) BA.ObjectToNumber(
                    Ref.GetStaticField(packageName + ".R$drawable", disabled_image))), "java.lang.int");
            shapes.AddState(-android.R.attr.state_enabled, drawable);
        }
        // The default entry requires state_enabled, so it does not cover a disabled view.
        if (default_image.length() > 0) {
            Drawable drawable = (Drawable) Ref.RunMethod2("getDrawable", BA.NumberToString((int) BA.ObjectToNumber(
                    Ref.GetStaticField(packageName + ".R$drawable", default_image))), "java.lang.int");
            shapes.AddState(android.R.attr.state_enabled, drawable);
        }

        v.setBackground(shapes.getObject());
        return "";
    }

}
