/*
 * Starts the program through main or Gui.start and checks the first window, its default values and
 * the scales of the Sections panel. It also checks number handling under a locale that writes a
 * decimal comma, and that closing the main window pauses the simulation and exits with status 0.
 * Finally, it checks that the -_lookAndFeel and window-decoration arguments and the screen
 * property take effect. Tests that change JVM-wide state, such as the format locale, security
 * manager, screen property or look and feel, put it back in finally blocks.
 */
package users.ehu.jma.chaos.Duffing_Baker_pkg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.security.Permission;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

class StartTest {

  @AfterEach
  void close() { Gui.disposeWindows(); }

  @Test
  void startShowsOneWindowWithTheModelValues() throws Exception {
    Duffing_Baker.main(new String[0]);
    List<java.awt.Window> shown = Gui.shownWindows();
    assertEquals(1, shown.size());
    JFrame main = (JFrame) shown.get(0);
    assertEquals("Baker transformation", main.getTitle());
    assertEquals(new Rectangle(0, 0, 640, 480), main.getBounds());
    // Lists the fields in component order. The TeX form $\gamma$ stays plain text unless the Greek
    // page is on.
    assertEquals(List.of("x = 1", "v = 0", "$\\gamma$ = 0.1", "f = 0.3", "tol = 1E-5", "$\\phi$ = 0", "forget 10 cycle(s)"),
      Gui.find(main, JTextField.class).stream().map(JTextField::getText).collect(Collectors.toList()));
    assertEquals("N = 3", ((TitledBorder) Gui.find(main, JSlider.class).get(0).getBorder()).getTitle());
    assertTrue(Gui.find(main, JCheckBox.class).get(0).isSelected());
    // Lists the tooltips in the buttons' component order: start, continue, reset, clear.
    assertEquals(List.of("Start and stop the simulation.", "Continue previous simulation", "Resets the initial conditions.", "Clear screen"),
      Gui.find(main, JButton.class).stream().map(JComponent::getToolTipText).collect(Collectors.toList()));
    DrawingPanel2D sections = Gui.find(main, DrawingPanel2D.class).get(0);
    assertEquals(Color.white, sections.getBackground());
    // The default N of 3 maps x -1.75..8.75 and y 1.25..-6.25 onto the panel's edges. That is 10.5
    // by 7.5: three columns of 3.5 and three rows of 2.5.
    assertEquals(List.of(0, sections.getWidth(), 0, sections.getHeight()),
      List.of(sections.xToPix(-1.75), sections.xToPix(8.75), sections.yToPix(1.25), sections.yToPix(-6.25)));
  }

  @Test
  void numbersShowAndTakeAPointUnderACommaLocale() throws Exception {
    // Only the FORMAT category changes, and finally restores it so later tests format as before.
    Locale format = Locale.getDefault(Locale.Category.FORMAT);
    try {
      // Spanish formats write 0,3, yet the field must still show and read a decimal point.
      Locale.setDefault(Locale.Category.FORMAT, new Locale("es", "ES"));
      Duffing_Baker model = Gui.start();
      assertEquals("f = 0.3", model._view.Force.getText());
      Gui.enter(model._view.Force, "f = 0.5");
      assertEquals(0.5, model.f);
    } finally {
      Locale.setDefault(Locale.Category.FORMAT, format);
    }
  }

  @Test
  @SuppressWarnings("removal")
  void closingTheWindowStopsTheSimulationAndEndsTheProgram() throws Exception {
    Duffing_Baker model = Gui.start();
    // _play starts the simulation's Swing timer on the event thread.
    Gui.run(model::_play);
    JFrame main = (JFrame) model._view.Main;
    int[] exitStatus = { -1 };
    // The security manager lets every permission through but records the status of System.exit and
    // refuses it, so the JVM keeps running.
    System.setSecurityManager(new SecurityManager() {
      public void checkPermission(Permission permission) { }
      public void checkExit(int status) {
        exitStatus[0] = status;
        throw new SecurityException("exit");
      }
    });
    try {
      // The SecurityException leaves the window listener on the event thread, and invokeAndWait
      // hands it back wrapped in InvocationTargetException.
      assertThrows(InvocationTargetException.class,
        () -> SwingUtilities.invokeAndWait(() -> main.dispatchEvent(new WindowEvent(main, WindowEvent.WINDOW_CLOSING))));
    } finally {
      // Removed in finally so later tests can exit and set properties as usual.
      System.setSecurityManager(null);
    }
    assertEquals(0, exitStatus[0]);
    // After the close has asked to exit with status 0, the simulation must no longer be playing.
    assertFalse(model._isPlaying());
  }

  @Test
  void lookAndFeelAndScreenComeFromTheArguments() throws Exception {
    GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
    try {
      // Takes the last screen index, which is 0 with a single screen, so the test also runs on one
      // monitor.
      System.setProperty("screen", String.valueOf(screens.length-1));
      Duffing_Baker.main(new String[] { "-_lookAndFeel", "Nimbus", "-_doNotDecorateWindows" });
      assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
      assertFalse(JFrame.isDefaultLookAndFeelDecorated());
      assertSame(screens[screens.length-1], Gui.shownWindows().get(0).getGraphicsConfiguration().getDevice());
      // Disposing the first window makes the second main's window the first showing one.
      Gui.disposeWindows();
      // an unknown look and feel and a screen that does not exist keep the defaults
      System.setProperty("screen", String.valueOf(screens.length));
      Duffing_Baker.main(new String[] { "-_lookAndFeel", "NoSuchLook", "-_decorateWindows" });
      assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
      assertFalse(JFrame.isDefaultLookAndFeelDecorated());
      GraphicsDevice defaultScreen = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
      assertSame(defaultScreen, Gui.shownWindows().get(0).getGraphicsConfiguration().getDevice());
    } finally {
      System.clearProperty("screen");
      // Metal is put back so later tests do not run under Nimbus.
      UIManager.setLookAndFeel(new MetalLookAndFeel());
    }
  }
}
