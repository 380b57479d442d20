/*
 * Stand-in for the simulation runtime's text drawable: a text at a point in world coordinates,
 * starting there or centred on it.
 */
package org.opensourcephysics.displayejs;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class InteractiveText implements DrawingPanel2D.Drawable {
  public String text = "";
  public double x = 0, y = 0;
  public boolean visible = true, centered = false;
  public Color color = Color.black;

  public void draw(DrawingPanel2D panel, Graphics2D g) {
    if (!visible) return;
    FontMetrics metrics = g.getFontMetrics();
    int px = panel.xToPix(x), py = panel.yToPix(y);
    if (centered) {
      px -= metrics.stringWidth(text)/2;
      py += metrics.getAscent()/2;
    }
    g.setColor(color);
    g.drawString(text, px, py);
  }
}
