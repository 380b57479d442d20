/*
 * Stand-in for the simulation runtime's event solver, written from the model's calls: it steps
 * its solver's ODE by the step size within the tolerances and the maximum number of internal
 * steps, and keeps an error code and message for a step that fails. No events can be added.
 */
package org.opensourcephysics.numerics;

public class ODEInterpolatorEventSolver {
  private final ODESolverInterpolator solver;
  private double stepSize = 0.1;
  private double absoluteTolerance = 1.0e-6, relativeTolerance = 1.0e-6;
  private int maximumInternalSteps = 10000;
  private int errorCode = 0;
  private String errorMessage = "";

  public ODEInterpolatorEventSolver(ODESolverInterpolator solver) {
    this.solver = solver;
  }

  public ODESolverInterpolator getSolver() { return solver; }

  public double getIndependentVariableValue() {
    double[] state = solver.ode.getState();
    return state[state.length-1];
  }

  public void removeAllEvents() { }

  public void initialize(double stepSize) {
    this.stepSize = stepSize;
    solver.internalStepSize = stepSize;
    errorCode = 0;
  }

  // Every step ends exactly at its end point, so there is nothing to interpolate
  public void setBestInterpolation(boolean best) { }

  public void setMaximumInternalSteps(int steps) { maximumInternalSteps = steps; }

  // The first internal step is always the internal step size
  public void setEstimateFirstStep(boolean estimate) { }

  // A failed step always leaves its error code and message, and never throws
  public void setEnableExceptions(boolean enable) { }

  public void setTolerances(double absoluteTolerance, double relativeTolerance) {
    this.absoluteTolerance = absoluteTolerance;
    this.relativeTolerance = relativeTolerance;
  }

  public void setStepSize(double stepSize) { this.stepSize = stepSize; }

  public void setInternalStepSize(double stepSize) { solver.internalStepSize = stepSize; }

  // Each step starts afresh from the ODE's state, so a restart only clears the last error
  public void reinitialize() { errorCode = 0; }

  public void userReinitialize() { errorCode = 0; }

  public int getErrorCode() { return errorCode; }

  public String getErrorMessage() { return errorMessage; }

  public double step() { return advance(stepSize); }

  public double maxStep() { return advance(solver.getInternalStepSize()); }

  private double advance(double step) {
    errorCode = 0;
    try {
      // a zero tolerance can be met by no step
      if (absoluteTolerance<=0) throw new IllegalArgumentException("The absolute tolerance must be positive: "+absoluteTolerance);
      solver.step(step, absoluteTolerance, relativeTolerance, maximumInternalSteps);
      return step;
    } catch (IllegalArgumentException | IllegalStateException exc) {
      errorCode = 1;
      errorMessage = "The ODE step failed at "+getIndependentVariableValue()+": "+exc.getMessage();
      return 0;
    }
  }
}
