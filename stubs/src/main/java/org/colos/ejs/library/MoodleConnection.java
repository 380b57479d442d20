/*
 * Stand-in for the link of an applet to a course server: no course server can be reached here,
 * so it connects to nothing.
 */
package org.colos.ejs.library;

public class MoodleConnection {
  public MoodleConnection(LauncherApplet applet, Simulation simulation) { }
}
