/*
 * Stand-in for the simulation runtime's video tool: only made, as no video is captured.
 */
package org.colos.ejs.library.utils;

public class VideoUtil { }
