/*
 * Stand-in for the simulation runtime's Euler solver: hands on to commons-math3's EulerIntegrator.
 */
package org.opensourcephysics.numerics.rk;

import org.apache.commons.math3.ode.FirstOrderIntegrator;
import org.apache.commons.math3.ode.nonstiff.EulerIntegrator;
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODESolverInterpolator;

public class Euler extends ODESolverInterpolator {

  public Euler(ODE ode) { super(ode); }

  protected FirstOrderIntegrator createIntegrator(double stepSize, double absoluteTolerance, double relativeTolerance) {
    return new EulerIntegrator(internalStepSize);
  }
}
