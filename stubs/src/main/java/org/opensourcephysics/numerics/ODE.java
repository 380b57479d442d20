/*
 * Stand-in for the simulation runtime's ODE type, written from the project's callers: a state,
 * independent variable last, and the rate of every state variable.
 */
package org.opensourcephysics.numerics;

public interface ODE {
  public double[] getState();

  public void getRate(double[] state, double[] rate);
}
