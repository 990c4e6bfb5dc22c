/*
 * Browses a menu tree stored as XML resources and lets the user drill into categories, view item
 * details and launch calls, web pages or SMS messages. startApp sets up commands and colors, reads
 * /appinfo.xml and shows the root list, sometimes behind a splash screen. Every screen sends its
 * commands to commandAction. Selecting a category loads its linked XML through ShowList and pushes
 * the selected index and title. Back pops both and reloads the parent XML. CurrXmlVector,
 * CurrList, CurrLevel, ParentsIndex and ParentsTitles are shared across these calls and must
 * change together.
 */
package com.quatedor;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import unnamed.Colors;
import unnamed.ContainerItem;
import unnamed.FormScreen;
import unnamed.GradientBackground;
import unnamed.LabelItem;
import unnamed.LinkHandler;
import unnamed.ListScreen;
import unnamed.MenuCategory;
import unnamed.MenuEntry;
import unnamed.MenuLoader;
import unnamed.MenuProperty;
import unnamed.SplashScreen;
import unnamed.Style;
import unnamed.Styles;
import unnamed.TextFieldItem;
import unnamed.UiCommand;
import unnamed.UiCommandListener;
import unnamed.UiDisplay;
import unnamed.UiDisplayable;

public class XmlViewMidlet extends MIDlet implements UiCommandListener {
	String Title;
	ListScreen CurrList;
	FormScreen ItemForm;
	FormScreen MsgComposterForm;
	/**
	 * Fixed SMS recipient set by ShowMsgComposer; when it is null, sendSms reads the number from
	 * the form's "To:" field instead.
	 */
	String target;
	boolean showSplash=true;
	LinkHandler itemsListener;

	/**
	 * Nesting depth below the root list; it matches ParentsIndex.size(), while ParentsTitles holds
	 * one extra entry, the app title at the bottom.
	 */
	int CurrLevel = 0;
	/**
	 * Selected indices are stored as strings (Integer.toString) and parsed back with
	 * Integer.parseInt on Back.
	 */
	Vector ParentsIndex;
	Vector ParentsTitles;
	/**
	 * Loader for the list now on screen; ShowList replaces it only when it actually builds a list.
	 */
	MenuLoader CurrXmlVector;

	UiCommand platformRequestCmd;

	UiCommand selectCmd;
	UiCommand backCmd;
	UiCommand aboutCmd;
	UiCommand bookmarkCmd;
	UiCommand quitCmd;
	UiCommand updateCmd;
	UiCommand smsCmd;

	Colors pColors;
	UiDisplay display;

	// initialization
	private void Initialize() {
		String SELECT = "Select";
		String BACK = "Back";
		String ABOUT = "About";
		String BOOKMARK = "Bookmark";
		String EXIT = "Exit";
		String UPDATE = "Update";

		itemsListener =new LinkHandler(this);
		
		// create commands
		selectCmd = new UiCommand (SELECT, UiCommand.ITEM, 2);
		backCmd = new UiCommand (BACK, UiCommand.BACK, 2);
		aboutCmd = new UiCommand (ABOUT, UiCommand.ITEM, 1);
		updateCmd = new UiCommand (UPDATE, UiCommand.ITEM, 1);
		bookmarkCmd = new UiCommand (BOOKMARK, UiCommand.ITEM, 5);
		quitCmd = new UiCommand(EXIT, UiCommand.EXIT, 2);
		platformRequestCmd = new UiCommand("Open", UiCommand.ITEM, 8);
		smsCmd = new UiCommand("Send", UiCommand.ITEM, 2);

		// read colors from colors.txt
		pColors = new Colors("/colors.txt");

		// menu params
		ParentsIndex = new Vector();
		ParentsTitles = new Vector();
	}

	public String getCurrentItemPropertyValue(String name){
		// The item shown is the entry selected in the current list. It returns "" when the item
		// has no property with that name.
		int ndx=CurrList.getSelectedIndex();
		// The list index is used directly as the entry index, which works because ShowList inserts
		// entry i at list position i; with duplicate property names the first match wins.
		MenuEntry item=(MenuEntry)CurrXmlVector.getEntries().elementAt(ndx);
		for (int i=0;i<item.properties.size();i++){
			MenuProperty prop=(MenuProperty)item.properties.elementAt(i);
			if (prop.name.equals(name)){
				return prop.value;
			}
		}
		return "";
	}

	// midlet methods
	protected void startApp() {
		Initialize();
		display = UiDisplay.getDisplay(this);
		// show top level
		TopLevelScreen();
	}

	public void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}

	// commandAction event handler
	public void commandAction(UiCommand c, UiDisplayable s) {
		// Commands are matched by identity, so only the instances created in Initialize (plus the
		// list's SELECT_COMMAND) are recognised.
		if (c == quitCmd)
			quit();
		else if (c == aboutCmd)
			showAboutScreen();
		else if (c == updateCmd)
			doUpdate();
		else if (c == smsCmd)
			sendSms();
		else if (c == ListScreen.SELECT_COMMAND || c == selectCmd)
			selectCat();
		else if (c == backCmd) {
			if (s == ItemForm) {
				display.setCurrent(CurrList);
			} else if (s == MsgComposterForm) {
				// The About screen also lives in MsgComposterForm, so Back from it is handled here
				// too; type 0 means the composer was opened from a category list rather than from
				// the item form.
				if (CurrXmlVector.getType() == 0)
					display.setCurrent(CurrList);
				else
					display.setCurrent(ItemForm);
			} else {
				// Back from a list pops one level. Example: with ParentsIndex ["3","1"] and
				// CurrLevel 2, idx becomes 1, the entry is removed, CurrLevel becomes 1 and the
				// parent XML is shown with row 1 selected.
				int idx = Integer.parseInt((String) ParentsIndex.elementAt(CurrLevel-1));
				ParentsIndex.removeElementAt(CurrLevel-1);
				ParentsTitles.removeElementAt(ParentsTitles.size() - 1);
				CurrLevel--;

				// The parent name is taken from the current loader before ShowList replaces it;
				// reaching level 0 rebuilds the list with the top-level commands.
				String xml = "/" + CurrXmlVector.getParent();
				if (CurrLevel <= 0)
					ShowList(xml,true,idx);
				else
					ShowList(xml,false,idx);
			}
		}
	}

	public void ShowMsgComposer(String target,String prop) {
		MsgComposterForm = new FormScreen(null,Styles.composterScreen);
		LabelItem ml=new LabelItem(null,"Message Text:");
		MsgComposterForm.append(ml);

		// Cleared so a recipient from an earlier composer is not reused when this one has no fixed
		// number.
		this.target=null;

		// create the string item
		String itemLabel = "";
		String itemText = "";
		// A value such as "%%Code" becomes the field label "Code" with empty text, and any other
		// value prefills the text; sendSms later sends label, a space, then the text.
		if (prop!=null && prop.startsWith("%%")) itemLabel=prop.substring(2);
		else itemText=prop;
		TextFieldItem textField = new TextFieldItem(itemLabel,itemText,120,TextField.ANY,Styles.itemInputTextArea);
		textField.setInitialInputMode("UCB_HEBREW");
		ContainerItem msg=new ContainerItem(true,Styles.defaultTable);
		msg.add(textField);
		MsgComposterForm.append(msg);
		
		// no fixed recipient: ask for one
		if (target==null || target.equals("sms://")){
			MsgComposterForm.append(new LabelItem(null,"To:"));
			TextFieldItem tf=new TextFieldItem(null,"",15,TextField.PHONENUMBER,Styles.itemInputText);
			MsgComposterForm.append(tf);
		} else this.target=target;

		MsgComposterForm.addCommand(smsCmd);
		MsgComposterForm.addCommand(backCmd);
		MsgComposterForm.setCommandListener(this);
		display.setCurrent(MsgComposterForm);
	}

	/**
	 * ShowList
	 * 
	 * @param xml Xml file name
	 * @param TopLevel true for the top level list
	 * @param lastActive index of the last active entry
	 * @return false if no list was shown
	 */
	public boolean ShowList(String xml, boolean TopLevel,int lastActive) {
		return ShowList(xml,TopLevel,lastActive,null);
	}
	
	/**
	 * A file with exactly one "item" entry goes straight to its detail form, and an empty file
	 * shows nothing; both return false so selectCat can undo its pushes.
	 */
	public boolean ShowList(String xml, boolean TopLevel,int lastActive,SplashScreen splash) {
		MenuLoader tempVector=new MenuLoader();
		tempVector.load(xml);

		Vector v = tempVector.getEntries();
		if (v.size()==1 && ((MenuEntry)v.elementAt(0)).getTypeName().equals("item")) {
			this.ShowItemForm((MenuEntry)v.elementAt(0));
			return false;
		} else {
			if (v.size() == 0) {
				return false;
			}
			// Assigned only past the early returns, so on false the previous list and loader stay
			// current.
			CurrXmlVector=tempVector;
			boolean isMain = false;
			
			if (0 != 0)
				if (TopLevel)
					isMain = true;

			try {
				Style layout;
				if (isMain && v.size()>1)
					layout = Styles.getStyle("mainScreen");
				else if (isMain && v.size()==1)
					layout = Styles.getStyle("mainScreen1");
				else
					layout = Styles.getStyle("secScreen");
				
				CurrList = new ListScreen(null, Choice.IMPLICIT, layout);

				// set Title
				Style ttlStl =  Styles.getStyle("title");
				ttlStl.background = new GradientBackground (pColors.getTitleTop(),
						pColors.getTitleBottom(), 0);
				Style menuStl = Styles.getStyle("menubar");
				menuStl.background = new GradientBackground (pColors.getMenuBarTop(),pColors.getMenuBarBottom(),0);
				// The title is read from the top of ParentsTitles, so callers must push it before
				// calling.
				CurrList.setTitle((String)ParentsTitles.elementAt(ParentsTitles.size()-1),ttlStl);
				CurrList.setMenuBarStyle(menuStl);

				CurrList.setCommandListener(this);

				// menu commands
				if (TopLevel) {
					CurrList.addCommand(quitCmd);
					CurrList.addCommand(updateCmd);
					CurrList.addCommand(aboutCmd);
				} else
					CurrList.addCommand(backCmd);

				for (int i=0;i<v.size();i++){
					MenuEntry o=(MenuEntry)v.elementAt(i);
					if(isMain)CurrList.insert(i,o.getTitle(),o.getIcon(),Styles.mainItem);
					else CurrList.insert(i,new StringBuffer().append(" ").append(o.getTitle()).toString(),o.getIcon(),Styles.secItem);

					if (!isActive(o)){
						CurrList.get(i).setEnabled(false);
					}
				}
				// lastActive is 0 when entering a level and the remembered row when returning.
				CurrList.setSelectedIndex(lastActive);

				if (null!=splash){
					SplashScreen.show(display,splash,CurrList);
				} else display.setCurrent(CurrList);
			} catch(Exception e) {
				System.out.println(e.getMessage());
			}
		}

		return true;
	}

	// an empty category that is not a command is shown disabled
	private boolean isActive(MenuEntry obj){
		// Categories whose link starts with "cmd" stay enabled even with no children; the child
		// count is compared as the string "0".
		if (obj.getTypeName().equals("category")){
			MenuCategory c=(MenuCategory)obj;
			if (c.link.startsWith("cmd") || !c.getAttribute("children").equals("0")) return true;
			else return false;
		} else return true;
	}

	public void ShowItemForm(int ndx){
		ShowItemForm((MenuEntry)CurrXmlVector.getEntries().elementAt(ndx));
	}
	
	public void ShowItemForm(MenuEntry item) {
		// With no properties nothing is shown and the current screen stays.
		if (item.properties == null
				|| item.properties.size() == 0)
			return;

		ItemForm = new FormScreen(null,Styles.itemScreen);

		// set title
		Style ttlStl = 
			Styles.getStyle("title2");
		ttlStl.background = new GradientBackground(pColors.getTitleTop(),
				pColors.getTitleBottom(), 0);
		Style menuStl =  Styles.getStyle("menubar");
		menuStl.background = new GradientBackground(pColors.getMenuBarTop(),pColors.getMenuBarBottom(),0);

		ItemForm.setTitle(item.getTitle(),ttlStl);
		ItemForm.setMenuBarStyle(menuStl);
		ItemForm.addCommand(backCmd);
		ItemForm.addCommand(quitCmd);

		ItemForm.setCommandListener(this);

		for (int i = 0 ; i< item.properties.size(); i++) {
			MenuProperty curr = 
				(MenuProperty)item.properties.elementAt(i);
			// Properties with an empty value produce no label, text or separator.
			if (!curr.value.equals("")) {
				boolean simpleText= true;
				LabelItem ll;
				
				// Each hyperlink type prefixes a scheme. For example, phone "123" becomes
				// "tel:123". Only "link" clears simpleText, so email, phone and sms entries also
				// show their raw value beneath the label.
				if (curr.type.equals("link")) {
					ll = new LabelItem(null,curr.name,Item.HYPERLINK);
					ll.setAttribute("url","http://"+curr.value);
					ll.setCommandHandler(itemsListener);
					ll.setDefaultCommand(platformRequestCmd);
					simpleText=false;
				} else if (curr.type.equals("email")) {
					ll = new LabelItem(null,curr.name,Item.HYPERLINK);
					ll.setCommandHandler(itemsListener);
					ll.setDefaultCommand(platformRequestCmd);
					ll.setAttribute("url","mailto:"+curr.value);
				} else if (curr.type.equals("phone")) {
					ll = new LabelItem(null,curr.name,Item.HYPERLINK);
					ll.setCommandHandler(itemsListener);
					ll.setDefaultCommand(platformRequestCmd);
					ll.setAttribute("url","tel:"+curr.value);
				} else if (curr.type.equals("sms")){
					ll = new LabelItem(null,curr.name,Item.HYPERLINK);
					ll.setCommandHandler(itemsListener);
					ll.setDefaultCommand(platformRequestCmd);
					ll.setAttribute("url","sms://"+curr.value);
				} else ll = new LabelItem(null,curr.name,Item.PLAIN);
				
				ItemForm.append(ll,Styles.boldItem);

				if (simpleText) {
					ItemForm.append(new LabelItem(null, curr.value), Styles.itemAddress);
				}
				
				ItemForm.append("", Styles.separator);
			}
		}

		// Images are appended after all properties, in the item's order.
		for (int i = 0 ; i< item.images.size(); i++)
			ItemForm.append((Image )item.images.elementAt(i));
		
		display.setCurrent(ItemForm);
	}

	private boolean isDisplaySplash(){
		Calendar cal=Calendar.getInstance();
		cal.setTime(new Date());
		// DAY_OF_WEEK runs from Calendar.SUNDAY (1) to Calendar.SATURDAY (7); the configured days
		// are compared against these values, and a null list means no splash.
		int day=cal.get(Calendar.DAY_OF_WEEK);
		
		int[] splashDays=pColors.getSplashDays();
		if (splashDays!=null) for (int i=0;i<splashDays.length;i++) 
			if (splashDays[i]==day) return true;
		return false;
	}
	
	private void TopLevelScreen() {
		// read app info
		MenuLoader tmp=new MenuLoader();
		tmp.load("/appinfo.xml");
		// Only the first entry of /appinfo.xml is used: its title becomes the root title and its
		// link names the root XML.
		MenuCategory app=(MenuCategory)tmp.getEntries().elementAt(0);
			
		ParentsTitles.addElement(Title = app.getTitle());
		Image aboutImg=null;
		try {
			// If the about image cannot be loaded it stays null and the splash is built without
			// it.
			aboutImg = Image.createImage(pColors.getAboutImage());
		} catch (Exception e) {}

		if (isDisplaySplash()) {
			SplashScreen s=new SplashScreen(Title, pColors.getSplashColor(), aboutImg, Styles.about);
			// The splash stays for 3000 ms before SplashScreen switches to the list.
			s.setTimeout(3000);
			this.ShowList("/"+app.link, true,0,s);
		} else this.ShowList("/"+app.link, true,0);
	}

	private void selectCat() {
		int idx = CurrList.getSelectedIndex();
		Vector v = CurrXmlVector.getEntries();

		// Type 0 lists categories that lead to more XML or commands; type 1 lists items that open
		// detail forms.
		if (CurrXmlVector.getType() == 0) {
			MenuCategory o = (MenuCategory)v.elementAt(idx);
			String xml = "/" + o.link;
			// command type
			if (o.link.startsWith("cmd:")){
				doCommand(o);
				return ;
			} 
			else {
				// The title is pushed first because ShowList reads it. It is popped again when
				// ShowList returns false, so a single-item file leaves the level unchanged and
				// Back from its form returns to this list.
				ParentsTitles.addElement(o.getTitle());
				if (ShowList(xml, false,0)) {
					CurrLevel++;
					ParentsIndex.addElement(Integer.toString(idx));
				}	
				else {
					ParentsTitles.removeElementAt(ParentsTitles.size() - 1);
				}
			}
		}
		else if (CurrXmlVector.getType() == 1) {
			ShowItemForm(idx);		
		}
	}

	private void quit() {
		notifyDestroyed();
	}
	
	private void doUpdate() {
		try { 
			platformRequest(pColors.getUpdateUrl());
		} catch (ConnectionNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	private void sendSms() {
		try {
			String target=null;
			if (this.target!=null && !this.target.equals("")) 
				target=this.target;
			else target=new StringBuffer().append("sms://").append(((TextFieldItem)MsgComposterForm.get(3)).getString()).toString();
			
			TextFieldItem stitle=(TextFieldItem)((ContainerItem)MsgComposterForm.get(1)).get(0);
			// Example: label "Code" and text "42" give "Code 42"; with no label the message is "
			// 42".
			String str=new StringBuffer().append(stitle.getLabel())
			.append(" ").append(stitle.getString()).toString();
					
			// Open the destination of the message
			MessageConnection smsconn = (MessageConnection ) Connector.open(target);
			try {
			// Create a text message
			TextMessage txt = (TextMessage )smsconn.newMessage("text");
			// Set the message text
			txt.setPayloadText(str);
			// Send the message to the destination
			smsconn.send(txt);
			} finally {
				smsconn.close();
			}
		} catch (Exception e){
			// Any failure, including a missing recipient field, shows a "Not sent" alert; success
			// leaves the composer on screen.
			System.out.println(e.getMessage());
			display.setCurrent(new Alert("Not sent", e.getMessage(), null, AlertType.ERROR));
		}
	}
	
	private void showAboutScreen() {
		// Reuses the composer field so Back returns through the MsgComposterForm branch of
		// commandAction.
		MsgComposterForm=new FormScreen(null);
		try {
			MsgComposterForm.append(Image.createImage(pColors.getAboutImage()));
		} catch (Exception e) {}
		MsgComposterForm.append(Title, Styles.about);
		MsgComposterForm.addCommand(backCmd);
		MsgComposterForm.setCommandListener(this);
		display.setCurrent(MsgComposterForm);
	}


	private void doCommand(MenuCategory cmd){
		// Strips the four-character "cmd:" prefix, so "cmd:tel:123" yields "tel:123".
		String section=cmd.link.substring(4);
		if (section.startsWith("http://") || section.startsWith("tel:")){
			try {
				// Under MIDP, platformRequest returns true when the MIDlet must exit before the
				// request can be handled, so the app ends itself.
				if (platformRequest(section)) {
				notifyDestroyed();
				}
			} catch (ConnectionNotFoundException e) {
				e.printStackTrace();
			}
		} else if (section.startsWith("sms://")) {
			// The category's "text" attribute becomes the prefilled text, or the field label when
			// it starts with "%%".
			ShowMsgComposer(section,cmd.getAttribute("text"));
		}
	}
}
