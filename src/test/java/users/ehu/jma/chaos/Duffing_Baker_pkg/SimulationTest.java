/*
 * Drives the simulation through its view controls and checks model fields, field texts, the start
 * button's icon and the colours painted in the Sections panel. It also compares the Evolution
 * solver's steps with a separate fixed-step Runge-Kutta integration, and follows the error dialog
 * that a failed step opens. close pauses the model on the event thread before the windows go, so
 * no timer event steps it after the test.
 */
package users.ehu.jma.chaos.Duffing_Baker_pkg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.colos.ejs.library.Simulation;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.opensourcephysics.numerics.rk.Dopri853;
import org.opensourcephysics.numerics.rk.RK4;

class SimulationTest {
  private final Duffing_Baker model = Gui.start();
  private final Duffing_BakerView view = model._view;

  @AfterEach
  void close() throws Exception {
    Gui.run(model::_pause);
    Gui.disposeWindows();
  }

  private String startIcon() throws Exception {
    return Gui.get(() -> ((ImageIcon) view.startButton.getIcon()).getDescription().replaceAll(".*/", ""));
  }

  @Test
  void startDrawsTheSectionsAfterTheTransitoryAndStops() throws Exception {
    Gui.enter(view.Skip, "1");
    // Simulation.setFPS sets the timer delay to 1000/100 = 10 ms instead of 40, so the waits end
    // sooner.
    model._simulation.setFPS(100);
    assertEquals("play.gif", startIcon());
    Gui.click(view.startButton);
    Gui.waitFor(() -> model.t>0);
    assertTrue(model._isPlaying());
    assertEquals("pause.gif", startIcon());
    assertTrue(view.Transitory.visible);
    assertEquals(3.5, view.Transitory.x);
    assertEquals(-2.5, view.Transitory.y);
    // Waits past the transitory and four more Pi2 after phase0. Stopping then fixes the drawing
    // for the colour count, where the default N of 3 gives N2 = 9 sections and so nine colours.
    Gui.waitFor(() -> !model.transitory && model.t>model.phase0+4*model.Pi2);
    Gui.click(view.startButton);
    assertFalse(model._isPlaying());
    assertEquals("play.gif", startIcon());
    assertFalse(view.Transitory.visible);
    // one hue a cell: every section has its own colour
    assertEquals(9, Gui.colours(view.Sections).size());
  }

  @Test
  void continueResetAndClear() throws Exception {
    Gui.click(view.startButton);
    Gui.waitFor(() -> model.t>1);
    // Continue is off while running and on once paused. It resumes from the paused t, which is why
    // the wait asks for t+1.
    assertFalse(view.continueButton.isEnabled());
    Gui.click(view.startButton);
    double t = model.t;
    assertTrue(view.continueButton.isEnabled());
    Gui.click(view.continueButton);
    Gui.waitFor(() -> model.t>t+1);
    Gui.click(view.startButton);
    // Reset must undo the Gamma change: it pauses, restores gamma 0.1 and t 0, and rewrites the
    // field in its own format.
    Gui.enter(view.Gamma, "0.2");
    Gui.click(view.resetButton);
    assertFalse(model._isPlaying());
    assertEquals(0.1, model.gamma);
    assertEquals(0, model.t);
    assertEquals("$\\gamma$ = 0.1", view.Gamma.getText());
    // Points painted before the reset stay in Sections until Clear.
    assertFalse(Gui.colours(view.Sections).isEmpty());
    Gui.click(view.Clear);
    // the clear's own update adds the current point again, in black
    assertEquals(Set.of(0), Gui.colours(view.Sections));
  }

  @Test
  void fieldsReachTheModel() throws Exception {
    model._simulation.setFPS(100);
    Gui.click(view.startButton);
    Gui.waitFor(() -> model.t>1);
    // While running, xx is locked but Tolerance stays editable, and its value reaches the running
    // model at once.
    assertFalse(view.xx.isEditable());
    assertTrue(view.Tolerance.isEditable());
    Gui.enter(view.Tolerance, "1E-3");
    assertEquals(1e-3, model.tol);
    Gui.click(view.startButton);
    assertTrue(view.xx.isEditable());
    // A field takes its label's form, f = 0.5, as well as a bare number such as -1 below.
    Gui.enter(view.Force, "f = 0.5");
    assertEquals(0.5, model.f);
    // the field's action initializes the model
    assertEquals(0, model.t);
    Gui.enter(view.xx, "-1");
    assertEquals(-1, model.x);
    // A negative cycle count becomes 0 and the field is rewritten. Text that is no number leaves
    // phaseDegrees at 0, and the field shows it formatted again.
    Gui.enter(view.Skip, "-3");
    assertEquals(0, model.skip);
    assertEquals("forget 0 cycle(s)", view.Skip.getText());
    Gui.enter(view.Phase0, "not a number");
    assertEquals(0, model.phaseDegrees);
    assertEquals("$\\phi$ = 0", view.Phase0.getText());
  }

  @Test
  void colorsAndNumberOfSections() throws Exception {
    // between the ticks of 4 and 5, nearer 5
    Gui.run(() -> view.Number.setValue(750));
    assertEquals(5, model.N);
    assertEquals(25, model.N2);
    // N2 is N squared, so 5 gives 25. The x scale spans 3.5 a column: -1.75 to 15.75 for 5
    // columns, against -1.75 to 8.75 for 3. The y scale spans 2.5 a row, down to -11.25. The
    // Transitory marker moves to x = 7, the centre of the middle column.
    assertEquals(0, view.Sections.xToPix(-1.75));
    assertEquals(view.Sections.getWidth(), view.Sections.xToPix(15.75));
    assertEquals(view.Sections.getHeight(), view.Sections.yToPix(-11.25));
    assertEquals(7, view.Transitory.x);
    Gui.enter(view.Skip, "0");
    model._simulation.setFPS(100);
    Gui.click(view.startButton);
    Gui.waitFor(() -> model.t>3*model.Pi2);
    Gui.click(view.startButton);
    assertTrue(Gui.colours(view.Sections).size()>8);
    // cleared: only the point of the click's own update is left; then black when off
    Gui.click(view.Colors);
    assertFalse(model.colors);
    assertEquals(1, Gui.colours(view.Sections).size());
    Gui.click(view.startButton);
    Gui.waitFor(() -> model.t>3*model.Pi2);
    Gui.click(view.startButton);
    assertEquals(Set.of(0), Gui.colours(view.Sections));
  }

  /**
   * Each step from the model's state agrees with an accurate integration of its own
   */
  @Test
  void dopri853SolvesTheOscillatorToTheTolerance() throws Exception {
    assertTrue(model._getEventSolver("Evolution").getSolver() instanceof Dopri853);
    for (int i=0; i<40; i++) {
      // Each step is checked from the model's state at that moment, so errors of the reference do
      // not pile up over the 40 steps. The bound 10*tol is 1E-4 at the default tol of 1E-5.
      double[] expected = integrate(model.x, model.v, model.phase, model.dt, model.gamma, model.f);
      model._stepModel();
      assertEquals(expected[0], model.x, 10*model.tol);
      assertEquals(expected[1], model.v, 10*model.tol);
    }
    assertTrue(model.t>4*model.Pi2);
  }

  /**
   * Classic fourth-order Runge-Kutta with 2000 fixed substeps of time/steps. The drive's phase
   * advances with the substep time s, from phase to phase+time.
   */
  private static double[] integrate(double x, double v, double phase, double time, double gamma, double f) {
    int steps = 2000;
    double h = time/steps;
    double[] y = { x, v };
    for (int i=0; i<steps; i++) {
      double s = phase+i*h;
      double[] k1 = rate(y, s, gamma, f);
      double[] k2 = rate(new double[] { y[0]+h/2*k1[0], y[1]+h/2*k1[1] }, s+h/2, gamma, f);
      double[] k3 = rate(new double[] { y[0]+h/2*k2[0], y[1]+h/2*k2[1] }, s+h/2, gamma, f);
      double[] k4 = rate(new double[] { y[0]+h*k3[0], y[1]+h*k3[1] }, s+h, gamma, f);
      for (int j=0; j<2; j++) y[j] += h/6*(k1[j]+2*k2[j]+2*k3[j]+k4[j]);
    }
    return y;
  }

  private static double[] rate(double[] y, double phase, double gamma, double f) {
    // Gives x' = v and v' = -2·gamma·v + x(1 - x²) + f·cos(phase).
    return new double[] { y[1], -2*gamma*y[1]+y[0]*(1-y[0]*y[0])+f*Math.cos(phase) };
  }

  private JDialog errorDialog() throws Exception {
    // Waits up to 10 s for any dialog and returns the first one showing.
    Gui.waitFor(() -> Gui.shownWindows().stream().anyMatch(window -> window instanceof JDialog));
    return (JDialog) Gui.shownWindows().stream().filter(window -> window instanceof JDialog).findFirst().get();
  }

  private void answer(JDialog dialog, String button) throws Exception {
    // Matches the text of JOptionPane's buttons, which follows the locale, so English labels are
    // needed. A text that matches nothing clicks nothing.
    for (JButton choice : Gui.find(dialog, JButton.class)) if (choice.getText().equals(button)) Gui.click(choice);
  }

  @Test
  void aFailedStepAsksWhatToDo() throws Exception {
    // A tolerance of 0 makes the first step fail, which opens the question, and the error code
    // stays nonzero while it waits.
    Gui.enter(view.Tolerance, "0");
    Gui.click(view.startButton);
    JDialog dialog = errorDialog();
    assertEquals(Simulation.getEjsString("Error"), dialog.getTitle());
    assertEquals(Simulation.getEjsString("ODEError.Continue"), Gui.find(dialog, JOptionPane.class).get(0).getMessage());
    assertNotEquals(0, model._getEventSolver("Evolution").getErrorCode());
    // Cancel pauses
    answer(dialog, "Cancel");
    Gui.waitFor(() -> !dialog.isShowing());
    assertFalse(model._isPlaying());
    // No goes on, and the next error asks again; Yes ignores the later ones
    Gui.click(view.continueButton);
    answer(errorDialog(), "No");
    answer(errorDialog(), "Yes");
    // Once Yes was chosen, half a second of further steps must bring no new dialog.
    Thread.sleep(500);
    assertTrue(model._isPlaying());
    assertTrue(Gui.shownWindows().stream().noneMatch(window -> window instanceof JDialog));
  }

  @Test
  void solverChoiceAndPages() throws Exception {
    assertNotNull(model._getODE("Evolution"));
    assertNull(model._getODE("Other"));
    // The display name Runge-Kutta selects RK4 and returns its class name.
    assertEquals("org.opensourcephysics.numerics.rk.RK4", model._setSolverClass("Evolution", "Runge-Kutta"));
    assertTrue(model._getEventSolver("Evolution").getSolver() instanceof RK4);
    double x = model.x;
    model._stepModel();
    model._stepModel();
    assertNotEquals(x, model.x);
    // a solver with no class is reported and the solver stays
    model._setSolverClass("Evolution", "Radau");
    assertTrue(model._getEventSolver("Evolution").getSolver() instanceof RK4);
    model._setSolverClass("Evolution", "Dopri 8");
    assertTrue(model._getEventSolver("Evolution").getSolver() instanceof Dopri853);
    // With the Greek page on, initialize writes γ and φ in place of the TeX forms. It runs on the
    // event thread because it updates the view.
    Gui.run(() -> { model._setPageEnabled("Greek", true); model._initialize(); });
    assertEquals("\u03b3 = 0.1", view.Gamma.getText());
    assertEquals("\u03c6 = 0", view.Phase0.getText());
    // With Evolution off, a step leaves v and t alone while n still rises, so n is counted outside
    // that page.
    model._setPageEnabled("Evolution", false);
    double v = model.v, t = model.t;
    int n = model.n;
    model._stepModel();
    assertEquals(v, model.v);
    assertEquals(t, model.t);
    assertEquals(n+1, model.n);
  }
}
