/*
 * Stand-in for the simulation runtime's resource loader: finds a resource on the class path, or
 * under one of the search paths, each a class path folder or a URL.
 */
package org.opensourcephysics.tools;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ResourceLoader {
  private static final List<String> searchPaths = new ArrayList<String>();

  public static void addSearchPath(String path) {
    if (path!=null && !searchPaths.contains(path)) searchPaths.add(path);
  }

  public static void addAppletSearchPath(String path) {
    addSearchPath(path);
  }

  /**
   * The URL of the resource, or null if none is found. A leading "./" names the search paths.
   */
  public static URL getResource(String name) {
    // The library's ResourceLoader.getResource hands back a Resource object wrapping what it
    // found, while this stub returns the bare URL instead.
    if (name.startsWith("./")) name = name.substring(2);
    List<String> candidates = new ArrayList<String>();
    candidates.add(name);
    for (String path : searchPaths) candidates.add(path+name);
    for (String candidate : candidates) {
      URL url = ResourceLoader.class.getResource(candidate.startsWith("/") ? candidate : "/"+candidate);
      if (url!=null) return url;
      try {
        url = new URL(candidate);
        url.openStream().close();
        return url;
      } catch (IOException exc) {
        // neither a class path resource nor a URL that can be read
      }
    }
    return null;
  }
}
