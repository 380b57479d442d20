/*
 * Stand-in for the simulation runtime's ODE of a model page: what the model calls through it.
 */
package org.opensourcephysics.numerics;

public interface EJSODE extends ODE {
  public void initializeSolver();

  public ODEInterpolatorEventSolver getEventSolver();

  public void setSolverClass(Class<?> solverClass);

  public String setSolverClass(String solverName);
}
