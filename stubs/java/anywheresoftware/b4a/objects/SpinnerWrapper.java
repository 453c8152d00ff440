// Stand-in for the app's UI runtime library (see anywheresoftware.b4a.BA): a drop-down list of texts.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
    private int textColor = 0xFF000000;

    @SuppressWarnings("unchecked")
    private ArrayAdapter<String> adapter() {
        if (getObject().getAdapter() == null) {
            getObject().setAdapter(new ArrayAdapter<String>(getObject().getContext(),
                    android.R.layout.simple_spinner_item, new ArrayList<String>()) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView t = (TextView) super.getView(position, convertView, parent);
                    t.setTextColor(textColor);
                    return t;
                }
            });
        }
        return (ArrayAdapter<String>) getObject().getAdapter();
    }

    /** The first item given shows and is selected at once, as on a spinner on screen, without a layout pass. */
    public void Add(String item) {
        adapter().add(item);
        if (adapter().getCount() == 1)
            getObject().setSelection(0);
    }

    public void Clear() {
        adapter().clear();
    }

    public int IndexOf(String item) {
        return adapter().getPosition(item);
    }

    public void setSelectedIndex(int index) {
        getObject().setSelection(index);
    }

    public int getSelectedIndex() {
        return getObject().getSelectedItemPosition();
    }

    public String getSelectedItem() {
        int i = getSelectedIndex();
        return i < 0 ? "" : adapter().getItem(i);
    }

    public void setTextColor(int color) {
        textColor = color;
        adapter().notifyDataSetChanged();
    }
}
