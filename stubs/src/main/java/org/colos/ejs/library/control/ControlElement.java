/*
 * Stand-in for the simulation runtime's view element. A property value is "%method%", set from
 * that model method at every update; the name of a stored variable, which binds the property to
 * it; or a constant, set at once. Actions are method strings called on the user's changes.
 */
package org.colos.ejs.library.control;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

import org.opensourcephysics.tools.ResourceLoader;

public abstract class ControlElement {
  protected EjsControl control = null;
  protected String name = null;
  String variable = null;
  final Map<String,String> actions = new HashMap<String,String>();
  final Map<String,String> expressions = new LinkedHashMap<String,String>();
  protected Dimension size = null;
  private String position = null;

  public abstract Object getObject();

  /**
   * The component that shows this element and holds its children, or null for a drawable
   */
  protected Component getVisual() {
    return getObject() instanceof Component ? (Component) getObject() : null;
  }

  public ControlElement setProperty(String property, String value) {
    if (value.length()>1 && value.startsWith("%") && value.endsWith("%")) {
      expressions.put(property, value.substring(1, value.length()-1));
    }
    else if (property.startsWith("action") || property.equals("onExit") || property.equals("_ejs_SecondAction_")) {
      actions.put(property, value);
    }
    else if (property.equals("variable")) {
      variable = value;
      control.bind(value, this, property);
    }
    else if (control.isVariable(value)) control.bind(value, this, property);
    else set(property, value);
    return this;
  }

  /**
   * Sets a property to a constant text, a variable's value or a method's result
   */
  protected void set(String property, Object value) {
    Component component = getVisual();
    switch (property) {
      case "parent" : control.getElement(value.toString()).addChild(this); break;
      case "position" : position = value.toString().substring(0, 1).toUpperCase()+value.toString().substring(1); break;
      case "layout" : ((Container) component).setLayout(layout(value.toString())); break;
      case "size" :
        size = dimension(value.toString());
        if (size.width>0 && size.height>0) component.setPreferredSize(size);
        component.revalidate();
        break;
      case "tooltip" : ((JComponent) component).setToolTipText(value.toString()); break;
      case "enabled" : component.setEnabled(toBoolean(value)); break;
      case "visible" : component.setVisible(toBoolean(value)); break;
      case "background" : component.setBackground(toColor(value)); break;
      default : // no other property changes what this stand-in shows
    }
  }

  protected void addChild(ControlElement child) {
    ((Container) getVisual()).add(child.getVisual(), child.position);
  }

  protected void userChanged(Object value, String action) { control.userChanged(this, value, action); }

  protected void act(String action) { control.invoke(actions.get(action)); }

  // Called at the end of every update of the view
  protected void update() { }

  // Called by the view's reset
  protected void reset() { }

  protected static boolean toBoolean(Object value) {
    return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(value.toString());
  }

  protected static double toDouble(Object value) {
    return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString());
  }

  protected static Color toColor(Object value) {
    try {
      return (Color) Color.class.getField(value.toString()).get(null);
    } catch (ReflectiveOperationException exc) {
      return Color.black;
    }
  }

  protected static Dimension dimension(String value) {
    String[] sides = value.split(",");
    return new Dimension(Integer.parseInt(sides[0].trim()), Integer.parseInt(sides[1].trim()));
  }

  protected static ImageIcon icon(String path) {
    java.net.URL url = ResourceLoader.getResource(path);
    return url==null ? null : new ImageIcon(url);
  }

  /**
   * "border", "border:hgap,vgap" or "grid:rows,columns,hgap,vgap"
   */
  private static java.awt.LayoutManager layout(String value) {
    String[] parts = value.split("[:,]");
    int[] numbers = new int[parts.length-1];
    for (int i=1; i<parts.length; i++) numbers[i-1] = Integer.parseInt(parts[i].trim());
    if (parts[0].equals("grid")) return new GridLayout(numbers[0], numbers[1], numbers[2], numbers[3]);
    return numbers.length==0 ? new BorderLayout() : new BorderLayout(numbers[0], numbers[1]);
  }
}
