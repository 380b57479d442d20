/*
 * Stand-in for the simulation runtime's external application: a type only, none can be connected.
 */
package org.colos.ejs.library.external;

public interface ExternalApp { }
