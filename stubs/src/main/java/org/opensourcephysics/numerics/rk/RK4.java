/*
 * Stand-in for the simulation runtime's classical fourth order Runge-Kutta solver: hands on to commons-math3's ClassicalRungeKuttaIntegrator.
 */
package org.opensourcephysics.numerics.rk;

import org.apache.commons.math3.ode.FirstOrderIntegrator;
import org.apache.commons.math3.ode.nonstiff.ClassicalRungeKuttaIntegrator;
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODESolverInterpolator;

public class RK4 extends ODESolverInterpolator {

  public RK4(ODE ode) { super(ode); }

  protected FirstOrderIntegrator createIntegrator(double stepSize, double absoluteTolerance, double relativeTolerance) {
    return new ClassicalRungeKuttaIntegrator(internalStepSize);
  }
}
