/*
 * Drives the folder list through the shared host. It creates a docs folder holding one file under
 * the root, then opens the list with browse. It checks the title and entries while moving between
 * the roots, folders and ".." entries, and finally backs out to the menu.
 */
import java.io.File;

import org.junit.Assert;
import org.junit.Test;

public class BrowseTest
extends MIDletHost {
    @Test
    public void browseListsRootsAndFoldersAndGoesUp() throws Exception {
        new File(root, "docs").mkdirs();
        new File(root, "docs/old.txt").createNewFile();
        // With no path, browse climbs ".." until the first entry is something else, so the list
        // ends at the roots and shows its fixed title.
        browse("text");
        Assert.assertEquals("\u041f\u0443\u0442\u044c \u0434\u043b\u044f \u0441\u043e\u0445\u0440\u0430\u043d\u0435\u043d\u0438\u044f", midlet.l.getTitle());
        open("c/", "..", "docs/");
        Assert.assertEquals("c/", midlet.l.getTitle());
        open("docs/", "..", "old.txt");
        Assert.assertEquals("c/docs/", midlet.l.getTitle());
        // Opening a plain file brings the error alert, and the list keeps its c/docs/ title.
        select("old.txt");
        press(midlet.open, midlet.aerror);
        Assert.assertEquals("c/docs/", midlet.l.getTitle());
        // ".." goes from c/docs/ back to c/, and ".." again returns to the roots.
        open("..", "..", "docs/");
        open("..", "c/");
        press(midlet.back, midlet.tb);
        press(midlet.back2, midlet.lmenu);
    }

    // Opens entry on the folder list, which then holds the given entries, each with its icon.
    private static void open(String entry, String... entries) throws Exception {
        select(entry);
        press(midlet.open, midlet.l);
        // Only the given leading entries are compared, so any entries after them are not checked.
        for (int i = 0; i < entries.length; i++) {
            Assert.assertEquals(entries[i], midlet.l.getString(i));
            Assert.assertNotNull(midlet.l.getImage(i));
        }
    }
}
