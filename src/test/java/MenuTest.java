/*
 * Checks the start menu and its first two entries. The new-file entry leads to a text box with
 * default text, and its saved text appears on a form. The about entry leads to a form with a tip.
 * Each path returns to the menu through its own back command.
 */
import javax.microedition.lcdui.StringItem;

import org.junit.Assert;
import org.junit.Test;

public class MenuTest
extends MIDletHost {
    @Test
    public void startShowsTheMenu() {
        Assert.assertSame(midlet.lmenu, current());
        Assert.assertEquals("\u041c\u0435\u043d\u044e\u0448\u043a\u0430", midlet.lmenu.getTitle());
        // Index 0 leads to the text box and index 1 to the about form; index 2, the exit, is
        // covered in ExitTest.
        Assert.assertEquals(3, midlet.lmenu.size());
        Assert.assertEquals("\u041d\u043e\u0432\u044b\u0439 \u0444\u0430\u0439\u043b", midlet.lmenu.getString(0));
        Assert.assertEquals("\u041e \u043f\u0440\u043e\u0433\u0435", midlet.lmenu.getString(1));
        Assert.assertEquals("\u0412\u044b\u0439\u0442\u0438", midlet.lmenu.getString(2));
    }

    @Test
    public void newFileShowsTheTextAndItsView() throws Exception {
        midlet.lmenu.setSelectedIndex(0, true);
        press(midlet.go, midlet.tb);
        Assert.assertEquals("\u0417\u0434\u0435\u0441\u044c \u0431\u0443\u0434\u0435\u0442 \u0442\u0435\u043a\u0441\u0442.", midlet.tb.getString());
        midlet.tb.setString("\u041f\u0440\u0438\u0432\u0435\u0442");
        press(midlet.save, midlet.f);
        // The form holds exactly one StringItem, which is the typed text.
        Assert.assertEquals(1, midlet.f.size());
        Assert.assertEquals("\u041f\u0440\u0438\u0432\u0435\u0442", ((StringItem)midlet.f.get(0)).getText());
        // Each screen has its own back command: back3 goes from the form to the text box, and
        // back2 goes from the text box to the menu.
        press(midlet.back3, midlet.tb);
        press(midlet.back2, midlet.lmenu);
    }

    @Test
    public void aboutShowsTheTip() throws Exception {
        midlet.lmenu.setSelectedIndex(1, true);
        press(midlet.go, midlet.fabout);
        Assert.assertEquals(1, midlet.fabout.size());
        // Only the prefix is compared, so the rest of the tip can change.
        Assert.assertTrue(((StringItem)midlet.fabout.get(0)).getText().startsWith(">>\u0421\u043e\u0432\u0435\u0442:"));
        press(midlet.back4, midlet.lmenu);
    }
}
