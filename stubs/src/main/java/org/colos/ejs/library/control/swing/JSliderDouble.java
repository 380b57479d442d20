/*
 * Stand-in for the simulation runtime's slider of doubles: the JSlider that ControlSlider maps
 * onto its range of doubles.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.JSlider;

public class JSliderDouble extends JSlider { }
