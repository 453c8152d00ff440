// Stand-in for the app's UI runtime library (see anywheresoftware.b4a.BA): files, here the app's
// assets.
package anywheresoftware.b4a.objects.streams;

import java.io.IOException;
import java.io.InputStream;

import anywheresoftware.b4a.BA;

public class File {
    private static final String ASSETS = "AssetsDir";

    public static String getDirAssets() {
        return ASSETS;
    }

    public static InputStream OpenInput(String dir, String fileName) throws IOException {
        if (ASSETS.equals(dir))
            return BA.applicationContext.getAssets().open(fileName);
        return new java.io.FileInputStream(new java.io.File(dir, fileName));
    }
}
