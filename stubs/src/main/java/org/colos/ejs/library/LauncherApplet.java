/*
 * Stand-in for the simulation runtime's applet base: the model, simulation and view it runs, and
 * the capture of a view window into the applet.
 */
package org.colos.ejs.library;

import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JApplet;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.control.EjsControl;

public class LauncherApplet extends JApplet {
  public Model _model = null;
  public Simulation _simulation = null;
  public View _view = null;

  public Frame getParentFrame() {
    Window window = SwingUtilities.getWindowAncestor(this);
    return window instanceof Frame ? (Frame) window : null;
  }

  /**
   * The content of the named window goes into the applet, and the window is never shown
   */
  public void captureWindow(Model model, String name) {
    ((EjsControl) model._getView()).captureWindow(name);
    setContentPane((Container) model._getView().getComponent(name));
    validate();
  }
}
