/*
 * Stand-in for the simulation runtime's handler of external applications: none can be connected
 * here, so there is no initial condition of theirs to reset.
 */
package org.colos.ejs.library.external;

import org.colos.ejs.library.Model;

public class ExternalAppsHandler {
  public ExternalAppsHandler(Model model) { }

  public void resetIC() { }
}
