/*
 * Starts the simulation in its two embedded forms and drives each through Gui on the event thread.
 * In the first, host.AppletHost runs it as an applet in a frame. In the second, getModelPane
 * builds a pane for a frame the test owns. Each test counts the showing windows, so close disposes
 * every window after each test.
 */
package users.ehu.jma.chaos.Duffing_Baker_pkg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JTextField;

import org.colos.ejs.library.utils.LocaleItem;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import host.AppletHost;

class AppletTest {

  @AfterEach
  void close() { Gui.disposeWindows(); }

  @Test
  void theAppletRunsInTheHostAndStops() throws Exception {
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    // Autoflush puts every println into the buffer at once, and finally gives back the real stream
    // even if main throws.
    System.setOut(new PrintStream(printed, true));
    try {
      AppletHost.main(new String[] { "locale=es", "MoodleURL=http://localhost/moodle" });
    } finally {
      System.setOut(out);
    }
    // The argument MoodleURL=... reaches the applet as a parameter through the host's AppletStub,
    // and the applet must echo it as name = value.
    assertTrue(printed.toString().contains("MoodleURL = http://localhost/moodle"));
    List<java.awt.Window> shown = Gui.shownWindows();
    assertEquals(1, shown.size());
    JFrame host = (JFrame) shown.get(0);
    Duffing_BakerApplet applet = Gui.find(host, Duffing_BakerApplet.class).get(0);
    Duffing_Baker model = (Duffing_Baker) applet._model;
    // The view's Main component is the applet's content pane, so the view shows inside the host
    // frame rather than in a window of its own, as the count of one above requires.
    assertSame(model._view.getComponent("Main"), applet.getContentPane());
    assertEquals(LocaleItem.getLocaleItem("es"), model._simulation.getLocaleItem());
    Gui.click(model._view.startButton);
    Gui.waitFor(() -> model.t>1);
    // Closing runs the host's window listener, which calls applet.stop(), and the simulation must
    // then be paused.
    Gui.run(() -> host.dispatchEvent(new WindowEvent(host, WindowEvent.WINDOW_CLOSING)));
    assertFalse(model._isPlaying());
  }

  @Test
  void theModelPaneRunsInTheCallersFrame() throws Exception {
    JFrame frame = Gui.get(JFrame::new);
    JComponent pane = Duffing_Baker.getModelPane(new String[0], frame);
    Gui.run(() -> { frame.setContentPane(pane); frame.setSize(640, 480); frame.setVisible(true); });
    // The pane opens no window of its own, so only the caller's frame shows.
    assertEquals(List.of(frame), Gui.shownWindows());
    JTextField x = Gui.find(pane, JTextField.class).get(0);
    assertTrue(x.isEditable());
    Gui.click(Gui.find(pane, JButton.class).get(0));
    // only a running simulation makes the field read-only
    Gui.waitFor(() -> !x.isEditable());
  }
}
