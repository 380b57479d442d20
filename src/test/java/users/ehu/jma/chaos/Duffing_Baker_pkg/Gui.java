/*
 * Holds the helpers all the tests share. start builds a model with no arguments. run and get hand
 * actions and queries to the Swing event thread and wait for them. waitFor polls a condition
 * there, and find, shownWindows and colours read what is on screen.
 */
package users.ehu.jma.chaos.Duffing_Baker_pkg;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Runs the program as main does and drives its windows on the event thread, as a user would
 */
class Gui {

  static Duffing_Baker start() {
    Duffing_Baker._common_initialization(new String[0]);
    return new Duffing_Baker(new String[0]);
  }

  /**
   * invokeAndWait returns once the action has run. An exception from the action comes back wrapped
   * in InvocationTargetException. Calling it from the event thread itself throws an Error.
   */
  static void run(Runnable action) throws Exception {
    SwingUtilities.invokeAndWait(action);
  }

  static <T> T get(Callable<T> query) throws Exception {
    AtomicReference<T> result = new AtomicReference<T>();
    SwingUtilities.invokeAndWait(() -> {
      // Checked exceptions are wrapped so they can leave the Runnable, and invokeAndWait hands
      // them back inside InvocationTargetException. The AtomicReference carries the result from
      // the event thread to the caller.
      try { result.set(query.call()); } catch (Exception exc) { throw new IllegalStateException(exc); }
    });
    return result.get();
  }

  static void waitFor(BooleanSupplier condition) throws Exception {
    // Polls every 20 ms for at most 10 s, testing the condition on the event thread so it reads
    // model fields between timer steps. A condition that is already true returns without sleeping.
    long end = System.currentTimeMillis()+10000;
    while (!get(condition::getAsBoolean)) {
      assertTrue(System.currentTimeMillis()<end, "timed out");
      Thread.sleep(20);
    }
  }

  static void click(AbstractButton button) throws Exception {
    // doClick runs the button's listeners before returning, so the click's direct effects are
    // done. Steps the timer fires afterwards are not.
    run(button::doClick);
  }

  static void enter(JTextField field, String text) throws Exception {
    run(() -> { field.setText(text); field.postActionEvent(); });
  }

  static List<Window> shownWindows() {
    List<Window> shown = new ArrayList<Window>();
    // Window.getWindows also lists hidden and disposed windows, so only the showing ones are kept.
    for (Window window : Window.getWindows()) if (window.isShowing()) shown.add(window);
    return shown;
  }

  static void disposeWindows() {
    for (Window window : Window.getWindows()) window.dispose();
  }

  /**
   * Searches depth first, a parent before its children in component order, so get(0) is the first
   * match. The root itself is never matched.
   */
  static <T extends Component> List<T> find(Container root, Class<T> type) {
    List<T> found = new ArrayList<T>();
    for (Component child : root.getComponents()) {
      if (type.isInstance(child)) found.add(type.cast(child));
      if (child instanceof Container) found.addAll(find((Container) child, type));
    }
    return found;
  }

  // The colours, other than white, that a panel paints
  static Set<Integer> colours(Component panel) throws Exception {
    return get(() -> {
      BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
      panel.paint(image.getGraphics());
      Set<Integer> colours = new HashSet<Integer>();
      // A new TYPE_INT_RGB image starts all 0, so pixels the panel leaves unpainted count as
      // black. The mask drops the alpha byte.
      for (int x=0; x<image.getWidth(); x++) for (int y=0; y<image.getHeight(); y++) colours.add(image.getRGB(x, y) & 0xffffff);
      colours.remove(0xffffff);
      return colours;
    });
  }
}
