/*
 * Stand-in for the simulation runtime's settings: the tool flags the applet sets (this stand-in
 * has none of those tools) and the look and feel of the windows.
 */
package org.opensourcephysics.display;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class OSPRuntime {
  public static boolean loadTranslatorTool = true;
  public static boolean loadVideoTool = true;
  public static boolean loadDataTool = true;
  public static boolean loadFourierTool = true;
  public static boolean loadExportTool = true;

  // No launcher runs programs here
  public static boolean isLauncherMode() { return false; }

  /**
   * Sets a look and feel by the name UIManager lists for it, or by its class name, and whether it
   * decorates the frames and dialogs made afterwards. An unknown one keeps the current one.
   */
  public static boolean setLookAndFeel(boolean decorated, String name) {
    // SYSTEM or CROSS_PLATFORM fail here, as no installed look and feel bears them; OSPRuntime
    // maps them to UIManager's system and cross-platform ones.
    String className = name;
    for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
      if (info.getName().equalsIgnoreCase(name)) className = info.getClassName();
    }
    try {
      UIManager.setLookAndFeel(className);
    } catch (Exception exc) {
      System.err.println("Look and feel not found: "+name);
      return false;
    }
    JFrame.setDefaultLookAndFeelDecorated(decorated);
    JDialog.setDefaultLookAndFeelDecorated(decorated);
    return true;
  }
}
