package bravoza.apps;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start under Robolectric (README): brings the server stand-in up, launches the
 * launcher activity, saves target/screen-<activity>.png and prints the texts on screen. With
 * -Dusuario and -Dclave it signs in and does the same for the screen that opens.
 */
// Robolectric 4.18.1 defaults to LEGACY graphics, whose Canvas records calls instead of drawing
// them (no text, no translation to each view's place); NATIVE renders for real.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        AppRun run = new AppRun(true);
        String user = System.getProperty("usuario");
        if (user == null)
            show(run.launch());
        else {
            Activity a = run.enter(user, System.getProperty("clave", ""));
            show(a);
            run.until(() -> a.isFinishing() || AppRun.dialog() != null);
            if (a.isFinishing()) {
                Activity next = run.follow();
                run.until(() -> AppRun.texts(next.getWindow().getDecorView()).contains("Listado Traslados"));
                show(next);
            } else {
                System.out.println("Mensaje: " + run.dialogText());
            }
        }
        run.server.stop();
    }

    static void show(Activity a) throws Exception {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        String file = "target/screen-" + a.getClass().getSimpleName() + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + a.getClass().getSimpleName() + " (" + file + ")");
        for (String t : AppRun.texts(root))
            System.out.println(t);

    }
}
