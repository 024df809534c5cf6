package javay.microedition.lcdui;

import javax.microedition.midlet.MIDlet;

// The MIDlet base that NET_Lizard extends; the host calls its startApp, pauseApp and destroyApp.
public abstract class MIDhack
extends MIDlet {
}
