/*
 * Stand-in for the simulation runtime's view control: it holds the view's elements and the values
 * of the model's variables, binds element properties to variables or to model methods, and
 * passes the user's changes back to the model.
 */
package org.colos.ejs.library.control;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.net.URL;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

import org.colos.ejs.library.Simulation;
import org.opensourcephysics.tools.ResourceLoader;

public class EjsControl {
  private static int defaultScreen = -1;
  private final Simulation simulation;
  private final Map<String,Object> targets = new HashMap<String,Object>();
  private final Map<String,ControlElement> elements = new LinkedHashMap<String,ControlElement>();
  private final Map<String,Object> values = new HashMap<String,Object>();
  private final Map<String,List<Map.Entry<ControlElement,String>>> bindings = new HashMap<String,List<Map.Entry<ControlElement,String>>>();
  private final Map<String,List<String>> listeners = new HashMap<String,List<String>>();
  private final Set<String> capturedWindows = new HashSet<String>();
  private boolean updateSimulation = true;

  /**
   * With a frame, the named window is never shown: its content goes to the caller
   */
  public EjsControl(Simulation simulation, String windowName, Frame frame) {
    this.simulation = simulation;
    if (frame!=null && windowName!=null) captureWindow(windowName);
  }

  public static void setDefaultScreen(int screen) { defaultScreen = screen; }

  /**
   * The configuration of the default screen, or null (the system's default) if there is no such
   * screen
   */
  public static GraphicsConfiguration getScreenConfiguration() {
    GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
    return defaultScreen>=0 && defaultScreen<screens.length ? screens[defaultScreen].getDefaultConfiguration() : null;
  }

  public void captureWindow(String name) { capturedWindows.add(name); }

  public boolean isCaptured(String name) { return capturedWindows.contains(name); }

  public void addTarget(String name, Object target) { targets.put(name, target); }

  // The elements are made by the view itself; there is nothing to prepare before
  public void initialize() { }

  public void setUpdateSimulation(boolean update) { updateSimulation = update; }

  public void setUserCodebase(URL codebase) { ResourceLoader.addSearchPath(codebase.toString()); }

  public ControlElement addElement(ControlElement element, String name) {
    element.control = this;
    element.name = name;
    elements.put(name, element);
    return element;
  }

  public ControlElement getElement(String name) { return elements.get(name); }

  public Component getComponent(String name) { return elements.get(name).getVisual(); }

  public void addListener(String variable, String method) {
    listeners.computeIfAbsent(variable, key -> new ArrayList<String>()).add(method);
  }

  // Filled in by the view
  public void propagateValues() { }

  public void read(String variable) { }

  public void apply(String variable) { read(variable); }

  public void setValue(String name, double value) { store(name, value); }

  public void setValue(String name, int value) { store(name, value); }

  public void setValue(String name, boolean value) { store(name, value); }

  public double getDouble(String name) { return ((Number) values.get(name)).doubleValue(); }

  public int getInt(String name) { return ((Number) values.get(name)).intValue(); }

  public boolean getBoolean(String name) { return (Boolean) values.get(name); }

  boolean isVariable(String name) { return values.containsKey(name); }

  void bind(String variable, ControlElement element, String property) {
    bindings.computeIfAbsent(variable, key -> new ArrayList<Map.Entry<ControlElement,String>>())
      .add(new AbstractMap.SimpleEntry<ControlElement,String>(element, property));
    element.set(property, values.get(variable));
  }

  private void store(String name, Object value) {
    values.put(name, value);
    List<Map.Entry<ControlElement,String>> bound = bindings.get(name);
    if (bound!=null) for (Map.Entry<ControlElement,String> binding : bound) binding.getKey().set(binding.getValue(), value);
  }

  /**
   * The user gave an element a new value: it is stored, the model reads it (while the simulation
   * is updated), and the element's action and second action follow.
   */
  void userChanged(ControlElement element, Object value, String action) {
    if (element.variable!=null) {
      store(element.variable, value);
      List<String> methods = listeners.get(element.variable);
      if (updateSimulation && methods!=null) for (String method : methods) invoke(method);
    }
    invoke(element.actions.get(action));
    invoke(element.actions.get("_ejs_SecondAction_"));
  }

  /**
   * Calls a method given as "target.method()", "target.method(\"text\")", or with no target one of
   * this control's own
   */
  Object invoke(String method) {
    if (method==null) return null;
    int open = method.indexOf('('), dot = method.lastIndexOf('.', open);
    Object target = dot<0 ? this : targets.get(method.substring(0, dot));
    String name = method.substring(dot+1, open).trim();
    String argument = method.substring(open+1, method.lastIndexOf(')')).trim();
    try {
      if (argument.isEmpty()) return target.getClass().getMethod(name).invoke(target);
      return target.getClass().getMethod(name, String.class).invoke(target, argument.replace("\"", ""));
    } catch (ReflectiveOperationException exc) {
      exc.printStackTrace();
      return null;
    }
  }

  public void updateAfterModelAction() {
    if (!simulation.isPlaying()) update();
  }

  /**
   * Takes the model's values, then sets again every property given by a model method
   */
  public void update() {
    propagateValues();
    for (ControlElement element : elements.values()) {
      for (Map.Entry<String,String> expression : element.expressions.entrySet()) {
        element.set(expression.getKey(), invoke(expression.getValue()));
      }
      element.update();
    }
  }

  public void reset() {
    for (ControlElement element : elements.values()) element.reset();
  }

  /**
   * A right-click on an element offers its simulation's description pages
   */
  public void addElementsMenuEntries() {
    JPopupMenu menu = new JPopupMenu() {
      public void show(Component invoker, int x, int y) {
        removeAll();
        for (String page : simulation.getDescriptionPages()) add(page).addActionListener(event -> simulation.showDescriptionPage(page));
        super.show(invoker, x, y);
      }
    };
    for (ControlElement element : elements.values()) {
      if (element.getVisual() instanceof JComponent) ((JComponent) element.getVisual()).setComponentPopupMenu(menu);
    }
  }
}
