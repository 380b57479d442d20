/*
 * Stand-in for the simulation runtime's panel element: a JPanel whose size may leave a side (0)
 * to its layout.
 */
package org.colos.ejs.library.control.swing;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import org.colos.ejs.library.control.ControlElement;

public class ControlPanel extends ControlElement {
  private final JPanel panel = new JPanel() {
    public Dimension getPreferredSize() {
      Dimension preferred = super.getPreferredSize();
      if (size==null) return preferred;
      return new Dimension(size.width>0 ? size.width : preferred.width, size.height>0 ? size.height : preferred.height);
    }
  };

  public Object getObject() { return panel; }

  protected void set(String property, Object value) {
    if (!property.equals("borderType")) super.set(property, value);
    else if (value.toString().endsWith("ETCHED")) {
      panel.setBorder(BorderFactory.createEtchedBorder(value.toString().startsWith("LOWERED") ? EtchedBorder.LOWERED : EtchedBorder.RAISED));
    }
  }
}
