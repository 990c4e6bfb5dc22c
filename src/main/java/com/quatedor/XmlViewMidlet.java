package com.quatedor;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import unnamed.aa;
import unnamed.ab;
import unnamed.af;
import unnamed.ag;
import unnamed.aj;
import unnamed.am;
import unnamed.an;
import unnamed.ar;
import unnamed.as;
import unnamed.au;
import unnamed.bc;
import unnamed.bd;
import unnamed.bg;
import unnamed.c;
import unnamed.da;
import unnamed.ds;
import unnamed.f;
import unnamed.h;
import unnamed.j;
import unnamed.k;
import unnamed.m;
import unnamed.n;
import unnamed.o;
import unnamed.r;

public class XmlViewMidlet extends MIDlet implements am {
	String Title;
	au CurrList;
	ar ItemForm;
	ar MsgComposterForm;
	String target;
	boolean showSplash=true;
	c itemsListener;

	int CurrLevel = 0;
	ds ParentsIndex;
	ds ParentsTitles;
	af CurrXmlVector;

	an platformRequestCmd;

	an selectCmd;
	an backCmd;
	an aboutCmd;
	an bookmarkCmd;
	an quitCmd;
	an updateCmd;
	an smsCmd;

	f pColors;
	bg display;

	// initialization
	private void Initialize() {
		String SELECT = "Select";
		String BACK = "Back";
		String ABOUT = "About";
		String BOOKMARK = "Bookmark";
		String EXIT = "Exit";
		String UPDATE = "Update";

		itemsListener =new c(this);
		
		// create commands
		selectCmd = new an (SELECT, 8, 2);
		backCmd = new an (BACK, 2, 2);
		aboutCmd = new an (ABOUT, 8, 1);
		updateCmd = new an (UPDATE, 8, 1);
		bookmarkCmd = new an (BOOKMARK, 8, 5);
		quitCmd = new an(EXIT, 7, 2);
		platformRequestCmd = new an("Open", 8, 8);
		smsCmd = new an("Send", 8, 2);

		// read colors from colors.txt
		pColors = new f("/colors.txt");

		// menu params
		ParentsIndex = new ds();
		ParentsTitles = new ds();
	}

	public String getCurrentItemPropertyValue(String name){
		// This requires CurrLevel of at least 1. It returns "" when the item has no property with
		// that name.
		int ndx=Integer.parseInt((String)ParentsIndex.a(CurrLevel-1));
		h item=(h )CurrXmlVector.a_2().elementAt(ndx);
		for (int i=0;i<item.a_3.size();i++){
			as prop=(as )item.a_3.elementAt(i);
			if (prop.a.equals(name)){
				return prop.b;
			}
		}
		return "";
	}

	// midlet methods
	protected void startApp() {
		Initialize();
		display = bg.a((MIDlet) this);
		// show top level
		TopLevelScreen();
	}

	public void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}

	// commandAction event handler
	public void commandAction(an c, r s) {
		if (c == quitCmd)
			quit();
		else if (c == aboutCmd)
			showAboutScreen();
		else if (c == updateCmd)
			doUpdate();
		else if (c == smsCmd)
			sendSms();
		else if (c == au.a_15 || c == selectCmd)
			selectCat();
		else if (c == backCmd) {
			if (s == ItemForm) {
				display.a(CurrList);
			} else if (s == MsgComposterForm) {
				// This is the same test selectCat uses. When it is 0, the composer was opened from
				// a list entry, so Back returns to the list rather than to an item form.
				if (CurrXmlVector.a_3() == 0)
					display.a(CurrList);
				else
					display.a(ItemForm);
			} else {
				// Pop the saved index of the entry chosen one level up, so that entry can be
				// re-selected when the parent list is rebuilt.
				int idx = Integer.parseInt((String) ParentsIndex.a(CurrLevel-1));
				ParentsIndex.b(CurrLevel-1);
				ParentsTitles.b(ParentsTitles.a() - 1);
				CurrLevel--;

				String xml = "/" + CurrXmlVector.a();
				// Back at level 0 the list is rebuilt as the top level, which gets Exit instead of
				// Back.
				if (CurrLevel <= 0)
					ShowList(xml,true,(int)idx);
				else
					ShowList(xml,false,(int)idx);
			}
		}
	}

	public void ShowMsgComposer(String target,String prop) {
		MsgComposterForm = new ar(null,ab.s);
		k ml=new k(null,"Message Text:");
		MsgComposterForm.a_10(ml);

		// This is cleared first so a recipient from an earlier composer is not reused.
		this.target=null;

		// create the string item
		String itemLabel = "";
		String itemText = "";
		// A "%%" prefix turns the rest into the field label, leaving the text empty. For example,
		// "%%Name" gives the label "Name".
		if (prop!=null && prop.startsWith("%%")) itemLabel=prop.substring(2);
		else itemText=prop;
		ag textField = new ag(itemLabel,itemText,120,0,ab.R);
		textField.d("UCB_HEBREW");
		aa msg=new aa(true,ab.m);
		msg.a((bc )textField);
		MsgComposterForm.a_10(msg);
		
		// no fixed recipient: ask for one
		if (target==null || target.equals("sms://")){
			MsgComposterForm.a_10(new k(null,"To:"));
			ag tf=new ag(null,"",15,2,ab.X);
			MsgComposterForm.a_10(tf);
		} else this.target=target;

		MsgComposterForm.a_2(smsCmd);
		MsgComposterForm.a_2(backCmd);
		MsgComposterForm.a((am ) this);
		display.a(MsgComposterForm);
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
	
	public boolean ShowList(String xml, boolean TopLevel,int lastActive,aj splash) {
		af tempVector=new af();
		tempVector.a(xml);

		Vector v = tempVector.a_2();
		// A file holding just one "item" opens its form directly and returns false, so the caller
		// does not descend a level.
		if (v.size()==1 && ((m )v.elementAt(0)).a_2().equals("item")) {
			this.ShowItemForm((h )v.elementAt(0));
			return false;
		} else {
			if (v.size() == 0) {
				return false;
			}
			CurrXmlVector=tempVector;
			boolean isMain = false;
			
			if (0 != 0)
				if (TopLevel)
					isMain = true;

			try {
				da layout;
				if (isMain && v.size()>1)
					layout = ab.a("mainScreen");
				else if (isMain && v.size()==1)
					layout = ab.a("mainScreen1");
				else
					layout = ab.a("secScreen");
				
				CurrList = new au(null, 3, layout);

				// set Title
				da ttlStl =  ab.a("title");
				ttlStl.a_3 = new n (pColors.a(),
						pColors.b(), 0);
				da menuStl = ab.a("menubar");
				menuStl.a_3 = new n (pColors.c(),pColors.d(),0);
				// The title is taken from the top of the ParentsTitles stack.
				CurrList.b((String)ParentsTitles.a(ParentsTitles.a()-1),ttlStl);
				CurrList.b(menuStl);

				CurrList.a((am )this);

				// menu commands
				if (TopLevel)
					CurrList.a_2(quitCmd);
				else
					CurrList.a_2(backCmd);

				for (int i=0;i<v.size();i++){
					m o=(m )v.elementAt(i);
					if(isMain)CurrList.a(i,o.b(),o.a(),ab.S);
					else CurrList.a(i,new StringBuffer().append(" ").append(o.b()).toString(),o.a(),ab.P);

					if (!isActive(o)){
						j.a(CurrList.a_10(i),false);
					}
				}

				if (null!=splash){
					aj.a(display,splash,CurrList);
				} else display.a(CurrList);
			} catch(Exception e) {
				System.out.println(e.getMessage());
			}
		}

		return true;
	}

	// an empty category that is not a command is shown disabled
	private boolean isActive(m obj){
		if (obj.a_2().equals("category")){
			bd c=(bd)obj;
			// Categories whose "children" is "0" are shown disabled, except entries whose name
			// starts with "cmd".
			if (c.a.startsWith("cmd") || !c.a("children").equals("0")) return true;
			else return false;
		} else return true;
	}

	public void ShowItemForm(int ndx){
		ShowItemForm((h )CurrXmlVector.a_2().elementAt(ndx));
	}
	
	public void ShowItemForm(h item) {
		// With no properties, nothing is built and the current screen stays.
		if (item.a_3 == null
				|| item.a_3.size() == 0)
			return;

		ItemForm = new ar(null,ab.w);

		// set title
		da ttlStl = 
			ab.a("title2");
		ttlStl.a_3 = new n(pColors.a(),
				pColors.b(), 0);
		da menuStl =  ab.a("menubar");
		menuStl.a_3 = new n(pColors.c(),pColors.d(),0);

		ItemForm.b(item.b(),ttlStl);
		ItemForm.b(menuStl);
		ItemForm.a_2(backCmd);
		ItemForm.a_2(quitCmd);

		ItemForm.a((am )this);

		for (int i = 0 ; i< item.a_3.size(); i++) {
			as curr = 
				(as )item.a_3.elementAt(i);
			// Properties with an empty value are skipped entirely.
			if (!curr.b.equals("")) {
				boolean simpleText= true;
				k ll;
				
				if (curr.c.equals("link")) {
					ll = new k(null,curr.a,1);
					ll.a("url","http://"+curr.b);
					ll.a(itemsListener);
					ll.c(platformRequestCmd);
					// Only links hide the raw value. Email, phone and sms entries still show their
					// value as text below the label.
					simpleText=false;
				} else if (curr.c.equals("email")) {
					ll = new k(null,curr.a,1);
					ll.a(itemsListener);
					ll.c(platformRequestCmd);
					ll.a("url","mailto:"+curr.b);
				} else if (curr.c.equals("phone")) {
					ll = new k(null,curr.a,1);
					ll.a(itemsListener);
					ll.c(platformRequestCmd);
					ll.a("url","tel:"+curr.b);
				} else if (curr.c.equals("sms")){
					ll = new k(null,curr.a,1);
					ll.a(itemsListener);
					ll.c(platformRequestCmd);
					ll.a("url","sms://"+curr.b);
				} else ll = new k(null,curr.a,0);
				
				ItemForm.a(ll,ab.T);

				if (simpleText) {
					ItemForm.a(new k(null, curr.b), ab.k);
				}
				
				ItemForm.a("", ab.z);
			}
		}

		for (int i = 0 ; i< item.b.size(); i++)
			ItemForm.a((Image )item.b.elementAt(i));
		
		display.a(ItemForm);
	}

	private boolean isDisplaySplash(){
		Calendar cal=Calendar.getInstance();
		cal.setTime(new Date());
		// Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and the configured days
		// are compared against it.
		int day=cal.get(Calendar.DAY_OF_WEEK);
		
		int[] splashDays=pColors.a_3();
		if (splashDays!=null) for (int i=0;i<splashDays.length;i++) 
			if (splashDays[i]==day) return true;
		return false;
	}
	
	private void TopLevelScreen() {
		// read app info
		af tmp=new af();
		tmp.a("/appinfo.xml");
		bd app=(bd )tmp.a_2().elementAt(0);
			
		ParentsTitles.a_4(app.b());
		Image aboutImg=null;
		try {
			// If the image cannot be loaded, the splash is shown without one.
			aboutImg = Image.createImage(pColors.b_3());
		} catch (Exception e) {}

		if (isDisplaySplash()) {
			aj s=new aj(Title, pColors.c_2(), aboutImg, o.d);
			// The splash is shown for 3000 ms before the list.
			s.a_10(3000);
			this.ShowList("/"+app.a, true,0,s);
		} else this.ShowList("/"+app.a, true,0);
	}

	private void selectCat() {
		int idx = CurrList.e_3();
		Vector v = CurrXmlVector.a_2();

		if (CurrXmlVector.a_3() == 0) {
			bd o = (bd )v.elementAt(idx);
			String xml = "/" + o.a;
			// command type
			if (o.a.startsWith("cmd:")){
				doCommand(o);
				return ;
			} 
			else {
				// The title is pushed before ShowList because ShowList reads the last pushed
				// title. If no list is shown, the title is popped again, and the level and index
				// are pushed only on success.
				ParentsTitles.a_4(o.b());
				if (ShowList(xml, false,0)) {
					CurrLevel++;
					ParentsIndex.a_4(Integer.toString(idx));
				}	
				else {
					ParentsTitles.b(ParentsTitles.a() - 1);
				}
			}
		}
		else if (CurrXmlVector.a_3() == 1) {
			ShowItemForm(idx);		
		}
	}

	private void quit() {
		notifyDestroyed();
	}
	
	private void doUpdate() {
		try { 
			platformRequest(pColors.a_2());
		} catch (ConnectionNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	private void sendSms() {
		try {
			String target=null;
			if (this.target!=null && !this.target.equals("")) 
				target=this.target;
			else target=new StringBuffer().append("sms://").append(((ag )MsgComposterForm.a_11(3)).b_6()).toString();
			
			ag stitle=(ag )((aa )MsgComposterForm.a_11(1)).a_9(0);
			// The payload is the field label, then a space, then the typed text.
			String str=new StringBuffer().append(stitle.d())
			.append(" ").append(stitle.b_6()).toString();
					
			// Open the destination of the message
			MessageConnection smsconn = (MessageConnection ) Connector.open(target);
			// Create a text message
			TextMessage txt = (TextMessage )smsconn.newMessage("text");
			// Set the message text
			txt.setPayloadText(str);
			// Send the message to the destination
			smsconn.send(txt);
		} catch (Exception e){
			System.out.println(e.getMessage());
		}
	}
	
	private void showAboutScreen() {
		MsgComposterForm=new ar(null);
	}


	private void doCommand(bd cmd){
		// This strips the four-character "cmd:" prefix. For example, "cmd:tel:123" becomes
		// "tel:123".
		String section=cmd.a.substring(4);
		if (section.startsWith("http://") || section.startsWith("tel:")){
			try {
				// A true result means the platform needs the MIDlet to exit before it can handle
				// the request.
				if (platformRequest(section)) {
				notifyDestroyed();
				}
			} catch (ConnectionNotFoundException e) {
				e.printStackTrace();
			}
		} else if (section.startsWith("sms://")) {
			ShowMsgComposer(section,cmd.a("text"));
		}
	}
}
