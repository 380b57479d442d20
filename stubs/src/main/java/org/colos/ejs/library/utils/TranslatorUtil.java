/*
 * Stand-in for the simulation runtime's translation tool: only made, as no translation is done.
 */
package org.colos.ejs.library.utils;

public class TranslatorUtil { }
