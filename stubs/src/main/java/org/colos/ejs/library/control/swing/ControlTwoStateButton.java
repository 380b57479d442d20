/*
 * Stand-in for the simulation runtime's two-state button: bound to a boolean variable, it shows
 * the "On" image and mnemonic while the variable is true and the "Off" ones while it is false.
 * A click turns the variable over and calls the action of the state it leaves.
 */
package org.colos.ejs.library.control.swing;

import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;

public class ControlTwoStateButton extends ControlButton {
  private boolean on = true;
  private final Map<String,Object> looks = new HashMap<String,Object>();

  protected void pressed() { userChanged(!on, on ? "actionOn" : "actionOff"); }

  protected void set(String property, Object value) {
    if (property.equals("variable")) on = toBoolean(value);
    else if (property.startsWith("image")) looks.put(property, icon(value.toString()));
    else if (property.startsWith("mnemonic")) looks.put(property, value.toString().charAt(0));
    else {
      super.set(property, value);
      return;
    }
    String state = on ? "On" : "Off";
    if (looks.get("image"+state)!=null) button.setIcon((Icon) looks.get("image"+state));
    if (looks.get("mnemonic"+state)!=null) button.setMnemonic((Character) looks.get("mnemonic"+state));
  }
}
