/*
 * Stand-in for the simulation runtime's number field: a JTextField that shows its variable in
 * its DecimalFormat. An entered text, in the format or as a plain number, becomes the variable's
 * new value; any other text is refused and the value is shown again.
 */
package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;
import java.text.ParsePosition;

import javax.swing.JTextField;

import org.colos.ejs.library.control.ControlElement;

public class ControlParsedNumberField extends ControlElement {
  private final JTextField field = new JTextField();
  private DecimalFormat format = new DecimalFormat("0.###");
  private Object value = null;

  public ControlParsedNumberField() {
    field.addActionListener(event -> {
      Double number = parse(field.getText());
      if (number==null) show();
      else userChanged(number, "action");
    });
  }

  public Object getObject() { return field; }

  protected void set(String property, Object newValue) {
    switch (property) {
      case "variable" :
        // the text changes only with the value, so typing is not overwritten by updates
        if (!newValue.equals(value)) { value = newValue; show(); }
        break;
      case "format" : format = new DecimalFormat(newValue.toString()); show(); break;
      case "editable" : field.setEditable(toBoolean(newValue)); break;
      default : super.set(property, newValue);
    }
  }

  private void show() {
    if (value!=null) field.setText(format.format(value));
  }

  private Double parse(String text) {
    ParsePosition position = new ParsePosition(0);
    Number number = format.parse(text, position);
    if (number!=null && position.getIndex()==text.length()) return number.doubleValue();
    try {
      return Double.valueOf(text.trim());
    } catch (NumberFormatException exc) {
      return null;
    }
  }
}
