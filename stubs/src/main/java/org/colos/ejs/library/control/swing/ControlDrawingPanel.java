/*
 * Stand-in for the simulation runtime's drawing panel element: a DrawingPanel2D over a fixed
 * range that draws the drawables added to it, repainted at every update.
 */
package org.colos.ejs.library.control.swing;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class ControlDrawingPanel extends ControlElement {
  private final DrawingPanel2D panel = new DrawingPanel2D();
  private final double[] range = { 0, 1, 0, 1 };

  public Object getObject() { return panel; }

  protected void set(String property, Object value) {
    int bound = java.util.Arrays.asList("minimumX", "maximumX", "minimumY", "maximumY").indexOf(property);
    if (bound<0) {
      super.set(property, value);
      return;
    }
    range[bound] = toDouble(value);
    panel.setPreferredMinMax(range[0], range[1], range[2], range[3]);
  }

  protected void addChild(ControlElement child) {
    panel.addDrawable((DrawingPanel2D.Drawable) child.getObject());
  }

  protected void update() { panel.repaint(); }
}
