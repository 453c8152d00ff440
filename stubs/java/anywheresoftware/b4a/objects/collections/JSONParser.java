// Stand-in for the app's UI runtime library (see anywheresoftware.b4a.BA): reads JSON text into
// maps and lists.
package anywheresoftware.b4a.objects.collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class JSONParser {
    private JSONTokener tokener;

    public void Initialize(String text) {
        tokener = new JSONTokener(text);
    }

    public Map NextObject() throws JSONException {
        Map m = new Map();
        m.setObject(toMap((JSONObject) tokener.nextValue()));
        return m;
    }

    private static java.util.Map<Object, Object> toMap(JSONObject o) throws JSONException {
        LinkedHashMap<Object, Object> m = new LinkedHashMap<Object, Object>();
        for (Iterator<String> keys = o.keys(); keys.hasNext();) {
            String k = keys.next();
            m.put(k, convert(o.get(k)));
        }
        return m;
    }

    private static Object convert(Object v) throws JSONException {
        if (v instanceof JSONObject)
            return toMap((JSONObject) v);
        if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            ArrayList<Object> l = new ArrayList<Object>();
            for (int i = 0; i < a.length(); i++)
                l.add(convert(a.get(i)));
            return l;
        }
        return v == JSONObject.NULL ? null : v;
    }
}
