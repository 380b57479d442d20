/*
 * Stand-in for the simulation runtime's button element: a JButton that calls its action.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;

public class ControlButton extends ControlElement {
  protected final JButton button = new JButton();

  public ControlButton() {
    button.addActionListener(event -> pressed());
  }

  public Object getObject() { return button; }

  protected void pressed() { userChanged(null, "action"); }

  protected void set(String property, Object value) {
    switch (property) {
      case "image" : button.setIcon(icon(value.toString())); break;
      case "mnemonic" : button.setMnemonic(value.toString().charAt(0)); break;
      default : super.set(property, value);
    }
  }
}
