/*
 * Builds and drives a compact action bar for a B4A activity: a 50 dip gradient panel that holds an
 * optional logo, a horizontally scrolling strip of up to 21 icon buttons with arrow hints, and a
 * menu button, plus a drop-down list menu and, in auto-hide mode, a pull tab. _initialize must run
 * before anything else. It calls innerInitialize, which resets every field through _class_globals,
 * and then creates and lays out the views. Clicks on the logo, bar icons and menu items are
 * handled under the event names given at Initialize and end in a delayed call to the host module's
 * <eventname>_Click sub, passing a source string and a tag or index. Auto-hide mode slides the bar
 * in and out with a 10 ms timer whose state is kept in _animationstatus and _animationpositioner.
 */
package jalsalin.compact.actionbar;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.HorizontalScrollViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;

import java.lang.reflect.Method;
import java.util.HashMap;

public class customcompactactionbar extends B4AClass.ImplB4AClass implements BA.SubDelegator
{
  /**
   * Shared by every instance: the first instance's innerInitialize fills it once, and later
   * instances reuse it.
   */
  private static HashMap<String,Method> htSubs;
  public Common __c = null;
  public Object _mmodule = null;
  public String _meventname = "";
  public Timer _menuanimation = null;
  /**
   * When false, the next timer ticks slide the bar down; when true, they slide it up.
   * _menuanimation_tick flips it when a slide finishes.
   */
  public boolean _animationstatus = false;
  /**
   * Top, in pixels, that the next tick gives the container panel. In auto-hide mode it starts at
   * the hidden position of -50 dip.
   */
  public int _animationpositioner = 0;
  public boolean _ismenuopen = false;
  public boolean _isautohide = false;
  public GradientDrawable _bargradient = null;
  public int[] _gradientcolors = null;
  public PanelWrapper _moreiconsleftpanel = null;
  public PanelWrapper _moreiconsrightpanel = null;
  public LabelWrapper _moreleftarrow = null;
  public LabelWrapper _morerightarrow = null;
  public ColorDrawable _arrowcorners = null;
  public PanelWrapper _containerpanel = null;
  public ImageViewWrapper _ninepatchimage = null;
  public ImageViewWrapper _logo = null;
  public HorizontalScrollViewWrapper _iconspanel = null;
  /**
   * Button slots indexed by tag. _class_globals creates 21 of them, so valid tags run from 0 to 20
   * and any other tag throws an index error.
   */
  public ButtonWrapper[] _icons = null;
  public ButtonWrapper _menubutton = null;
  public ListViewWrapper _menuitems = null;
  public PanelWrapper _pulltab = null;
  public jalsalin.compact.actionbar.patches _patches = null;

/**
 * Creates the BA context only on the first call and loads the shared method table only once. It
 * then always reruns class_globals, in shell mode by reflection and otherwise as an event, so
 * every field is rebuilt.
 */
private void innerInitialize(BA _ba) throws Exception {
	if (ba == null) {
		ba = new BA(_ba, this, htSubs, "jalsalin.compact.actionbar.customcompactactionbar");
		if (htSubs == null) {
			ba.loadHtSubs(this.getClass());
			htSubs = ba.htSubs;
		}
	}
	if (BA.isShellModeRuntimeCheck(ba))
		this.getClass().getMethod("_class_globals", customcompactactionbar.class).invoke(this, new Object[] {null});
	else
		ba.raiseEvent2(null, true, "class_globals", false);
}

/**
 * Places the button by its tag at 50 dip steps: tag 3 gets left = 150 - 48 = 102 dip. The button
 * is raised as a BarIcons event, and the tag is stored on it so the click handler can report it.
 */
public String  _addbaricon(CanvasWrapper.BitmapWrapper _icon,int _tag) throws Exception{
_icons[_tag].Initialize(ba,"BarIcons");
_iconspanel.getPanel().AddView(_icons[_tag].getObject(),Common.DipToCurrent(50)*_tag-Common.DipToCurrent(48),Common.DipToCurrent(10),Common.DipToCurrent(35),Common.DipToCurrent(35));
if (_icon.IsInitialized()) { 
_icons[_tag].SetBackgroundImageNew(_icon.getObject());
 };
_icons[_tag].setTag(_tag);
// The strip's content width follows the last tag added, not the widest one, so icons should be
// added in rising tag order.
_iconspanel.getPanel().setWidth(_tag*Common.DipToCurrent(50));
 // show the right arrow once the icons no longer fit
if (_iconspanel.getPanel().getWidth()>_iconspanel.getWidth()) { 
_morerightarrow.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Sets up the list's shared TwoLinesAndBitmap layout as a single-line row 49 dip high. The text is
 * shifted to 45 dip when an icon takes the left side and to 10 dip when there is none. _tag is not
 * used.
 */
public String  _addmenuitem(CanvasWrapper.BitmapWrapper _icon,String _title,int _textcolor,int _tag) throws Exception{
_menuitems.getTwoLinesAndBitmap().SecondLabel.setVisible(anywheresoftware.b4a.keywords.Common.False);
_menuitems.getTwoLinesAndBitmap().setItemHeight(Common.DipToCurrent(49));
_menuitems.getTwoLinesAndBitmap().Label.setTextColor(_textcolor);
_menuitems.getTwoLinesAndBitmap().Label.setGravity(Common.Gravity.CENTER_VERTICAL);
_menuitems.getTwoLinesAndBitmap().Label.setHeight(_menuitems.getTwoLinesAndBitmap().getItemHeight());
_menuitems.getTwoLinesAndBitmap().Label.setTop(Common.DipToCurrent(0));
if (_icon.IsInitialized()) { 
_menuitems.getTwoLinesAndBitmap().Label.setLeft(Common.DipToCurrent(45));
// The title is also stored as the item's value, and _replacemenuitembyindex later reads it back
// through GetItem.
_menuitems.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_title),BA.ObjectToCharSequence(""),_icon.getObject(),_title);
 }else {
_menuitems.getTwoLinesAndBitmap().Label.setLeft(Common.DipToCurrent(10));
_menuitems.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_title),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(__c.Null),_title);
 };
return "";
}
public String  _bariconenable(int _tag,boolean _enable) throws Exception{
_icons[_tag].setEnabled(_enable);
return "";
}
/**
 * Handles every bar icon, because all of them share the BarIcons event name. The clicked button is
 * found through Sender and its tag is forwarded to the host.
 */
public String  _baricons_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(__c.Sender(ba)));
// Marking the menu as open first makes _openclosemenu always take its closing branch, so a click
// on an icon hides the menu.
_ismenuopen = __c.True;
if (_isautohide) { 
_pulltab.setVisible(__c.True);
 };
_openclosemenu();
_checkanimation();
if (__c.SubExists(ba,_mmodule,_meventname+"_Click")) { 
// The host sub runs later through the message queue, with "BarIcon" and the button's tag. Nothing
// is called if the host has no such sub.
__c.CallSubDelayed3(ba,_mmodule,_meventname+"_Click","BarIcon",_btn.getTag());
 };
return "";
}
/**
 * The order of calls sets the stacking: the menu list ends up above the pull tab, and the pull tab
 * above the bar.
 */
public String  _bringtofront() throws Exception{
_containerpanel.BringToFront();
_pulltab.BringToFront();
_menuitems.BringToFront();
return "";
}
/**
 * Starts the slide timer only in auto-hide mode. _animationstatus decides the direction, so each
 * call either shows or hides the bar.
 */
public String  _checkanimation() throws Exception{
if (_isautohide) { 
_menuanimation.setEnabled(__c.True);
 };
return "";
}
/**
 * Replaces every field with a new, uninitialized wrapper. _gradientcolors gets two slots and
 * _icons gets 21 buttons.
 */
public String  _class_globals() throws Exception{
_mmodule = new Object();
_meventname = "";
_menuanimation = new anywheresoftware.b4a.objects.Timer();
_animationstatus = false;
_animationpositioner = 0;
_ismenuopen = false;
_isautohide = false;
_bargradient = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_gradientcolors = new int[2];
_moreiconsleftpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_moreiconsrightpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_moreleftarrow = new anywheresoftware.b4a.objects.LabelWrapper();
_morerightarrow = new anywheresoftware.b4a.objects.LabelWrapper();
_arrowcorners = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_containerpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_ninepatchimage = new anywheresoftware.b4a.objects.ImageViewWrapper();
_logo = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iconspanel = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
_icons = new anywheresoftware.b4a.objects.ButtonWrapper[21];
{
int d0 = _icons.length;
for (int i0 = 0;i0 < d0;i0++) {
_icons[i0] = new anywheresoftware.b4a.objects.ButtonWrapper();
}
}
_menubutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_menuitems = new anywheresoftware.b4a.objects.ListViewWrapper();
_pulltab = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * Puts the bar straight at -60 dip, with no animation, and puts the pull tab at 0. It has no
 * effect unless auto-hide is on.
 */
public String  _close() throws Exception{
if (_isautohide) { 
_animationpositioner = -Common.DipToCurrent(60);
_containerpanel.setTop(-Common.DipToCurrent(60));
_pulltab.setTop(_containerpanel.getTop()+Common.DipToCurrent(60));
_ismenuopen = __c.False;
 };
return "";
}
/**
 * Matches the 50 dip height that _initialize gives the container panel.
 */
public double  _getcompactactionbarheight() throws Exception{
return __c.DipToCurrent(50);
}
/**
 * Shows or hides the arrows only at the two ends of the scroll, and only when the content is more
 * than 60 dip wider than the viewport. For example, with 300 dip of content in a 200 dip strip,
 * position 0 shows only ">" and position 100 shows only "<".
 */
public String  _icons_scrollchanged(int _position) throws Exception{
 // scrolled to the start: only the right arrow is needed
if (_position==0) { 
if (_iconspanel.getPanel().getWidth()-Common.DipToCurrent(60)>_iconspanel.getWidth()) { 
_moreleftarrow.setVisible(__c.False);
_morerightarrow.setVisible(__c.True);
 };
 };
 // scrolled to the end: only the left arrow is needed
if (_position==_iconspanel.getPanel().getWidth()-_iconspanel.getWidth()) { 
if (_iconspanel.getPanel().getWidth()-Common.DipToCurrent(60)>_iconspanel.getWidth()) { 
_moreleftarrow.setVisible(__c.True);
_morerightarrow.setVisible(__c.False);
 };
 };
return "";
}
/**
 * The host must call this first. It resets all fields, stores the module and event prefix used for
 * callbacks, initializes every view, and places the bar either at the top or 50 dip above the
 * screen.
 */
public String  _initialize(anywheresoftware.b4a.BA ba,ActivityWrapper wrapper,Object _module,String _eventname,String _image,String _ninepatchfile,int _gradlevel1,int _gradlevel2,boolean _showlogo,boolean _showmenubtn,boolean _autohide) throws Exception{
innerInitialize(ba);
_mmodule = _module;
_meventname = _eventname;
_containerpanel.Initialize(this.ba,"ContainerPanel");
_ninepatchimage.Initialize(this.ba,"");
_logo.Initialize(this.ba,"Logo");
_iconspanel.Initialize(this.ba,Common.DipToCurrent(0),"Icons");
_menubutton.Initialize(this.ba,"MenuButton");
_menuitems.Initialize(this.ba,"MenuItems");
_pulltab.Initialize(this.ba,"PullTab");
// Takes the colour array before the two levels are written into it at the assignment that follows
// the auto-hide branch.
_bargradient.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_gradientcolors);
_moreiconsleftpanel.Initialize(this.ba,"");
_moreiconsrightpanel.Initialize(this.ba,"");
_moreleftarrow.Initialize(this.ba,"");
_morerightarrow.Initialize(this.ba,"");
_arrowcorners.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB(100,0,0,0),Common.DipToCurrent(5));
if (_autohide) { 
 // auto-hide bars start above the screen and slide in on demand
wrapper.AddView(_containerpanel.getObject(),Common.DipToCurrent(0),-Common.DipToCurrent(50),Common.PerXToCurrent(100,this.ba),Common.DipToCurrent(50));
_isautohide = __c.True;
_menuanimation.Initialize(this.ba,"MenuAnimation",10);
// Records the hidden top of -50 dip as the first position the timer will use.
_animationpositioner = _containerpanel.getTop();
 }else {
wrapper.AddView(_containerpanel.getObject(),Common.DipToCurrent(0),Common.DipToCurrent(0),Common.PerXToCurrent(100,this.ba),Common.DipToCurrent(50));
_isautohide = __c.False;
 };
_gradientcolors[0] = _gradlevel1;
_gradientcolors[1] = _gradlevel2;
_containerpanel.setBackground(_bargradient.getObject());
_containerpanel.AddView(_ninepatchimage.getObject(),Common.DipToCurrent(0),Common.DipToCurrent(0),_containerpanel.getWidth(),_containerpanel.getHeight());
if (_image.length()!=0) { 
// A bitmap named from the assets folder replaces the gradient as the bar background. An empty name
// keeps the gradient.
_containerpanel.SetBackgroundImageNew(__c.LoadBitmap(__c.File.getDirAssets(),_image).getObject());
 };
if (_ninepatchfile.length()!=0) { 
patches._setninepatchview(this.ba,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), _ninepatchimage.getObject()),_ninepatchfile,"","","","");
 };
// The tab is 75 dip wide with a 20 dip gap from the right edge. Its top is just under the bar: 0
// in auto-hide mode and 50 dip otherwise.
wrapper.AddView(_pulltab.getObject(),Common.PerXToCurrent(100,this.ba)-Common.DipToCurrent(95),_containerpanel.getTop()+Common.DipToCurrent(50),Common.DipToCurrent(75),Common.DipToCurrent(25));
_pulltab.SetBackgroundImageNew(__c.LoadBitmap(__c.File.getDirAssets(),"ActionBarPullTab.png").getObject());
if (_autohide) { 
_pulltab.setVisible(__c.True);
 }else {
_pulltab.setVisible(__c.False);
 };
_containerpanel.AddView(_logo.getObject(),Common.DipToCurrent(5),Common.DipToCurrent(5),Common.DipToCurrent(40),Common.DipToCurrent(40));
_logo.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
if (_showlogo) { 
_logo.SetBackgroundImageNew(__c.LoadBitmap(__c.File.getDirAssets(),"ActionBarLogo.png").getObject());
 }else {
_logo.setVisible(__c.False);
 };
_containerpanel.AddView(_menubutton.getObject(),Common.PerXToCurrent(100,this.ba)-Common.DipToCurrent(50),Common.DipToCurrent(5),Common.DipToCurrent(40),Common.DipToCurrent(40));
if (_showmenubtn) { 
_menubutton.SetBackgroundImageNew(__c.LoadBitmap(__c.File.getDirAssets(),"ActionBarMenuButton.png").getObject());
 }else {
_menubutton.setVisible(__c.False);
 };
// The list is added with zero size and hidden. _setmenu has to give it a size and position before
// it can be seen.
wrapper.AddView(_menuitems.getObject(),Common.PerXToCurrent(0,this.ba),Common.DipToCurrent(50),Common.DipToCurrent(0),Common.DipToCurrent(0));
_menuitems.setVisible(__c.False);
_containerpanel.AddView(_iconspanel.getObject(),Common.DipToCurrent(0),Common.DipToCurrent(0),Common.DipToCurrent(0),Common.DipToCurrent(50));
 // the icon strip fills the space between the logo and the menu button
double _iconsleft;
// With a 360 dip screen, a visible logo and a visible menu button, the strip starts at 5 + 50 = 55
// dip and is 360 - 40 - 80 = 240 dip wide. Without the logo it starts at 10 dip with a 20 dip
// margin.
double _margin;
if (_logo.getVisible()) { 
_iconsleft = _logo.getLeft()+Common.DipToCurrent(50);
_margin = Common.DipToCurrent(80);}
else {
_iconsleft = Common.DipToCurrent(10);
_margin = Common.DipToCurrent(20);};
double _right;
if (_menubutton.getVisible()) { 
_right = Common.PerXToCurrent(100,this.ba)-_menubutton.getWidth();}
else {
_right = Common.PerXToCurrent(100,this.ba);};
_iconspanel.setLeft((int) (_iconsleft));
_iconspanel.setWidth((int) (_right-_margin));
_iconspanel.setColor(__c.Colors.Transparent);
_moreleftarrow.setText(BA.ObjectToCharSequence("<"));
_moreleftarrow.setTextColor(__c.Colors.Cyan);
_moreleftarrow.setTypeface(__c.Typeface.DEFAULT_BOLD);
_moreleftarrow.setGravity(__c.Bit.Or(__c.Gravity.CENTER_HORIZONTAL,__c.Gravity.CENTER_VERTICAL));
_moreleftarrow.setVisible(__c.False);
_moreleftarrow.setBackground(_arrowcorners.getObject());
_morerightarrow.setText(BA.ObjectToCharSequence(">"));
_morerightarrow.setTextColor(__c.Colors.Cyan);
_morerightarrow.setTypeface(__c.Typeface.DEFAULT_BOLD);
_morerightarrow.setGravity(__c.Bit.Or(__c.Gravity.CENTER_HORIZONTAL,__c.Gravity.CENTER_VERTICAL));
_morerightarrow.setVisible(__c.False);
_morerightarrow.setBackground(_arrowcorners.getObject());
_containerpanel.AddView(_moreiconsleftpanel.getObject(),_iconspanel.getLeft(),_iconspanel.getTop(),Common.DipToCurrent(20),_iconspanel.getHeight());
// Each arrow is 20 dip square and sits at the bottom of its 20 dip edge panel, 30 dip down. The
// panels sit over the left and right ends of the icon strip.
_moreiconsleftpanel.AddView(_moreleftarrow.getObject(),Common.DipToCurrent(0),_containerpanel.getHeight()-Common.DipToCurrent(20),Common.DipToCurrent(20),Common.DipToCurrent(20));
_containerpanel.AddView(_moreiconsrightpanel.getObject(),_iconspanel.getLeft()+_iconspanel.getWidth()-Common.DipToCurrent(20),_iconspanel.getTop(),Common.DipToCurrent(20),_iconspanel.getHeight());
_moreiconsrightpanel.AddView(_morerightarrow.getObject(),Common.DipToCurrent(0),_containerpanel.getHeight()-Common.DipToCurrent(20),Common.DipToCurrent(20),Common.DipToCurrent(20));
return "";
}
public String  _logo_click() throws Exception{
// As with the icons, marking the menu as open makes the toggle close it. The host then receives
// "Logo" with the string "0" in place of a numeric tag.
_ismenuopen = __c.True;
_openclosemenu();
_checkanimation();
if (__c.SubExists(ba,_mmodule,_meventname+"_Click")) { 
__c.CallSubDelayed3(ba,_mmodule,_meventname+"_Click","Logo","0");
 };
return "";
}
/**
 * Each tick first moves the bar and tab to the stored position and then steps it by 5 dip. At one
 * pixel per dip, sliding down goes -50, -45 … 0. At 0 the tick stops the timer, marks the bar as
 * shown, and its second check moves the position back to -5 in the same tick.
 */
public String  _menuanimation_tick() throws Exception{
__c.DoEvents();
_containerpanel.setTop(_animationpositioner);
_pulltab.setTop(_containerpanel.getTop()+Common.DipToCurrent(50));
 // slide down until the bar is shown
if (_animationstatus==__c.False) { 
if (_animationpositioner>-Common.DipToCurrent(5)) { 
_menuanimation.setEnabled(__c.False);
_animationstatus = __c.True;
 }else {
_animationpositioner = _animationpositioner+Common.DipToCurrent(5);
 };
 };
 // slide up until the bar is hidden
if (_animationstatus==__c.True) { 
if (_animationpositioner<-Common.DipToCurrent(48)) { 
_menuanimation.setEnabled(__c.False);
_animationstatus = __c.False;
 }else {
_animationpositioner = _animationpositioner-Common.DipToCurrent(5);
 };
 };
return "";
}
/**
 * Only toggles the menu. Unlike the other handlers, it does not animate the bar or notify the
 * host.
 */
public String  _menubutton_click() throws Exception{
_openclosemenu();
return "";
}
/**
 * Closes the menu, because it was open while an item could be clicked, runs the bar animation, and
 * reports "MenuItem" with the item index.
 */
public String  _menuitems_itemclick(int _index,Object _value) throws Exception{
_openclosemenu();
_checkanimation();
if (__c.SubExists(ba,_mmodule,_meventname+"_Click")) { 
__c.CallSubDelayed3(ba,_mmodule,_meventname+"_Click","MenuItem",_index);
 };
return "";
}
/**
 * Opening hides the pull tab and scrolls the list to its first item. Closing shows the tab again
 * only in auto-hide mode.
 */
public String  _openclosemenu() throws Exception{
if (_ismenuopen==__c.False) { 
_ismenuopen = __c.True;
_pulltab.setVisible(__c.False);
_menuitems.setVisible(__c.True);
_menuitems.SetSelection(0);
 }else {
_ismenuopen = __c.False;
if (_isautohide) { 
_pulltab.setVisible(__c.True);
 };
_menuitems.setVisible(__c.False);
 };
return "";
}
public String  _pulltab_click() throws Exception{
_checkanimation();
return "";
}
/**
 * Copies the stored titles into a temporary list, swapping in the new title at the given index,
 * and then rebuilds the menu from that list. An index out of range replaces nothing.
 */
public String  _replacemenuitembyindex(int _index,String _title) throws Exception{
anywheresoftware.b4a.objects.ListViewWrapper _list = null;
int _i = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
_list = new anywheresoftware.b4a.objects.ListViewWrapper();
_list.Initialize(ba,"");
 // copy the titles, replacing the one at the index
{
final int step3 = 1;
final int limit3 = _menuitems.getSize()-1;
_i = 0 ;
for (;_i <= limit3 ;_i = _i + step3 ) {
__c.DoEvents();
if (_index==_i) { 
_list.AddSingleLine(BA.ObjectToCharSequence(_title));
 }else {
_list.AddSingleLine(BA.ObjectToCharSequence(BA.ObjectToString(_menuitems.GetItem(_i))));
 };
 }
};
_menuitems.Clear();
 // rebuild the menu without icons
{
final int step11 = 1;
final int limit11 = _list.getSize()-1;
_i = 0 ;
for (;_i <= limit11 ;_i = _i + step11 ) {
__c.DoEvents();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// Every item is re-added with no icon and black text, so icons and text colours given earlier are
// not kept.
_bmp = anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_bmp,(android.graphics.Bitmap)(__c.Null));
_addmenuitem(_bmp,BA.ObjectToString(_list.GetItem(_i)),__c.Colors.Black,_i);
 }
};
return "";
}
public String  _setbarvisibility(boolean _visible) throws Exception{
_containerpanel.setVisible(_visible);
return "";
}
/**
 * Sizes the menu and right-aligns it with a 10 dip gap: a 200 dip wide menu on a 360 dip screen
 * gets left = 150 dip. It also sets the row icon box and the font, and adds an optional bitmap or
 * nine-patch background.
 */
public String  _setmenu(int _width,int _height,CanvasWrapper.BitmapWrapper _background,String _ninepatchfile,int _bgcolor,TypefaceWrapper _tp) throws Exception{
_menuitems.setWidth(_width);
_menuitems.setHeight(_height);
_menuitems.setLeft(Common.PerXToCurrent(100,ba)-(_width+Common.DipToCurrent(10)));
_menuitems.setScrollingBackgroundColor(__c.Colors.Transparent);
_menuitems.setColor(_bgcolor);
_menuitems.getTwoLinesAndBitmap().ImageView.SetLayout(Common.DipToCurrent(12),Common.DipToCurrent(12),Common.DipToCurrent(25),Common.DipToCurrent(25));
_menuitems.getTwoLinesAndBitmap().Label.setTypeface(_tp.getObject());
if (_background.IsInitialized()) { 
_menuitems.SetBackgroundImageNew(_background.getObject());
 };
if (_ninepatchfile.length()>0) { 
patches._setninepatchview(ba,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), _menuitems.getObject()),"","","",_ninepatchfile,"");
 };
return "";
}
public String  _setmenubuttonenabled(boolean _enabled) throws Exception{
_menubutton.setEnabled(_enabled);
return "";
}
/**
 * Records the sender so the Sender keyword works inside handlers, and reports SubNotFound for
 * every name, so events go to the method table loaded in innerInitialize.
 */
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception{
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
