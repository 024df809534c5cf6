/*
 * Selects the third menu entry, runs go, then checks that the exit form holds one credit item and
 * that the MIDlet has been destroyed.
 */
import javax.microedition.lcdui.StringItem;

import org.junit.Assert;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest
extends MIDletHost {
    @Test
    public void exitPutsTheCreditOnTheExitFormAndDestroysTheMIDlet() throws Exception {
        midlet.lmenu.setSelectedIndex(2, true);
        midlet.commandAction(midlet.go, midlet.lmenu);
        Assert.assertEquals(1, midlet.fexit.size());
        Assert.assertEquals("<\u041f\u0435\u0440\u0435\u0432\u0435\u043b: Lena Marsh>", ((StringItem)midlet.fexit.get(0)).getText());
        // A null context from the bridge means the MIDlet is gone.
        Assert.assertNull(MIDletBridge.getMIDletContext(midlet));
    }
}
