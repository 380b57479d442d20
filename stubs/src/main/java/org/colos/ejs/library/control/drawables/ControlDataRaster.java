/*
 * Stand-in for the simulation runtime's raster element: at every update it appends its point
 * (x, y) in colour index to its DataRaster, which keeps the points within its range.
 */
package org.colos.ejs.library.control.drawables;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.display2d.DataRaster;

public class ControlDataRaster extends ControlElement {
  private final DataRaster raster = new DataRaster();
  private double x = 0, y = 0;
  private int index = 0;

  public Object getObject() { return raster; }

  protected void set(String property, Object value) {
    switch (property) {
      case "x" : x = toDouble(value); break;
      case "y" : y = toDouble(value); break;
      case "index" : index = (int) toDouble(value); break;
      case "minimumX" : raster.xmin = toDouble(value); break;
      case "maximumX" : raster.xmax = toDouble(value); break;
      case "minimumY" : raster.ymin = toDouble(value); break;
      case "maximumY" : raster.ymax = toDouble(value); break;
      default : super.set(property, value);
    }
  }

  protected void update() { raster.append(x, y, index); }
}
