import java.io.File;
import java.nio.file.Files;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Runs NET_Lizard in MicroEmulator's headless host, with the file system root c/ under a temporary
// home, and presses its soft keys as the host does. Each test class runs in a JVM of its own.
public abstract class MIDletHost {
    public static NET_Lizard midlet;
    public static File root;

    @BeforeClass
    public static void startHost() throws Exception {
        File home = Files.createTempDirectory(new File("target").toPath(), "home").toFile();
        System.setProperty("user.home", home.getPath());
        System.setProperty("java.awt.headless", "true");
        root = new File(home, ".microemulator/filesystem/c");
        Headless.main(new String[]{"--impl", "org.microemu.cldc.file.FileSystem", "--appclassloader", "system", "NET_Lizard"});
        midlet = (NET_Lizard)MIDletBridge.getCurrentMIDlet();
        waitFor(midlet.lmenu);
    }

    public static Displayable current() {
        return Display.getDisplay(midlet).getCurrent();
    }

    public static void waitFor(Displayable screen) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (current() != screen && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        Assert.assertSame(screen, current());
    }

    // The soft key for command on the screen showing, then the screen it leads to.
    public static void press(Command command, Displayable next) throws InterruptedException {
        midlet.commandAction(command, current());
        waitFor(next);
    }

    // Selects entry on the folder list.
    public static void select(String entry) {
        int index = 0;
        while (index < midlet.l.size() && !entry.equals(midlet.l.getString(index))) {
            index++;
        }
        Assert.assertTrue(entry + " is not listed", index < midlet.l.size());
        midlet.l.setSelectedIndex(index, true);
    }

    // Types text in the text box, opens the folder list, goes up to the roots and down the path.
    public static void browse(String text, String... path) throws Exception {
        midlet.lmenu.setSelectedIndex(0, true);
        press(midlet.go, midlet.tb);
        midlet.tb.setString(text);
        press(midlet.save, midlet.f);
        press(midlet.next, midlet.l);
        while ("..".equals(midlet.l.getString(0))) {
            select("..");
            press(midlet.open, midlet.l);
        }
        for (int i = 0; i < path.length; i++) {
            select(path[i]);
            press(midlet.open, midlet.l);
        }
    }
}
