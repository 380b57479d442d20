/*
 * Stand-in for the simulation runtime's slider element: a JSliderDouble bound to a number from
 * minimum to maximum, with ticks evenly spaced that it snaps to if closest. The value is shown in
 * its format above the slider.
 */
package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;

import javax.swing.BorderFactory;

import org.colos.ejs.library.control.ControlElement;

public class ControlSlider extends ControlElement {
  private static final int STEPS = 1000;
  private final JSliderDouble slider = new JSliderDouble();
  private double minimum = 0, maximum = 1, value = 0;
  private boolean setting = false;
  private DecimalFormat format = null;

  public ControlSlider() {
    slider.setMinimum(0);
    slider.setMaximum(STEPS);
    slider.addChangeListener(event -> {
      if (setting || slider.getValueIsAdjusting()) return;
      double newValue = minimum+slider.getValue()*(maximum-minimum)/STEPS;
      if (newValue!=value) userChanged(newValue, "action");
    });
  }

  public Object getObject() { return slider; }

  protected void set(String property, Object newValue) {
    switch (property) {
      case "variable" :
        // every update sets the value again: only a new one moves the slider
        if (toDouble(newValue)==value) return;
        value = toDouble(newValue);
        break;
      case "minimum" : minimum = toDouble(newValue); break;
      case "maximum" : maximum = toDouble(newValue); break;
      case "ticks" :
        int ticks = (int) toDouble(newValue);
        if (ticks>1) slider.setMajorTickSpacing(STEPS/(ticks-1));
        slider.setPaintTicks(ticks>1);
        break;
      case "closest" : slider.setSnapToTicks(toBoolean(newValue)); break;
      case "format" : format = new DecimalFormat(newValue.toString()); break;
      default :
        super.set(property, newValue);
        return;
    }
    setting = true;
    slider.setValue((int) Math.round((value-minimum)/(maximum-minimum)*STEPS));
    setting = false;
    if (format!=null) slider.setBorder(BorderFactory.createTitledBorder(format.format(value)));
  }
}
