/*
 * A MIDlet that lets the user type text and save it as a .txt file on the device file system
 * through the FileConnection API. Each screen's commands are routed through commandAction: the
 * main menu opens the text box, the text is previewed in a form, a folder is chosen in a browsing
 * list, a file name is entered, and TO_save writes the file. The browsing list is rebuilt by
 * TO_anotherList from the shared path in name. TO_isName must update name before each rebuild, and
 * TO_save relies on the list's current contents and selection.
 */
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class NET_Lizard
extends MIDlet
implements CommandListener {
    public List l;
    public List lmenu;
    public Form f;
    public Form fabout;
    public Form fexit;
    public Form fname;
    public TextField tf;
    public TextField tftxt;
    public TextBox tb;
    public Alert a;
    public Alert aerror;
    public Display display;
    public Command open;
    public Command save;
    public Command back;
    public Command ok;
    public Command go;
    public Command back2;
    public Command next;
    public Command back3;
    public Command back4;
    public Command done;
    public Command back5;
    public String name = "/";
    public String[] ss;
    public DataOutputStream dos;
    /**
     * Shared by TO_anotherList and TO_save; each opens its own connection here and closes it on
     * success.
     */
    public FileConnection fc;
    public Enumeration e;
    public Image image;

    protected void startApp() {
        // This runs at launch and again on resume after pauseApp, so the user always lands on the
        // main menu.
        Display.getDisplay(this).setCurrent(this.lmenu);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        // Each call appends one more item, so the form grows if destroyApp runs more than once.
        this.fexit.append("<\u041f\u0435\u0440\u0435\u0432\u0435\u043b: Lena Marsh>");
        Display.getDisplay(this).setCurrent(this.fexit);
    }

    public void commandAction(Command command, Displayable displayable) {
        if (command == this.open) {
            // The selected entry's text is joined onto name before the relist. Opening a plain
            // file also gets here, and the catch in TO_anotherList then steps back to its parent.
            this.TO_isName(this.l.getString(this.l.getSelectedIndex()));
            this.TO_anotherList();
        } else if (command == this.next) {
            // name keeps the folder from the last browse, so the list reopens where the user left
            // it.
            this.TO_anotherList();
            Display.getDisplay(this).setCurrent(this.l);
        } else if (command == this.save) {
            this.f.deleteAll();
            this.f.append(this.tb.getString());
            Display.getDisplay(this).setCurrent(this.f);
        } else if (command == this.back) {
            Display.getDisplay(this).setCurrent(this.tb);
        } else if (command == this.back3) {
            Display.getDisplay(this).setCurrent(this.tb);
        } else if (command == this.back4) {
            Display.getDisplay(this).setCurrent(this.lmenu);
        } else if (command == this.back5) {
            Display.getDisplay(this).setCurrent(this.l);
        } else if (command == this.ok) {
            // Each time it opens, the file-name field is preset to a default, replacing any
            // earlier input.
            this.tf.setString("NET_Lizard");
            Display.getDisplay(this).setCurrent(this.fname);
        } else if (command == this.done) {
            // The alert shows for its 3000 ms timeout, then the text box returns; aerror if saving
            // failed.
            if (this.TO_save()) {
                Display.getDisplay(this).setCurrent(this.a, this.tb);
            } else {
                Display.getDisplay(this).setCurrent(this.aerror, this.tb);
            }
        } else if (command == this.back2) {
            Display.getDisplay(this).setCurrent(this.lmenu);
        } else if (command == this.go) {
            // The three indexes match the order of menuItems in the constructor: 0 starts new
            // text, 1 shows the about form, 2 exits.
            int selectedIndex = this.lmenu.getSelectedIndex();
            if (selectedIndex == 0) {
                this.tb.setString("\u0417\u0434\u0435\u0441\u044c \u0431\u0443\u0434\u0435\u0442 \u0442\u0435\u043a\u0441\u0442.");
                Display.getDisplay(this).setCurrent(this.tb);
            } else if (selectedIndex == 1) {
                // The form is cleared first so that repeated visits don't stack copies of the
                // text.
                this.fabout.deleteAll();
                this.fabout.append(">>\u0421\u043e\u0432\u0435\u0442: \u041f\u043e\u0441\u043b\u0435 \u0442\u043e\u0433\u043e \u043a\u0430\u043a \u0441\u043e\u0437\u0434\u0430\u0434\u0438\u0442\u0435 \u0442\u0435\u043a\u0441\u0442\u043e\u0432\u043e\u0439 \u0444\u0430\u0439\u043b \u0435\u0433\u043e \u043c\u043e\u0436\u043d\u043e \u0431\u0443\u0434\u0435\u0442 \u043e\u0442\u043a\u0440\u044b\u0442\u044c \u0432 \u043b\u044e\u0431\u043e\u043c \u0442\u0435\u043a\u0441\u0442\u043e\u0432\u043e\u043c \u0440\u0435\u0434\u0430\u043a\u0442\u043e\u0440\u0435 \u0441\u043e\u0432\u0435\u0442\u0443\u044e \u0442\u0430\u043a\u0438\u0435 \u043f\u0440\u043e\u0433\u0438 \u043a\u0430\u043a MiniCommander \u0438 MobyExplorer.");
                Display.getDisplay(this).setCurrent(this.fabout);
            } else if (selectedIndex == 2) {
                // The exit form is shown by destroyApp, but notifyDestroyed ends the MIDlet
                // straight after, so it may not stay visible.
                this.destroyApp(false);
                this.notifyDestroyed();
            }
        }
    }

    /**
     * Fills l with the current folder's entries. A ".." item is added first whenever name is not
     * the roots marker. Entries ending in '/' get the folder icon and all others the file icon.
     */
    public void TO_anotherList() {
        try {
            this.l.deleteAll();
            if ("/".equals(this.name)) {
                this.e = FileSystemRegistry.listRoots();
                this.l.setTitle("\u041f\u0443\u0442\u044c \u0434\u043b\u044f \u0441\u043e\u0445\u0440\u0430\u043d\u0435\u043d\u0438\u044f");
            } else {
                this.fc = (FileConnection)Connector.open("file:///" + this.name);
                this.e = this.fc.list();
                this.l.append("..", Image.createImage("/img/back.gif"));
                this.l.setTitle(this.name);
            }
            while (this.e.hasMoreElements()) {
                String entry = (String)this.e.nextElement();
                if (entry.endsWith("/")) {
                    this.image = Image.createImage("/img/package.png");
                } else {
                    this.image = Image.createImage("/img/file.png");
                }
                this.l.append(entry, this.image);
            }
            if (this.fc != null) {
                this.fc.close();
            }
        } catch (IOException iOException) {
            // A file entry or an unreadable folder can't be listed: go back to its parent.
            this.TO_isName("..");
            // This retries the listing one level up, and keeps climbing on repeated failures until
            // a listing succeeds or name reaches the roots marker.
            this.TO_anotherList();
            Display.getDisplay(this).setCurrent(this.aerror, this.l);
        }
    }

    /**
     * Updates name for a selected list entry. At the roots any entry replaces name, ".." strips
     * the last folder, and anything else is appended. For example, "/" with "E:/" gives "E:/",
     * then "docs/" gives "E:/docs/". With ".." the search for '/' starts at index 6 of "E:/docs/"
     * and finds index 2, giving "E:/". A further ".." on "E:/" finds no '/' before index 1, so
     * name becomes "/".
     */
    public void TO_isName(String entry) {
        if (this.name.equals("/")) {
            this.name = entry;
        } else if (entry.equals("..")) {
            // cut the last directory, skipping the trailing '/'
            int lastSlash = this.name.lastIndexOf('/', this.name.length() - 2);
            if (lastSlash != -1) {
                this.name = this.name.substring(0, lastSlash + 1);
            } else {
                this.name = "/";
            }
        } else {
            this.name = String.valueOf(this.name) + entry;
        }
    }

    /**
     * Writes the text box contents into a new file whose name is the entered name plus ".txt". It
     * returns false on any IOException, which decides which alert commandAction shows.
     */
    public boolean TO_save() {
        try {
            String url;
            int selectedIndex = this.l.getSelectedIndex();
            String text = this.tb.getString();
            // With ".." selected, the file goes into the directory being listed; otherwise the
            // selected entry is appended to that directory's URL, or at the roots level the URL is
            // the selected root's. TO_anotherList has closed fc, so the URL is built from name.
            if ("..".equals(this.l.getString(selectedIndex))) {
                url = "file:///" + this.name;
            } else if ("/".equals(this.name)) {
                url = "file:///" + this.l.getString(selectedIndex);
            } else {
                url = "file:///" + this.name + this.l.getString(selectedIndex);
            }
            this.fc = (FileConnection)Connector.open(String.valueOf(url) + this.tf.getString() + ".txt");
            // In JSR-75, create throws IOException if the file already exists, so saving under an
            // existing name reports failure instead of overwriting.
            this.fc.create();
            this.fc.setWritable(true);
            this.dos = this.fc.openDataOutputStream();
            // writeUTF writes a two-byte length and then modified UTF-8. Text over 65535 encoded
            // bytes raises UTFDataFormatException, an IOException, so TO_save returns false.
            this.dos.writeUTF(text);
            this.dos.close();
            this.fc.close();
            return true;
        } catch (IOException iOException) {
            return false;
        }
    }

    public NET_Lizard() {
        String[] menuItems = new String[]{"\u041d\u043e\u0432\u044b\u0439 \u0444\u0430\u0439\u043b", "\u041e \u043f\u0440\u043e\u0433\u0435", "\u0412\u044b\u0439\u0442\u0438"};
        // With List.IMPLICIT, selecting an item fires the select command set below.
        this.l = new List("", List.IMPLICIT);
        this.lmenu = new List("\u041c\u0435\u043d\u044e\u0448\u043a\u0430", List.IMPLICIT, menuItems, null);
        this.f = new Form("\u041f\u0440\u043e\u0441\u043c\u043e\u0442\u0440 \u0442\u0435\u043a\u0441\u0442\u0430");
        this.fname = new Form("\u0412\u0432\u0435\u0434\u0438\u0442\u0435 ... ...");
        this.fabout = new Form("\u041e \u043f\u0440\u043e\u0433\u0435");
        this.fexit = new Form("\u0422\u0438\u043f\u044b");
        this.tf = new TextField("\u0418\u043c\u044f \u0424\u0430\u0439\u043b\u0430:", "", 30, TextField.ANY);
        // The field is only a visual hint; TO_save appends ".txt" itself and never reads this
        // field.
        this.tftxt = new TextField("\u0424\u043e\u0440\u043c\u0430\u0442:", ".txt", 10, TextField.UNEDITABLE);
        // MIDP lets an implementation lower this requested maximum size to what the device
        // supports.
        this.tb = new TextBox("\u0412\u0432\u043e\u0434:", "", 999999, TextField.ANY);
        this.a = new Alert("\u0422\u0438\u043f:", "\u0423\u0441\u043f\u0435\u0448\u043d\u043e \u0441\u043e\u0445\u0440\u0430\u043d\u0438\u043b:)", null, AlertType.INFO);
        this.a.setTimeout(3000);
        this.aerror = new Alert("\u0422\u0438\u043f:", "\u041e\u0448\u0438\u0431\u043a\u0430:(", null, AlertType.ERROR);
        this.aerror.setTimeout(3000);
        this.open = new Command("\u041e\u0442\u043a\u0440\u044b\u0442\u044c", Command.OK, 0);
        this.save = new Command("\u041f\u0440\u043e\u0441\u043c\u043e\u0442\u0440 \u0444\u0430\u0439\u043b\u0430", Command.OK, 0);
        this.go = new Command("\u0412\u044b\u0431\u043e\u0440", Command.OK, 0);
        this.ok = new Command("\u0412\u044b\u0431\u043e\u0440", Command.OK, 1);
        this.done = new Command("\u0421\u043e\u0445\u0440\u0430\u043d\u0438\u0442\u044c \u0444\u0430\u0439\u043b", Command.OK, 0);
        this.back5 = new Command("\u041d\u0430\u0437\u0430\u0434", Command.BACK, 2);
        this.next = new Command("\u0421\u043e\u0445\u0440\u0430\u043d\u0438\u0442\u044c \u0444\u0430\u0439\u043b", Command.OK, 0);
        this.back = new Command("\u0417\u0430\u043a\u0440\u044b\u0442\u044c", Command.CANCEL, 2);
        this.back2 = new Command("\u041d\u0430\u0437\u0430\u0434", Command.BACK, 2);
        this.back3 = new Command("\u041d\u0430\u0437\u0430\u0434", Command.BACK, 2);
        this.back4 = new Command("\u041d\u0430\u0437\u0430\u0434", Command.BACK, 2);
        this.fname.append(this.tf);
        this.fname.append(this.tftxt);
        this.l.addCommand(this.open);
        this.l.addCommand(this.ok);
        this.l.addCommand(this.back);
        // Commands are attached per screen, so each command arrives in commandAction only from the
        // screen holding it; back and back3 both return to the text box from different screens.
        this.f.addCommand(this.next);
        this.f.addCommand(this.back3);
        this.fname.addCommand(this.back5);
        this.fname.addCommand(this.done);
        this.fabout.addCommand(this.back4);
        this.lmenu.addCommand(this.go);
        this.tb.addCommand(this.save);
        this.tb.addCommand(this.back2);
        this.l.setCommandListener(this);
        this.f.setCommandListener(this);
        this.fname.setCommandListener(this);
        this.fabout.setCommandListener(this);
        this.tb.setCommandListener(this);
        this.lmenu.setCommandListener(this);
        // Pressing select on an entry in l acts as open, and on a menu item acts as go, so both
        // lists navigate without the soft-key menu.
        this.l.setSelectCommand(this.open);
        this.lmenu.setSelectCommand(this.go);
    }
}
