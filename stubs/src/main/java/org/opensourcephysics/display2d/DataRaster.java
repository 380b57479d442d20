/*
 * Stand-in for the simulation runtime's data raster: points within its range, each drawn as a
 * pixel in the colour its index has at drawing time (black for an index with no colour).
 */
package org.opensourcephysics.display2d;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class DataRaster implements DrawingPanel2D.Drawable {
  public double xmin = Double.NEGATIVE_INFINITY, xmax = Double.POSITIVE_INFINITY;
  public double ymin = Double.NEGATIVE_INFINITY, ymax = Double.POSITIVE_INFINITY;
  private final List<double[]> points = Collections.synchronizedList(new ArrayList<double[]>());
  private final Map<Integer,Color> colors = new ConcurrentHashMap<Integer,Color>();

  public void clear() { points.clear(); }

  public void setColor(int index, Color color) { colors.put(index, color); }

  public void append(double x, double y, int index) {
    if (x>=xmin && x<=xmax && y>=ymin && y<=ymax) points.add(new double[] { x, y, index });
  }

  public void draw(DrawingPanel2D panel, Graphics2D g) {
    for (Object point : points.toArray()) {
      double[] p = (double[]) point;
      g.setColor(colors.getOrDefault((int) p[2], Color.black));
      g.fillRect(panel.xToPix(p[0]), panel.yToPix(p[1]), 1, 1);
    }
  }
}
