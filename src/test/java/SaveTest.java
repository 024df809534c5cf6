/*
 * Saves typed text through the folder list and the file-name form, then reads the written file
 * from c/ on disk. The first test keeps the default name and extension. The second saves into a
 * subfolder, then into the root, then onto an existing name, which must bring the error alert and
 * leave the old content.
 */
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

import javax.microedition.lcdui.Alert;

import org.junit.Assert;
import org.junit.Test;

public class SaveTest
extends MIDletHost {
    @Test
    public void saveWritesTheTextIntoTheListedFolderAndShowsTheAlert() throws Exception {
        browse("\u041f\u0440\u0438\u0432\u0435\u0442, \u0444\u0430\u0439\u043b", "c/");
        // Choosing ".." inside c/ and pressing ok saves into c/ itself.
        select("..");
        press(midlet.ok, midlet.fname);
        Assert.assertEquals("NET_Lizard", midlet.tf.getString());
        Assert.assertEquals(".txt", midlet.tftxt.getString());
        press(midlet.done, midlet.a);
        // The success alert moves on to the text box without a key press.
        waitFor(midlet.tb);
        Assert.assertEquals("\u041f\u0440\u0438\u0432\u0435\u0442, \u0444\u0430\u0439\u043b", read("NET_Lizard.txt"));
        press(midlet.back2, midlet.lmenu);
    }

    @Test
    public void saveGoesIntoTheSelectedFolderOrRootAndKeepsAnExistingFile() throws Exception {
        new File(root, "docs").mkdirs();
        // Browsing into c/ and choosing docs/ puts the file in docs.
        save("folder", "docs/", "name", midlet.a, "c/");
        Assert.assertEquals("folder", read("docs/name.txt"));
        save("root", "c/", "name", midlet.a);
        Assert.assertEquals("root", read("name.txt"));
        // Saving under a taken name must not overwrite the file.
        save("again", "c/", "name", midlet.aerror);
        Assert.assertEquals("root", read("name.txt"));
    }

    // Saves text as name.txt with entry selected in the folder that path leads to; alert shows.
    private static void save(String text, String entry, String name, Alert alert, String... path) throws Exception {
        browse(text, path);
        select(entry);
        press(midlet.ok, midlet.fname);
        // Only the name is replaced, so the extension field stays ".txt".
        midlet.tf.setString(name);
        press(midlet.done, alert);
        waitFor(midlet.tb);
        press(midlet.back2, midlet.lmenu);
    }

    private static String read(String file) throws Exception {
        DataInputStream in = new DataInputStream(new FileInputStream(new File(root, file)));
        try {
            // readUTF expects a two-byte length followed by modified UTF-8, so the file must hold
            // exactly that form.
            return in.readUTF();
        } finally {
            in.close();
        }
    }
}
