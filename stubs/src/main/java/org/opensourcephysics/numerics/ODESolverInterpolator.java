/*
 * Stand-in for the simulation runtime's ODE solver: each solver class hands the integration of
 * its ODE on to a commons-math3 integrator.
 */
package org.opensourcephysics.numerics;

import org.apache.commons.math3.exception.MaxCountExceededException;
import org.apache.commons.math3.ode.FirstOrderDifferentialEquations;
import org.apache.commons.math3.ode.FirstOrderIntegrator;
import org.apache.commons.math3.ode.nonstiff.AdaptiveStepsizeIntegrator;
import org.apache.commons.math3.ode.sampling.StepHandler;
import org.apache.commons.math3.ode.sampling.StepInterpolator;

public abstract class ODESolverInterpolator {
  protected final ODE ode;
  protected double internalStepSize;

  protected ODESolverInterpolator(ODE ode) {
    this.ode = ode;
  }

  public double getInternalStepSize() {
    return internalStepSize;
  }

  /**
   * The integrator for one step, within the tolerances, that begins with an internal step of
   * internalStepSize.
   */
  protected abstract FirstOrderIntegrator createIntegrator(double stepSize, double absoluteTolerance, double relativeTolerance);

  // An adaptive integrator, from a first internal step of internalStepSize
  protected FirstOrderIntegrator adaptive(AdaptiveStepsizeIntegrator integrator) {
    integrator.setInitialStepSize(internalStepSize);
    return integrator;
  }

  /**
   * Advances the ODE's own state by stepSize in at most maximumInternalSteps internal steps.
   * The state changes only when the whole step is done; a failed step throws.
   */
  void step(double stepSize, double absoluteTolerance, double relativeTolerance, final int maximumInternalSteps) {
    final double[] state = ode.getState();
    FirstOrderIntegrator integrator = createIntegrator(stepSize, absoluteTolerance, relativeTolerance);
    integrator.addStepHandler(new StepHandler() {
      private int steps = 0;
      public void init(double t0, double[] y0, double t) { steps = 0; }
      public void handleStep(StepInterpolator interpolator, boolean isLast) {
        if (++steps > maximumInternalSteps) throw new MaxCountExceededException(maximumInternalSteps);
      }
    });
    integrator.integrate(new FirstOrderDifferentialEquations() {
      public int getDimension() { return state.length; }
      public void computeDerivatives(double t, double[] y, double[] rate) { ode.getRate(y, rate); }
    }, 0, state, stepSize, state);
  }
}
