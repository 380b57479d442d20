/*
 * Stand-in for the simulation runtime's text element: an InteractiveText, centred on its point
 * when its element position is CENTERED. It is never interactive here.
 */
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.InteractiveText;

public class ControlText extends ControlElement {
  private final InteractiveText text = new InteractiveText();

  public Object getObject() { return text; }

  protected void set(String property, Object value) {
    switch (property) {
      case "x" : text.x = toDouble(value); break;
      case "y" : text.y = toDouble(value); break;
      case "visible" : text.visible = toBoolean(value); break;
      case "text" : text.text = value.toString(); break;
      case "color" : text.color = toColor(value); break;
      case "elementposition" : text.centered = "CENTERED".equals(value); break;
      case "parent" : super.set(property, value); break;
      default : // not interactive, so "enabled" changes nothing
    }
  }
}
