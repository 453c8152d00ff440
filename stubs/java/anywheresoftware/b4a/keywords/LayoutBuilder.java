// Stand-in for the app's UI runtime library (see anywheresoftware.b4a.BA): loads res/layout/<name>.xml
// into a panel, binds the module's _<id> fields to wrappers of its views and runs the layout's
// script bravoza.apps.designerscripts.LS_<name>.
package anywheresoftware.b4a.keywords;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class LayoutBuilder {
    private static double scaleRate;
    private static float screenScale = 1f;

    public static class ViewWrapperAndAnchor {
        public final ViewWrapper<?> vw;

        public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /** Scales every view's place, size and text for this screen against a 320x480 dip one. */
    public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
        float factor = (float) (1 + scaleRate * (screenScale - 1));
        for (ViewWrapperAndAnchor v : views.values()) {
            ViewWrapper<?> vw = v.vw;
            vw.setLeft(Math.round(vw.getLeft() * factor));
            vw.setTop(Math.round(vw.getTop() * factor));
            if (vw.getWidth() > 0)
                vw.setWidth(Math.round(vw.getWidth() * factor));
            if (vw.getHeight() > 0)
                vw.setHeight(Math.round(vw.getHeight() * factor));
            if (vw.getObject() instanceof TextView) {
                TextView t = (TextView) vw.getObject();
                t.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, t.getTextSize() * factor);
            }
        }
    }

    /**
     * Builds the layout from an Android XML layout resource, unlike B4A, whose LoadLayout reads a
     * designer .bal file from the app's assets.
     */
    public static LayoutValues loadLayout(String name, BA ba, ViewGroup parent, int width, int height) throws Exception {
        Resources res = ba.context.getResources();
        int id = res.getIdentifier(name.toLowerCase(BA.cul), "layout", BA.packageName);
        if (id == 0)
            throw new RuntimeException("Layout not found: " + name);
        View root = LayoutInflater.from(ba.context).inflate(id, parent, false);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(root);
        HashMap<String, ViewWrapperAndAnchor> views = new HashMap<String, ViewWrapperAndAnchor>();
        bind(ba, root, views);
        DisplayMetrics dm = res.getDisplayMetrics();
        screenScale = (width + height) / dm.density / (320 + 480);
        LayoutValues lv = new LayoutValues(width, height, dm.density);
        Class<?> script = Class.forName(BA.packageName + ".designerscripts.LS_" + name.toLowerCase(BA.cul));
        script.getMethod("LS_general", BA.class, View.class, LayoutValues.class, Map.class, Map.class, int.class,
                int.class, float.class).invoke(null, ba, root, lv, new HashMap<Object, Object>(), views, width,
                        height, dm.density);
        return lv;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void bind(BA ba, View v, HashMap<String, ViewWrapperAndAnchor> views) throws Exception {
        if (v.getId() > 0 && BA.packageName.equals(v.getResources().getResourcePackageName(v.getId()))) {
            String name = v.getResources().getResourceEntryName(v.getId()).toLowerCase(BA.cul);
            Object module = ba.eventsTarget != null ? ba.eventsTarget : ba.activity;
            ViewWrapper vw = null;
            Field f = null;
            try {
                f = module.getClass().getField("_" + name);
            } catch (NoSuchFieldException e) {
                // not bound: the layout script still gets the view
            }
            if (f != null && ViewWrapper.class.isAssignableFrom(f.getType())) {
                vw = (ViewWrapper) f.get(module);
                if (vw == null) {
                    vw = (ViewWrapper) f.getType().getDeclaredConstructor().newInstance();
                    f.set(module, vw);
                }
            } else {
                vw = new ConcreteViewWrapper();
            }
            AbsObjectWrapper.ConvertToWrapper(vw, v);
            vw.innerInitialize(ba, name, v);
            views.put(name, new ViewWrapperAndAnchor(vw));
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                bind(ba, ((ViewGroup) v).getChildAt(i), views);
    }
}
