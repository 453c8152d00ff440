// Stand-in for the app's UI runtime library (see anywheresoftware.b4a.BA): a text box.
package anywheresoftware.b4a.objects;

import android.text.InputType;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

public class EditTextWrapper extends TextViewWrapper<EditText> {
    public final int INPUT_TYPE_NUMBERS = InputType.TYPE_CLASS_NUMBER;

    @Override
    protected EditText createView(BA ba) {
        return new EditText(ba.context);
    }

    public void setInputType(int type) {
        getObject().setInputType(type);
    }
}
