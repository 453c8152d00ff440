// Stand-in for the app's UI runtime library (see anywheresoftware.b4a.BA): a view of a module.
// Initialized with an event name, it raises <name>_click and <name>_longclick when the module has
// that sub, with the view as Sender. Place and size are its layout params (absolute panels).
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public abstract class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;
    protected BA ba;

    public void Initialize(BA ba, String eventName) {
        setObject(createView(ba));
        innerInitialize(ba, eventName.toLowerCase(BA.cul), getObject());
    }

    protected T createView(BA ba) {
        throw new RuntimeException(getClass().getSimpleName() + " is made from a layout only.");
    }

    /** Ties the view to the module: its events reach <eventName>_click and _longclick. */
    public void innerInitialize(final BA ba, final String eventName, final View view) {
        this.ba = ba;
        if (view.getId() == View.NO_ID)
            view.setId(++lastId);
        if (ba.subExists(eventName + "_click"))
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ba.raiseEvent(v, eventName + "_click");
                }
            });
        if (ba.subExists(eventName + "_longclick"))
            view.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    ba.raiseEvent(v, eventName + "_longclick");
                    return true;
                }
            });
    }

    public void setColor(int color) {
        getObject().setBackground(new ColorDrawable(color));
    }

    public void setBackground(Drawable d) {
        getObject().setBackground(d);
    }

    public Drawable getBackground() {
        return getObject().getBackground();
    }

    public void SetBackgroundImageNew(Bitmap bitmap) {
        getObject().setBackground(new BitmapDrawable(getObject().getResources(), bitmap));
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void BringToFront() {
        getObject().bringToFront();
        if (getObject().getParent() instanceof View)
            ((View) getObject().getParent()).invalidate();
    }

    public void RemoveView() {
        if (getObject().getParent() instanceof ViewGroup)
            ((ViewGroup) getObject().getParent()).removeView(getObject());
    }

    public void RequestFocus() {
        getObject().requestFocus();
    }

    private ViewGroup.LayoutParams lp() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        if (lp == null) {
            lp = new AbsoluteLayout.LayoutParams(0, 0, 0, 0);
            getObject().setLayoutParams(lp);
        }
        return lp;
    }

    public void SetLayout(int left, int top, int width, int height) {
        setLeft(left);
        setTop(top);
        setWidth(width);
        setHeight(height);
    }

    /** The left (or top) edge: the position in an absolute panel, else the margin. */
    private void setEdge(boolean left, int value) {
        ViewGroup.LayoutParams lp = lp();
        if (lp instanceof AbsoluteLayout.LayoutParams) {
            if (left)
                ((AbsoluteLayout.LayoutParams) lp).x = value;
            else
                ((AbsoluteLayout.LayoutParams) lp).y = value;
        } else if (lp instanceof ViewGroup.MarginLayoutParams) {
            if (left)
                ((ViewGroup.MarginLayoutParams) lp).leftMargin = value;
            else
                ((ViewGroup.MarginLayoutParams) lp).topMargin = value;
        }
        getObject().requestLayout();
    }

    private int getEdge(boolean left) {
        ViewGroup.LayoutParams lp = lp();
        if (lp instanceof AbsoluteLayout.LayoutParams)
            return left ? ((AbsoluteLayout.LayoutParams) lp).x : ((AbsoluteLayout.LayoutParams) lp).y;
        if (lp instanceof ViewGroup.MarginLayoutParams)
            return left ? ((ViewGroup.MarginLayoutParams) lp).leftMargin : ((ViewGroup.MarginLayoutParams) lp).topMargin;
        return 0;
    }

    public void setLeft(int left) {
        setEdge(true, left);
    }

    public int getLeft() {
        return getEdge(true);
    }

    public void setTop(int top) {
        setEdge(false, top);
    }

    public int getTop() {
        return getEdge(false);
    }

    public void setWidth(int width) {
        lp().width = width;
        getObject().requestLayout();
    }

    public int getWidth() {
        return lp().width;
    }

    public void setHeight(int height) {
        lp().height = height;
        getObject().requestLayout();
    }

    public int getHeight() {
        return lp().height;
    }
}
