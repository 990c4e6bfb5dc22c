/*
 * Builds a fixed set of named Style objects into a static registry and resolves which one applies
 * to a screen or form item. The static initializer creates the registry, fills it through
 * initStyles, then derives the focused styles and the shared OK and Cancel commands. resolveStyle
 * tries progressively less specific keys built from the screen name, the parent style class and
 * the item style class. It then writes its answer back under the most specific key, so later
 * lookups hit at once. loadImage keeps an optional image cache, and clearCache empties that cache
 * and resets every registered style.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 *
 * Various form and style constatnts.
 *
 */
public final class Styles
{

    /**
     * Created by the first loadImage call that asks for caching and null until then; keyed by
     * resource name.
     */
    protected static Hashtable imageCache;
    /**
     * Null constants given to the default style as its layer and border.
     */
    public static final Layer defaultLayer = null;
    public static final Border defaultBorder = null;
    /**
     * Has empty key and value arrays; resolveStyle and getScreenStyle fall back to it when nothing
     * more specific is found.
     */
    public static Style defaultStyle;
    public static Style browserTextBoldItalic;
    public static Style browserTextBold;
    public static Style menuBar;
    public static Style browserTextItalic;
    public static Style title;
    public static Style browserOption;
    public static Style leftCommand;
    public static Style browser;
    public static Style browserOptionItem;
    public static Style itemAddress;
    public static Style rssDescriptionAlert;
    public static Style defaultTable;
    public static Style alertContent;
    public static Style alert;
    public static Style menu;
    public static Style browserText;
    public static Style browserChoiceGroupExclusive;
    public static Style composterScreen;
    public static Style browserRadio;
    public static Style rightCommand;
    public static Style browserTextCode;
    public static Style itemScreen;
    public static Style browserChoiceGroupMultiple;
    public static Style browserCheckbox;
    public static Style separator;
    public static Style title2;
    public static Style mainScreen;
    public static Style mainScreen1;
    public static Style secScreen;
    public static Style about;
    public static Style mainItemFocused;
    public static Style secItemFocused;
    public static Style menuItemFocused;
    public static Style boldItemFocused;
    public static Style browserLinkFocused;
    public static Style browserInputFocused;
    public static Style itemInputTextFocused;
    public static Style mainItemPressed;
    public static Style itemInputFocused;
    public static Style browserChoiceGroupPopupFocused;
    public static Style secItem;
    public static Style browserChoiceGroupPopup;
    public static Style itemInputTextArea;
    public static Style mainItem;
    public static Style boldItem;
    public static Style browserInput;
    public static Style menuItem;
    public static Style browserLink;
    public static Style itemInputText;
    /**
     * Maps lower-case style names to Style objects. Besides the entries from initStyles,
     * resolveStyle adds alias keys for combinations it has already resolved.
     */
    static final Hashtable styleRegistry;
    public static Style defaultFocusedStyle;
    /**
     * Built in the static initializer but not put in the registry, so getStyle cannot find it by
     * name.
     */
    public static Style focusedStyle;
    /**
     * These start null, and nothing in this class assigns them.
     */
    public static FormScreen currentScreen = null;
    public static UiDisplay display = null;
    public static MIDlet midlet = null;
    public static AppHandler defaultHandler = null;
    public static final UiCommand okCommand;
    public static final UiCommand cancelCommand;

    static {
        // The registry must exist before initStyles runs, because initStyles writes into it.
        styleRegistry = new Hashtable(50);
        Styles.initStyles();
        // Assigned only after initStyles, because defaultStyle is still null before it runs.
        Styles.defaultFocusedStyle = Styles.defaultStyle;
        // Built here with its own FillBackground and a single key/value pair, outside initStyles.
        Styles.focusedStyle = new Style("focused", 0, new FillBackground(0), null, new short[]{
            -17
        }, new Object[]{
            new ColorValue(16777215, false)
        });
        // As static finals, every user of okCommand or cancelCommand gets these same two
        // instances, so identity comparison against them works.
        okCommand = new UiCommand("OK", UiCommand.OK, 2);
        cancelCommand = new UiCommand("Cancel", UiCommand.CANCEL, 3);
    }

    /**
     * Private, so the class is only used through its static members.
     */
    private Styles()
    {
    }

    private static final void initStyles()
    {
        // In every call here the key array and the value array have equal length. Each style's
        // name string also equals the key it is registered under below.
        Styles.defaultStyle = new Style("default", 0, Styles.defaultLayer, Styles.defaultBorder, new short[0], new Object[0]);
        // Style.browserValue is one instance passed to each of the browser styles.
        Styles.browserTextBoldItalic = new Style("browsertextbolditalic", 0, null, null, new short[]{
            209, -14
        }, new Object[]{
            Style.browserValue, new Integer(3)
        });
        Styles.browserTextBold = new Style("browsertextbold", 0, null, null, new short[]{
            209, -14, -17
        }, new Object[]{
            Style.browserValue, new Integer(1), new ColorValue(0, false)
        });
        Styles.menuBar = new Style("menubar", 0, null, null, new short[]{
            32712, -6, -9
        }, new Object[]{
            new Length(0, false), new Length(2, false), new Length(3, false)
        });
        Styles.browserTextItalic = new Style("browsertextitalic", 0, null, null, new short[]{
            209, -14
        }, new Object[]{
            Style.browserValue, new Integer(2)
        });
        // title and title2 share their first eight keys and values; title adds one more pair
        // holding an image resource path.
        Styles.title = new Style("title", 2051, null, null, new short[]{
            -5, -2, -3, -4, -16, -14, -17, -15, 190
        }, new Object[]{
            new Length(0, false), new Length(0, false), new Length(0, false), new Length(0, false), new Integer(64), new Integer(1), new ColorValue(15659493, false), new Integer(16),
            "/dot.png"
        });
        Styles.browserOption = new Style("browseroption", 2049, null, null, new short[]{
            209
        }, new Object[]{
            Style.browserValue
        });
        // leftCommand and rightCommand differ only in the second constructor argument, 0 versus 2.
        Styles.leftCommand = new Style("leftcommand", 0, null, null, new short[]{
            32712, -10, -9, -14, -17
        }, new Object[]{
            new Length(0, false), new Length(0, false), new Length(3, false), new Integer(1), new ColorValue(15659493, false)
        });
        Styles.browser = new Style("browser", 0, null, null, new short[]{
            209
        }, new Object[]{
            Style.browserValue
        });
        Styles.browserOptionItem = new Style("browseroptionitem", 0, null, null, new short[]{
            209
        }, new Object[]{
            Style.browserValue
        });
        Styles.itemAddress = new Style("itemaddress", 1, null, null, new short[]{
            191, -9, -17
        }, new Object[]{
            "/address.png", new Length(5, false), new ColorValue(6579300, false)
        });
        Styles.rssDescriptionAlert = new Style("rssdescriptionalert", 0, null, null, new short[]{
            209
        }, new Object[]{
            Style.browserValue
        });
        Styles.defaultTable = new Style("defaulttable", 0, new RoundedBackground(16777215, 8, 8, 0, 1), null, new short[]{
            -6
        }, new Object[]{
            new Length(10, false)
        });
        Styles.alertContent = new Style("alertcontent", 2051, null, null, new short[]{
            -14, -17, -15, 7
        }, new Object[]{
            new Integer(1), new ColorValue(0, false), new Integer(16), new Integer(2)
        });
        // alert matches mainScreen in flags, keys and values except for an extra AlertStyleValue
        // under key 62.
        Styles.alert = new Style("alert", 2099, null, null, new short[]{
            62, -12, -7, -6, -8, 5, 4
        }, new Object[]{
            new AlertStyleValue(), new Length(10, false), new Length(10, false), new Length(15, false), new Length(10, false), "equal", new Integer(2)
        });
        Styles.menu = new Style("menu", 1, new FillBackground(new ColorValue(16777215, false)), new RoundedBorder(0, 2, 10, 10), new short[]{
            39
        }, new Object[]{
            new MenuStyleValue()
        });
        Styles.browserText = new Style("browsertext", 0, null, null, new short[]{
            209
        }, new Object[]{
            Style.browserValue
        });
        Styles.browserChoiceGroupExclusive = new Style("browserchoicegroupexclusive", 0, null, null, new short[]{
            209
        }, new Object[]{
            Style.browserValue
        });
        // composterScreen and secScreen share keys and values and differ only in the second
        // argument, 51 versus 2067.
        Styles.composterScreen = new Style("composterscreen", 51, null, null, new short[]{
            -12, -7, -6, -8, 5, 4
        }, new Object[]{
            new Length(0, false), new Length(0, false), new Length(0, false), new Length(0, false), "equal", new Integer(1)
        });
        Styles.browserRadio = new Style("browserradio", 0, null, null, new short[]{
            209
        }, new Object[]{
            Style.browserValue
        });
        Styles.rightCommand = new Style("rightcommand", 2, null, null, new short[]{
            32712, -10, -9, -14, -17
        }, new Object[]{
            new Length(0, false), new Length(0, false), new Length(3, false), new Integer(1), new ColorValue(15659493, false)
        });
        Styles.browserTextCode = new Style("browsertextcode", 0, null, null, new short[]{
            209, -16
        }, new Object[]{
            Style.browserValue, new Integer(32)
        });
        Styles.itemScreen = new Style("itemscreen", 0, null, null, new short[]{
            -8, -9
        }, new Object[]{
            new Length(10, false), new Length(10, false)
        });
        Styles.browserChoiceGroupMultiple = new Style("browserchoicegroupmultiple", 0, null, null, new short[]{
            209
        }, new Object[]{
            Style.browserValue
        });
        Styles.browserCheckbox = new Style("browsercheckbox", 0, null, null, new short[]{
            209
        }, new Object[]{
            Style.browserValue
        });
        Styles.separator = new Style("separator", 2, null, null, new short[]{
            190
        }, new Object[]{
            "/dotline.png"
        });
        Styles.title2 = new Style("title2", 2051, null, null, new short[]{
            -5, -2, -3, -4, -16, -14, -17, -15
        }, new Object[]{
            new Length(0, false), new Length(0, false), new Length(0, false), new Length(0, false), new Integer(64), new Integer(1), new ColorValue(15659493, false), new Integer(16)
        });
        // mainScreen and mainScreen1 differ only in the Integer paired with key 4, 2 versus 1.
        Styles.mainScreen = new Style("mainscreen", 2099, null, null, new short[]{
            -12, -7, -6, -8, 5, 4
        }, new Object[]{
            new Length(10, false), new Length(10, false), new Length(15, false), new Length(10, false), "equal", new Integer(2)
        });
        Styles.mainScreen1 = new Style("mainscreen1", 2099, null, null, new short[]{
            -12, -7, -6, -8, 5, 4
        }, new Object[]{
            new Length(10, false), new Length(10, false), new Length(15, false), new Length(10, false), "equal", new Integer(1)
        });
        Styles.secScreen = new Style("secscreen", 2067, null, null, new short[]{
            -12, -7, -6, -8, 5, 4
        }, new Object[]{
            new Length(0, false), new Length(0, false), new Length(0, false), new Length(0, false), "equal", new Integer(1)
        });
        Styles.about = new Style("about", 2051, null, null, new short[]{
            -14
        }, new Object[]{
            new Integer(1)
        });
        // Focused and pressed variants are built before the styles that refer to them. Their
        // fields are read while the referring style's value array is built, so they would still be
        // null if created later.
        Styles.mainItemFocused = new Style("mainitemfocused", 3, new RoundedBackground(16777215, 8, 8, 0, 2), null, new short[]{
            -14, -17, -15, 32712, 7
        }, new Object[]{
            new Integer(1), new ColorValue(0, false), new Integer(8), new Length(0, false), new Integer(2)
        });
        Styles.secItemFocused = new Style("secitemfocused", 2049, null, new RoundedBorder(0, 1, 10, 10), new short[]{
            32712, -6, -14, -17, -15, 7
        }, new Object[]{
            new Length(0, false), new Length(1, false), new Integer(1), new ColorValue(0, false), new Integer(8), new Integer(0)
        });
        Styles.menuItemFocused = new Style("menuitemfocused", 1, new FillBackground(new ColorValue(16777215, false)), new RoundedBorder(0, 1, 10, 10), new short[]{
            -14, -17, -15, -7, -6, -8
        }, new Object[]{
            new Integer(1), new ColorValue(0, false), new Integer(8), new Length(10, false), new Length(5, false), new Length(10, false)
        });
        Styles.boldItemFocused = new Style("bolditemfocused", 2049, null, new RoundedBorder(0, 1, 10, 10), new short[]{
            -14, -17
        }, new Object[]{
            new Integer(1), new ColorValue(0, false)
        });
        Styles.browserLinkFocused = new Style("browserlinkfoc", 0, null, null, new short[]{
            209, -10, -8, -14, -17
        }, new Object[]{
            Style.browserValue, new Length(1, false), new Length(1, false), new Integer(1), new ColorValue(16711680, false)
        });
        Styles.browserInputFocused = new Style("browserinputfoc", 2049, null, new RoundedBorder(1321040, 2, 10, 10), new short[]{
            -6, 209
        }, new Object[]{
            new Length(1, false), Style.browserValue
        });
        Styles.itemInputTextFocused = new Style("iteminputtextfocused", 0, new RoundedBackground(16777215, 8, 8, 0, 1), null, new short[]{
            58, 145, 30, 29, -7, 388
        }, new Object[]{
            new Length(90, true), new Length(10, true), new ColorValue(16711680, false), Style.inputValue, new Length(10, false), new Integer(2065)
        });
        Styles.mainItemPressed = new Style("mainitempressed", 2051, new RoundedBackground(0, 8, 8, 0, 2), null, new short[]{
            32712, -14, -17, -15, 7
        }, new Object[]{
            new Length(0, false), new Integer(1), new ColorValue(15659493, false), new Integer(8), new Integer(2)
        });
        Styles.itemInputFocused = new Style("iteminputfocused", 0, new RoundedBackground(16777215, 8, 8, 0, 1), null, new short[]{
            -7, 30, 388
        }, new Object[]{
            new Length(10, false), new ColorValue(16711680, false), new Integer(2065)
        });
        Styles.browserChoiceGroupPopupFocused = new Style("browserchoicegrouppopupfocused", 0, new FillBackground(new ColorValue(12632256, false)), null, new short[]{
            209
        }, new Object[]{
            Style.browserValue
        });
        // Here and in the styles below, key 1 pairs with an already built Style object. mainItem
        // also pairs key 292 with its pressed style.
        Styles.secItem = new Style("secitem", 2049, null, null, new short[]{
            -6, -14, -17, -15, 7, 1
        }, new Object[]{
            new Length(1, false), new Integer(1), new ColorValue(0, false), new Integer(8), new Integer(0), Styles.secItemFocused
        });
        Styles.browserChoiceGroupPopup = new Style("browserchoicegrouppopup", 0, new FillBackground(new ColorValue(16777215, false)), null, new short[]{
            209, 1
        }, new Object[]{
            Style.browserValue, Styles.browserChoiceGroupPopupFocused
        });
        // This one pairs key 1 with itemInputFocused rather than itemInputTextFocused.
        Styles.itemInputTextArea = new Style("iteminputtextarea", 0, new RoundedBackground(16777215, 8, 8, 0, 1), null, new short[]{
            144, 58, 145, 59, -7, 30, 388, 1
        }, new Object[]{
            new Length(80, true), new Length(90, true), new Length(80, true), new Length(90, true), new Length(10, false), new ColorValue(16711680, false), new Integer(2065), Styles.itemInputFocused
        });
        Styles.mainItem = new Style("mainitem", 3, null, null, new short[]{
            32712, -14, -17, -15, 7, 1, 292
        }, new Object[]{
            new Length(2, false), new Integer(1), new ColorValue(0, false), new Integer(8), new Integer(2), Styles.mainItemFocused, Styles.mainItemPressed
        });
        Styles.boldItem = new Style("bolditem", 2049, null, null, new short[]{
            -14, -17, 1
        }, new Object[]{
            new Integer(1), new ColorValue(0, false), Styles.boldItemFocused
        });
        Styles.browserInput = new Style("browserinput", 2049, null, new RoundedBorder(1987926, 1, 10, 10), new short[]{
            209, -6, 1
        }, new Object[]{
            Style.browserValue, new Length(2, false), Styles.browserInputFocused
        });
        // menuItem has the same six pairs as menuItemFocused plus key 1 pointing to it; only the
        // focused style carries a background and a border.
        Styles.menuItem = new Style("menuitem", 1, null, null, new short[]{
            -14, -17, -15, -7, -6, -8, 1
        }, new Object[]{
            new Integer(1), new ColorValue(0, false), new Integer(8), new Length(10, false), new Length(5, false), new Length(10, false), Styles.menuItemFocused
        });
        Styles.browserLink = new Style("browserlink", 0, null, null, new short[]{
            209, -10, -8, -14, -17, 1
        }, new Object[]{
            Style.browserValue, new Length(1, false), new Length(1, false), new Integer(1), new ColorValue(255, false), Styles.browserLinkFocused
        });
        // itemInputText is itemInputTextFocused's six pairs plus key 1 pointing to it. It has the
        // same RoundedBackground arguments but a separate instance, and moving the focused style's
        // creation below this line would store null.
        Styles.itemInputText = new Style("iteminputtext", 0, new RoundedBackground(16777215, 8, 8, 0, 1), null, new short[]{
            58, 145, 30, 29, 1, -7, 388
        }, new Object[]{
            new Length(90, true), new Length(10, true), new ColorValue(16711680, false), Style.inputValue, Styles.itemInputTextFocused, new Length(10, false), new Integer(2065)
        });
        // Every key is lower case, which getStyle's lower-case fallback depends on.
        Styles.styleRegistry.put("browsertextbolditalic", Styles.browserTextBoldItalic);
        Styles.styleRegistry.put("browsertextbold", Styles.browserTextBold);
        Styles.styleRegistry.put("menubar", Styles.menuBar);
        Styles.styleRegistry.put("browsertextitalic", Styles.browserTextItalic);
        Styles.styleRegistry.put("title", Styles.title);
        Styles.styleRegistry.put("browseroption", Styles.browserOption);
        Styles.styleRegistry.put("leftcommand", Styles.leftCommand);
        Styles.styleRegistry.put("browser", Styles.browser);
        Styles.styleRegistry.put("browseroptionitem", Styles.browserOptionItem);
        Styles.styleRegistry.put("itemaddress", Styles.itemAddress);
        Styles.styleRegistry.put("rssdescriptionalert", Styles.rssDescriptionAlert);
        Styles.styleRegistry.put("defaulttable", Styles.defaultTable);
        Styles.styleRegistry.put("alertcontent", Styles.alertContent);
        Styles.styleRegistry.put("alert", Styles.alert);
        Styles.styleRegistry.put("menu", Styles.menu);
        Styles.styleRegistry.put("browsertext", Styles.browserText);
        Styles.styleRegistry.put("browserchoicegroupexclusive", Styles.browserChoiceGroupExclusive);
        Styles.styleRegistry.put("composterscreen", Styles.composterScreen);
        Styles.styleRegistry.put("browserradio", Styles.browserRadio);
        Styles.styleRegistry.put("default", Styles.defaultStyle);
        Styles.styleRegistry.put("rightcommand", Styles.rightCommand);
        Styles.styleRegistry.put("browsertextcode", Styles.browserTextCode);
        Styles.styleRegistry.put("itemscreen", Styles.itemScreen);
        Styles.styleRegistry.put("browserchoicegroupmultiple", Styles.browserChoiceGroupMultiple);
        Styles.styleRegistry.put("browsercheckbox", Styles.browserCheckbox);
        Styles.styleRegistry.put("separator", Styles.separator);
        Styles.styleRegistry.put("title2", Styles.title2);
        Styles.styleRegistry.put("mainscreen", Styles.mainScreen);
        Styles.styleRegistry.put("mainscreen1", Styles.mainScreen1);
        Styles.styleRegistry.put("secscreen", Styles.secScreen);
        Styles.styleRegistry.put("about", Styles.about);
        Styles.styleRegistry.put("mainitemfocused", Styles.mainItemFocused);
        Styles.styleRegistry.put("secitemfocused", Styles.secItemFocused);
        Styles.styleRegistry.put("menuitemfocused", Styles.menuItemFocused);
        Styles.styleRegistry.put("bolditemfocused", Styles.boldItemFocused);
        Styles.styleRegistry.put("browserlinkfoc", Styles.browserLinkFocused);
        Styles.styleRegistry.put("browserinputfoc", Styles.browserInputFocused);
        Styles.styleRegistry.put("iteminputtextfocused", Styles.itemInputTextFocused);
        Styles.styleRegistry.put("mainitempressed", Styles.mainItemPressed);
        Styles.styleRegistry.put("iteminputfocused", Styles.itemInputFocused);
        Styles.styleRegistry.put("browserchoicegrouppopupfocused", Styles.browserChoiceGroupPopupFocused);
        Styles.styleRegistry.put("secitem", Styles.secItem);
        Styles.styleRegistry.put("browserchoicegrouppopup", Styles.browserChoiceGroupPopup);
        Styles.styleRegistry.put("iteminputtextarea", Styles.itemInputTextArea);
        Styles.styleRegistry.put("mainitem", Styles.mainItem);
        Styles.styleRegistry.put("bolditem", Styles.boldItem);
        Styles.styleRegistry.put("browserinput", Styles.browserInput);
        Styles.styleRegistry.put("menuitem", Styles.menuItem);
        Styles.styleRegistry.put("browserlink", Styles.browserLink);
        Styles.styleRegistry.put("iteminputtext", Styles.itemInputText);
        Styles.styleRegistry.put("title2", Styles.title2);
        Styles.styleRegistry.put("mainscreen", Styles.mainScreen);
        Styles.styleRegistry.put("mainscreen1", Styles.mainScreen1);
        Styles.styleRegistry.put("secscreen", Styles.secScreen);
        Styles.styleRegistry.put("about", Styles.about);
    }

    /**
     *  Loads image optionaly caching it.
     *
     * @param name image file name.
     * @return image
     */
    public static Image loadImage(String name, Object container, boolean cache) throws IOException
    {
        Image img = null;
        // The cache is consulted whenever it exists, even when cache is false, so an image cached
        // by an earlier call is returned without reloading.
        if (Styles.imageCache != null)
        {
            img = (Image) Styles.imageCache.get(name);
            if (img != null)
            {
                return img;
            }
        }
        // Image.createImage throws IOException when the resource cannot be read, and that
        // exception reaches the caller before anything is cached.
        img = Image.createImage(name);
        if (cache)
        {
            if (Styles.imageCache == null)
            {
                Styles.imageCache = new Hashtable();
            }
            // Nothing is evicted here; only clearCache empties the map.
            Styles.imageCache.put(name, img);
        }
        return img;
    }

    /**
     *  Returns style by name.
     *
     * @param name style name.
     * @return style reference or null
     */
    public static Style getStyle(String name)
    {
        // An exact match is tried first, then the lower-case name, so "MainItem" finds the style
        // registered as "mainitem". A null name makes Hashtable.get throw NullPointerException.
        Style style = (Style) Styles.styleRegistry.get(name);
        if (style == null)
        {
            style = (Style) Styles.styleRegistry.get(name.toLowerCase());
        }
        return style;
    }

    /**
     *  Locates style for supplied screen object. Assumes that style is
     * <code>scr</code> followed by space, and then item.
     *
     * @param item object in screen that needs to be stylized.
     * @return styler if found or default styler.
     */
    public static Style resolveStyle(FormItem item)
    {
        // An item not yet attached to a screen gets the default style without touching the
        // registry.
        if (item.screen == null)
        {
            return Styles.defaultStyle;
        }
        Style s2 = null;
        Object cacheName = null;
        // The item's styleClass must be non-null by the time the plain class lookup runs, because
        // Hashtable rejects a null key.
        String objClass = item.styleClass;
        String screenName = item.screen.name;
        StringBuffer buff = new StringBuffer();
        buff.append(screenName);
        // Example on a first call, for a top-level item of class "mainitem" on screen "main":
        // "main>mainitem" misses, "main mainitem" misses and plain "mainitem" hits. That style is
        // then stored under "main>mainitem", so the next call returns it from the first lookup.
        if (item.parent == null)
        {
            buff.append('>').append(objClass);
            String name = buff.toString();
            cacheName = name;
            Style s = (Style) Styles.styleRegistry.get(name);
            if (s != null)
            {
                // A hit on the compound key returns at once, and nothing is written back.
                return s;
            }
            name = screenName + " " + objClass;
            s2 = (Style) Styles.styleRegistry.get(name);
        }
        else if (item.parent.parent == null)
        {
            // Items nested one level use the parent's style class, or its type name when the
            // parent has none, such as "icon" for an IconItem parent.
            String parentClass = item.parent.styleClass;
            if (parentClass == null)
            {
                parentClass = item.parent.getTypeName();
            }
            // Lookups run from most to least specific: screen>parent>item, "screen item",
            // "screen*item", "parent>item", "parent item", then the plain item class.
            buff.append('>').append(parentClass).append('>').append(objClass);
            String name = buff.toString();
            cacheName = name;
            Style s = (Style) Styles.styleRegistry.get(name);
            if (s != null)
            {
                return s;
            }
            name = screenName + " " + objClass;
            s2 = (Style) Styles.styleRegistry.get(name);
            if (s2 == null)
            {
                // screenName is a String, so adding the char appends it literally, giving keys
                // such as "main*mainitem".
                name = screenName + '*' + objClass;
                s2 = (Style) Styles.styleRegistry.get(name);
                if (s2 == null)
                {
                    // The parent-only keys ignore the screen, so one entry serves the same parent
                    // and child pairing on every screen.
                    name = parentClass + '>' + objClass;
                    s2 = (Style) Styles.styleRegistry.get(name);
                    if (s2 == null)
                    {
                        name = parentClass + " " + objClass;
                        s2 = (Style) Styles.styleRegistry.get(name);
                    }
                }
            }
        }
        // Items nested two or more levels deep skip the compound keys and leave cacheName null.
        // They resolve from the plain class or the default style without caching.
        if (s2 == null)
        {
            s2 = (Style) Styles.styleRegistry.get(objClass);
            if (s2 == null)
            {
                s2 = Styles.defaultStyle;
            }
        }
        // Because of this write-back, a style put later under a less specific key is not seen for
        // this screen and class combination. The default style is cached too when nothing matched.
        if (cacheName != null && s2 != null)
        {
            Styles.styleRegistry.put(cacheName, s2);
        }
        return s2;
    }

    /**
     *  Returns style for given object.
     *
     * @param screen object that needs style
     * @return style
     */
    public static Style getScreenStyle(FormScreen screen)
    {
        // Screens are looked up by their exact name, with no lower-case fallback as getStyle has.
        Style s = (Style) Styles.styleRegistry.get(screen.name);
        if (s == null)
        {
            return Styles.defaultStyle;
        }
        return s;
    }

    /**
     *  Clears style cache.
     */
    public static void clearCache()
    {
        // The image cache is emptied but kept, so later caching calls reuse the same map.
        if (Styles.imageCache != null)
        {
            Styles.imageCache.clear();
        }
        // elements() also yields the alias entries added by resolveStyle, so a style reachable
        // under several keys is reset once per key. The aliases themselves stay in the registry.
        Enumeration e = Styles.styleRegistry.elements();
        while (e.hasMoreElements())
        {
            ((Style) e.nextElement()).reset();
        }
    }
}
