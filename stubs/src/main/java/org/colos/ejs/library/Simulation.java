/*
 * Stand-in for the simulation runtime's simulation: plays the model, stepping it and updating its
 * view on the event thread at most FPS times a second, resets and initializes it, and opens its
 * description pages.
 */
package org.colos.ejs.library;

import java.awt.Dimension;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.Timer;

import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtil;
import org.opensourcephysics.tools.ResourceLoader;

public abstract class Simulation {
  protected VideoUtil videoUtil = null;
  protected MoodleConnection eMersion = null;
  private Model model = null;
  private View view = null;
  private boolean autoplay = false;
  private int stepsPerDisplay = 1;
  private boolean stepping = false;
  private final Timer timer = new Timer(40, event -> stepAndDisplay());
  private LocaleItem localeItem = LocaleItem.getLocaleItem("_default_");
  private final Map<String,Dimension> descriptionPages = new LinkedHashMap<String,Dimension>();

  public abstract java.util.List<String> getWindowsList();

  public abstract String getMainWindow();

  public static String getEjsString(String key) {
    return ResourceBundle.getBundle("org.colos.ejs.library.strings").getString(key);
  }

  // No library folder, editor or code base changes what this stand-in does
  public static void setPathToLibrary(String path) { }

  public void setUnderEjs(boolean underEjs) { }

  public void setCodebase(URL codebase) { }

  public void setModel(Model model) { this.model = model; }

  public Model getModel() { return model; }

  public void setView(View view) { this.view = view; }

  public View getView() { return view; }

  public void setFPS(int fps) { timer.setDelay(1000/fps); }

  public void setStepsPerDisplay(int steps) { stepsPerDisplay = steps; }

  public void setAutoplay(boolean play) { autoplay = play; }

  // The arguments of this program are all read by the model's _common_initialization
  public void processArguments(String[] args) { }

  public void play() { timer.start(); }

  public void pause() { timer.stop(); }

  public boolean isPlaying() { return timer.isRunning(); }

  public boolean isPaused() { return !timer.isRunning(); }

  public void reset() {
    pause();
    model._resetModel();
    view.reset();
    model._initializeModel();
    view.update();
    if (autoplay) play();
  }

  public void initialize() {
    model._initializeModel();
    view.update();
  }

  /**
   * One display of a running simulation. A dialog that a step opens lets further timer events in
   * while it waits; they are skipped, so no step starts inside another.
   */
  private void stepAndDisplay() {
    if (stepping) return;
    stepping = true;
    try {
      for (int i=0; i<stepsPerDisplay; i++) model._stepModel();
      model._updateModel();
      view.update();
    } finally {
      stepping = false;
    }
  }

  public void setLocaleItem(LocaleItem item, boolean showDialog) {
    localeItem = item;
    setViewLocale();
  }

  public LocaleItem getLocaleItem() { return localeItem; }

  // The texts of the view are set by the subclass; nothing else here depends on the language
  protected void setViewLocale() { }

  public LauncherApplet initEmersion() { return model._getApplet(); }

  public void addDescriptionPage(String name, int width, int height) {
    descriptionPages.put(name, new Dimension(width, height));
  }

  public Set<String> getDescriptionPages() { return descriptionPages.keySet(); }

  /**
   * Opens, in a window of its registered size, the page the model names for this language
   */
  public void showDescriptionPage(String name) {
    HtmlPageInfo info = model._getHtmlPageInfo(name, localeItem);
    URL url = info==null ? null : ResourceLoader.getResource(info.getFileName());
    if (url==null) { System.err.println("Description page not found: "+name); return; }
    try (InputStream in = url.openStream()) {
      JEditorPane page = new JEditorPane("text/html", new String(in.readAllBytes(), StandardCharsets.UTF_8));
      page.setEditable(false);
      JFrame frame = new JFrame(info.getTitle());
      frame.add(new JScrollPane(page));
      frame.setSize(descriptionPages.get(name));
      frame.setVisible(true);
    } catch (IOException exc) {
      exc.printStackTrace();
    }
  }
}
