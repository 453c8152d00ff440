// Stand-in for the app's UI runtime library (see anywheresoftware.b4a.BA): a list of items, each
// one or two lines with an optional bitmap and a value; a tap raises <name>_itemclick(index, value).
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

import java.util.ArrayList;

public class ListViewWrapper extends ViewWrapper<ListView> {
    private final ArrayList<Object[]> items = new ArrayList<Object[]>();
    private TwoLinesAndBitmapLayout twoLinesAndBitmap;

    /** How two-line items with a bitmap look: views whose settings each new row copies. */
    public static class TwoLinesAndBitmapLayout {
        public final LabelWrapper Label = new LabelWrapper(), SecondLabel = new LabelWrapper();
        public final ImageViewWrapper ImageView = new ImageViewWrapper();
        private int itemHeight;

        TwoLinesAndBitmapLayout(BA ba) {
            float d = ba.context.getResources().getDisplayMetrics().density;
            Label.setObject(new TextView(ba.context));
            Label.getObject().setLayoutParams(new BALayout.LayoutParams(Math.round(10 * d), Math.round(5 * d), -1, Math.round(30 * d)));
            SecondLabel.setObject(new TextView(ba.context));
            SecondLabel.getObject().setLayoutParams(new BALayout.LayoutParams(Math.round(10 * d), Math.round(35 * d), -1, Math.round(20 * d)));
            ImageView.setObject(new ImageView(ba.context));
            ImageView.getObject().setLayoutParams(new BALayout.LayoutParams(Math.round(10 * d), Math.round(10 * d), Math.round(40 * d), Math.round(40 * d)));
            itemHeight = Math.round(60 * d);
        }

        public void setItemHeight(int height) {
            itemHeight = height;
        }

        public int getItemHeight() {
            return itemHeight;
        }
    }

    public void Initialize(final BA ba, String eventName) {
        ListView lv = new ListView(ba.context);
        setObject(lv);
        innerInitialize(ba, eventName.toLowerCase(BA.cul), lv);
        twoLinesAndBitmap = new TwoLinesAndBitmapLayout(ba);
        final String event = eventName.toLowerCase(BA.cul) + "_itemclick";
        lv.setAdapter(new BaseAdapter() {
            public int getCount() {
                return items.size();
            }

            public Object getItem(int position) {
                return items.get(position)[3];
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                return row(items.get(position));
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ba.raiseEvent(getObject(), event, position, items.get(position)[3]);
            }
        });
    }

    private View row(Object[] item) {
        TwoLinesAndBitmapLayout l = twoLinesAndBitmap;
        BALayout row = new BALayout(getObject().getContext());
        row.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, l.itemHeight));
        row.addView(copy(l.Label, (CharSequence) item[0]), place(l.Label));
        if (item[1] != null && l.SecondLabel.getVisible())
            row.addView(copy(l.SecondLabel, (CharSequence) item[1]), place(l.SecondLabel));
        if (item[2] != null) {
            ImageView iv = new ImageView(row.getContext());
            iv.setImageBitmap((Bitmap) item[2]);
            row.addView(iv, place(l.ImageView));
        }
        return row;
    }

    private static BALayout.LayoutParams place(ViewWrapper<?> template) {
        return new BALayout.LayoutParams(template.getLeft(), template.getTop(), template.getWidth(), template.getHeight());
    }

    private static TextView copy(LabelWrapper template, CharSequence text) {
        TextView t = template.getObject(), c = new TextView(t.getContext());
        c.setText(text);
        c.setTextColor(t.getTextColors());
        c.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, t.getTextSize());
        c.setGravity(t.getGravity());
        c.setTypeface(t.getTypeface());
        return c;
    }

    private void add(CharSequence text1, CharSequence text2, Bitmap bitmap, Object value) {
        items.add(new Object[] {text1, text2, bitmap, value});
        ((BaseAdapter) getObject().getAdapter()).notifyDataSetChanged();
    }

    public TwoLinesAndBitmapLayout getTwoLinesAndBitmap() {
        return twoLinesAndBitmap;
    }

    public void AddTwoLinesAndBitmap2(CharSequence text1, CharSequence text2, Bitmap bitmap, Object value) {
        add(text1, text2, bitmap, value);
    }

    /**
     * Draws the row with the two-line-and-bitmap label and item height, unlike B4A, where
     * single-line items use the ListView's SingleLineLayout.
     */
    public void AddSingleLine(CharSequence text) {
        add(text, null, null, text);
    }

    public Object GetItem(int index) {
        return items.get(index)[3];
    }

    public int getSize() {
        return items.size();
    }

    public void Clear() {
        items.clear();
        ((BaseAdapter) getObject().getAdapter()).notifyDataSetChanged();
    }

    public void SetSelection(int position) {
        getObject().setSelection(position);
    }

    public void setScrollingBackgroundColor(int color) {
        getObject().setCacheColorHint(color);
    }
}
