// Stand-in for the app's UI runtime library (see anywheresoftware.b4a.BA): tabs whose pages are
// layouts loaded like an activity's.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.TabHost;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class TabHostWrapper extends ViewWrapper<TabHost> {
    public void AddTab(BA ba, String title, String layoutFile) throws Exception {
        TabHost host = getObject();
        if (host.getTabWidget() == null)
            host.setup();
        final BALayout page = new BALayout(ba.context);
        int tabsHeight = Math.round(48 * ba.context.getResources().getDisplayMetrics().density);
        LayoutBuilder.loadLayout(layoutFile, ba, page, getWidth(), getHeight() - tabsHeight);
        host.addTab(host.newTabSpec(layoutFile).setIndicator(title).setContent(new TabHost.TabContentFactory() {
            public View createTabContent(String tag) {
                return page;
            }
        }));
    }
}
