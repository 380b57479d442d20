/*
 * Stand-in for the simulation runtime's drawing panel: a JPanel that draws its drawables in world
 * coordinates, from minimum to maximum x left to right and y bottom to top.
 */
package org.opensourcephysics.drawing2d;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class DrawingPanel2D extends JPanel {
  public interface Drawable {
    public void draw(DrawingPanel2D panel, Graphics2D g);
  }

  private final List<Drawable> drawables = new ArrayList<Drawable>();
  private double xmin = 0, xmax = 1, ymin = 0, ymax = 1;

  public void addDrawable(Drawable drawable) { drawables.add(drawable); }

  public void setPreferredMinMax(double xmin, double xmax, double ymin, double ymax) {
    this.xmin = xmin;
    this.xmax = xmax;
    this.ymin = ymin;
    this.ymax = ymax;
    repaint();
  }

  public int xToPix(double x) { return (int) Math.round((x-xmin)/(xmax-xmin)*getWidth()); }

  public int yToPix(double y) { return (int) Math.round((ymax-y)/(ymax-ymin)*getHeight()); }

  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    for (Drawable drawable : drawables) drawable.draw(this, (Graphics2D) g);
  }
}
