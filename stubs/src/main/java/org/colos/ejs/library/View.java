/*
 * Stand-in for the simulation runtime's view: what the model and the simulation call on it.
 */
package org.colos.ejs.library;

import java.awt.Component;

import org.colos.ejs.library.control.ControlElement;

public interface View {
  public ControlElement getElement(String name);

  public Component getComponent(String name);

  public void update();

  public void reset();
}
