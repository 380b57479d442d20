/*
 * Stand-in for the simulation runtime's Dormand-Prince 5(4) solver: hands on to commons-math3's DormandPrince54Integrator.
 */
package org.opensourcephysics.numerics.rk;

import org.apache.commons.math3.ode.FirstOrderIntegrator;
import org.apache.commons.math3.ode.nonstiff.DormandPrince54Integrator;
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODESolverInterpolator;

/**
 * Each step's integrator allows internal steps from 1e-12 of |stepSize| up to |stepSize|.
 */
public class Dopri5 extends ODESolverInterpolator {

  public Dopri5(ODE ode) { super(ode); }

  protected FirstOrderIntegrator createIntegrator(double stepSize, double absoluteTolerance, double relativeTolerance) {
    return adaptive(new DormandPrince54Integrator(1.0e-12*Math.abs(stepSize), Math.abs(stepSize), absoluteTolerance, relativeTolerance));
  }
}
