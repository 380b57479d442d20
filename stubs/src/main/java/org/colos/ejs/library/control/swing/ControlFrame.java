/*
 * Stand-in for the simulation runtime's frame element: a JFrame on the default screen, shown
 * while visible unless it waits for the view's first reset or its content went to another window.
 * With "exit", closing it calls its onExit method and ends the program.
 */
package org.colos.ejs.library.control.swing;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import org.colos.ejs.library.control.ControlElement;
import org.colos.ejs.library.control.EjsControl;

public class ControlFrame extends ControlElement {
  private final JFrame frame = new JFrame(EjsControl.getScreenConfiguration());
  private boolean visible = false, waitForReset = false, exit = false;

  public ControlFrame() {
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent event) {
        if (!exit) return;
        act("onExit");
        System.exit(0);
      }
    });
  }

  public Object getObject() { return frame; }

  protected Component getVisual() { return frame.getContentPane(); }

  protected void set(String property, Object value) {
    switch (property) {
      case "title" : frame.setTitle(value.toString()); break;
      case "size" : frame.setSize(dimension(value.toString())); break;
      case "location" :
        Rectangle screen = frame.getGraphicsConfiguration().getBounds();
        String[] xy = value.toString().split(",");
        frame.setLocation(screen.x+Integer.parseInt(xy[0].trim()), screen.y+Integer.parseInt(xy[1].trim()));
        break;
      case "exit" : exit = toBoolean(value); break;
      case "waitForReset" : waitForReset = toBoolean(value); show(); break;
      case "visible" : visible = toBoolean(value); show(); break;
      default : super.set(property, value);
    }
  }

  protected void reset() {
    waitForReset = false;
    show();
  }

  private void show() {
    frame.setVisible(visible && !waitForReset && !control.isCaptured(name));
  }
}
