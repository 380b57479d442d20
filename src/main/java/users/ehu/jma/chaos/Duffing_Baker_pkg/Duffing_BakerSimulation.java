/*
 * Connects a Duffing_Baker model to its Duffing_BakerView inside the EJS Simulation framework and
 * sets up playback, description pages and locale. The constructor links model, simulation and view
 * in both directions before any frame is drawn. setViewLocale fills the view's labels, number
 * formats, tooltips and button images, then lets the superclass finish. The view exposes a single
 * window, "Main", which is also the window captured when running as an applet.
 */
package users.ehu.jma.chaos.Duffing_Baker_pkg;

import java.awt.Frame;
import java.net.URL;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.VideoUtil;

class Duffing_BakerSimulation extends Simulation {
  
  public Duffing_BakerSimulation(Duffing_Baker baker, String viewName, Frame frame, URL codebase, boolean autoplayFirst) {
    videoUtil = new VideoUtil();  
    try {
      // Reading a system property can throw, for example under an applet's security manager, so
      // any failure falls back to not running under EJS.
      setUnderEjs("true".equals(System.getProperty("osp_ejs")));
    } catch (Exception exc) {
      setUnderEjs(false);
    }
    setCodebase(codebase);
    setModel(baker);
    // The model gets its simulation and view references before the view is built, so the view
    // constructor, which also receives this simulation, can find them through the model.
    baker._simulation = this;
    baker._view = new Duffing_BakerView(this, viewName, frame);
    setView(baker._view);
    // "Main" must match the names returned by getWindowsList and getMainWindow.
    if (baker._isApplet()) baker._getApplet().captureWindow(baker, "Main");
    setFPS(25);
    // The model chooses how many steps run between display updates.
    setStepsPerDisplay(baker._getPreferredStepsPerDisplay());
    // The two branches differ only in whether autoplay is switched off before or after reset runs.
    if (autoplayFirst) {
      setAutoplay(false);
      reset();
    } else {
      reset();
      setAutoplay(false);
    }
    // All three description pages are registered with the same width and height.
    this.addDescriptionPage("Introduction",989,563);
    this.addDescriptionPage("Activities",989,563);
    this.addDescriptionPage("Author",989,563);
    
    // An applet's "locale" parameter, when present, selects the locale; otherwise the current
    // locale item is applied again so the view still gets its texts.
    if ((baker._getApplet()!=null) && (baker._getApplet().getParameter("locale")!=null)) {
      this.setLocaleItem (org.colos.ejs.library.utils.LocaleItem.getLocaleItem(baker._getApplet().getParameter("locale")), false);     
    }
    else this.setLocaleItem (this.getLocaleItem(), false);     
    
  }
  
  /**
   * Builds a new one-element list on each call.
   */
  public java.util.List<String> getWindowsList() {
    java.util.List<String> list = new java.util.ArrayList<String>();
    list.add("Main");
    return list;
  }
  
  public String getMainWindow() {
    return "Main";
  }

  protected void setViewLocale() {
    // Keys such as "format", "tooltip" and "image" are EJS view properties; each setProperty call
    // returns the element, so calls chain.
    getView().getElement("Main").setProperty("title","Baker transformation").setProperty("size","640,480");
      getView().getElement("Left").setProperty("size","120,0");
        getView().getElement("Values");
      getView().getElement("xx").setProperty("format","x = 0.##").setProperty("tooltip","Initial elongation");
      getView().getElement("vv").setProperty("format","v = 0.##").setProperty("tooltip","Initial velocity");
      getView().getElement("Gamma").setProperty("format","$\\gamma$ = 0.###").setProperty("tooltip","Damping coefficient");
      getView().getElement("Force").setProperty("format","f = 0.###").setProperty("tooltip","Amplitude of external force");
      getView().getElement("Tolerance").setProperty("format","tol = 0.##E0").setProperty("tooltip","Maximum relative error");
      getView().getElement("Phase0").setProperty("format","$\\phi$ = 0.###").setProperty("tooltip","Poincaré sections are t = phi+360 n/N^2 (in degrees)");
      getView().getElement("Skip").setProperty("format","forget 0 cycle(s)").setProperty("tooltip","Length of the transitory to be erased");
      getView().getElement("Colors").setProperty("text","Colors").setProperty("mnemonic","c").setProperty("tooltip","Use colors");
        getView().getElement("Buttons");
      getView().getElement("startButton").setProperty("tooltip","Start and stop the simulation.").setProperty("imageOn","/org/opensourcephysics/resources/controls/images/play.gif").setProperty("mnemonicOn","g").setProperty("imageOff","/org/opensourcephysics/resources/controls/images/pause.gif").setProperty("mnemonicOff","s");
      getView().getElement("continueButton").setProperty("image","/org/opensourcephysics/resources/controls/images/continue.gif").setProperty("mnemonic","c").setProperty("tooltip","Continue previous simulation");
      getView().getElement("resetButton").setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif").setProperty("mnemonic","r").setProperty("tooltip","Resets the initial conditions.");
      getView().getElement("Clear").setProperty("image","/org/opensourcephysics/resources/controls/images/erase.gif").setProperty("mnemonic","e").setProperty("tooltip","Clear screen");
      getView().getElement("Number").setProperty("format","N = 0").setProperty("size","120,50").setProperty("tooltip","Square root of the number of sections");
        getView().getElement("Sections");
        getView().getElement("Points");
        getView().getElement("Transitory").setProperty("text","Transitory solution");
    // Runs after the element texts above are set.
    super.setViewLocale();
  }
  
  //---------------------------------------------------
  //-----  eMersion additions
  //---------------------------------------------------
  
  public LauncherApplet initEmersion() {
    // A Moodle connection is made only when the applet supplies a "MoodleURL" parameter; the value
    // is printed even when it is null.
    LauncherApplet theApplet = super.initEmersion();
    if (theApplet != null) {
      String urlLocation = theApplet.getParameter("MoodleURL");
      System.out.println("MoodleURL = "+urlLocation);
      if (urlLocation != null) eMersion = new org.colos.ejs.library.MoodleConnection(theApplet,this);
    }
    return theApplet;
  }

  //---------------------------------------------------

}
