/*
 * Stand-in for a browser's applet viewer: no browser runs applets here. It puts a new
 * Duffing_BakerApplet in a frame of the applet's size, gives it the classes folder as code base
 * and the arguments name=value as parameters, calls init() and start(), and stop() when the
 * frame closes. With the argument -pane it shows the model's pane from Duffing_Baker.getModelPane
 * in its frame instead.
 */
package host;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;

import users.ehu.jma.chaos.Duffing_Baker_pkg.Duffing_Baker;
import users.ehu.jma.chaos.Duffing_Baker_pkg.Duffing_BakerApplet;

public class AppletHost {

  public static void main(String[] args) {
    final Map<String,String> parameters = new HashMap<String,String>();
    boolean pane = false;
    for (String arg : args) {
      if (arg.equals("-pane")) pane = true;
      else if (arg.indexOf('=')>0) parameters.put(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=')+1));
    }
    JFrame frame = new JFrame("Duffing_Baker");
    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    frame.setSize(Duffing_Baker._getEjsAppletDimension());
    if (pane) {
      frame.setContentPane(Duffing_Baker.getModelPane(new String[0], frame));
      frame.setVisible(true);
      return;
    }
    final Duffing_BakerApplet applet = new Duffing_BakerApplet();
    final URL codebase = Duffing_BakerApplet.class.getProtectionDomain().getCodeSource().getLocation();
    applet.setStub(new AppletStub() {
      // Always true here, even after stop. A browser's stub reports an applet active only from
      // just before start until just before stop.
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return codebase; }
      public URL getCodeBase() { return codebase; }
      public String getParameter(String name) { return parameters.get(name); }
      // Null here, where a browser gives the applet its context.
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int width, int height) { }
    });
    frame.add(applet);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent event) { applet.stop(); }
    });
    applet.init();
    applet.start();
    frame.setVisible(true);
  }
}
