/*
 * Builds the Swing window of an EJS simulation and keeps its controls in step with the model's
 * fields. The constructor links view and model, resets the model, builds every control on the
 * event dispatch thread through createControl, and then registers one listener per model variable.
 * Values move in both directions: read(String) copies one widget value into the matching model
 * field, and propagateValues copies model fields back into the view. Per-variable flags are shared
 * by read, propagateValues, blockVariable and reset: blockVariable clears a flag, and read or
 * reset sets it again. reset restores the literal control properties and re-enables every flag
 * before handing over to the superclass.
 */
package users.ehu.jma.chaos.Duffing_Baker_pkg;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.displayejs.ControlText;
import org.colos.ejs.library.control.drawables.ControlDataRaster;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlCheckBox;
import org.colos.ejs.library.control.swing.ControlDrawingPanel;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlParsedNumberField;
import org.colos.ejs.library.control.swing.ControlSlider;
import org.colos.ejs.library.control.swing.ControlTwoStateButton;
import org.colos.ejs.library.control.swing.JSliderDouble;
import org.opensourcephysics.display2d.DataRaster;
import org.opensourcephysics.displayejs.InteractiveText;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

/**
 * A class to draw the graphical interface for a simulation
 */
class Duffing_BakerView extends EjsControl implements View {
  /**
   * Simulation that owns this view; its isPlaying and isPaused states are published to the view as
   * "_isPlaying" and "_isPaused".
   */
  private Duffing_BakerSimulation _simulation;
  /**
   * Model whose public fields are read and written by name in read, propagateValues and the
   * control bindings.
   */
  private Duffing_Baker _model;

  // VARIABLE DECLARATION
  public Component Main; 
  /**
   * Left holds the inputs, the button column and the slider; Values is the eight-row grid of
   * numeric fields plus the Colors check box.
   */
  public JPanel Left, Values; 
  /**
   * Numeric input fields, each bound to one model variable in createControl; the field names
   * differ from the variables, for example xx edits x0 and Phase0 edits phaseDegrees.
   */
  public JTextField xx, vv, Gamma, Force, Tolerance, Phase0, Skip; 
  /**
   * Check box bound to the boolean model field colors.
   */
  public JCheckBox Colors; 
  /**
   * Four-row grid that holds the start, continue, reset and Clear buttons.
   */
  public JPanel Buttons; 
  /**
   * Buttons whose actions call the matching _model._method_for_..._action methods.
   */
  public JButton startButton, continueButton, resetButton, Clear; 
  /**
   * Slider bound to the integer model field N.
   */
  public JSliderDouble Number; 
  /**
   * Drawing area in the centre of Main, whose axis limits are fixed rather than autoscaled.
   */
  public DrawingPanel2D Sections; 
  /**
   * Raster drawn inside Sections at the coordinates supplied by _model, with colour index nColor.
   */
  public DataRaster Points; 
  /**
   * Red text label drawn inside Sections; its visibility comes from the model.
   */
  public InteractiveText Transitory; 
  // End of variable declaration


  public Duffing_BakerView(Duffing_BakerSimulation simulation, String _interface, Frame frame) {
    // The superclass receives the simulation, the interface string and the parent frame before any
    // local field is set.
    super(simulation, _interface, frame);
    _simulation = simulation;
    // The cast requires getModel to return a Duffing_Baker; any other model type would throw
    // ClassCastException here.
    _model = (Duffing_Baker) simulation.getModel();
    // Gives the model a back reference so that model code can reach this view.
    _model._view = this;
    // Registers the names "_simulation" and "_model", which the action and percent-sign property
    // strings in createControl use to reach methods such as _model._onExit().
    addTarget("_simulation",_simulation);
    addTarget("_model",_model);
    // Model initialization
    _model._resetModel();

    // Interface generation and initialization
    initialize();
    // Paired with the setUpdateSimulation(true) call further down; the span between the two calls
    // covers control creation and the first updates.
    setUpdateSimulation(false); // AFTER INITIALIZATION

    // Reads the jnlp.codebase system property as a URL; when the property is absent or malformed
    // the exception is swallowed and no user codebase is set.
    try { setUserCodebase(new URL(System.getProperty("jnlp.codebase")));} catch (Exception exc) {}
    // First update, made before any control element has been added.
    update();
    // Swing components must be built on the event dispatch thread; invokeAndWait blocks until
    // createControl has finished, so the code after it sees every element.
    if(SwingUtilities.isEventDispatchThread()) createControl();
    else {
        try {
            // The anonymous Runnable only forwards to createControl.
            SwingUtilities.invokeAndWait(new Runnable()
                { @Override
                  public void run() { createControl(); } } );
        } catch (InvocationTargetException exc) {
            // A failure inside createControl is only printed, and the constructor carries on with
            // whatever elements exist.
            exc.printStackTrace();
        } catch (InterruptedException exc) {
            // An interrupt while waiting is also only printed; the wait is not retried.
            exc.printStackTrace();
        }
    }
    // Menu entries are added once the elements exist.
    addElementsMenuEntries();
    // This second update can now push model values into the controls that were just built.
    update();
    // From here on, changes in the view update the simulation again.
    setUpdateSimulation(true); // BEFORE THE ITERATION

    // Listener registrations
    addListener("t", "apply(\"t\")");
    // Same pattern: each listener's apply text names the variable it watches.
    addListener("x", "apply(\"x\")");
    addListener("v", "apply(\"v\")");
    addListener("phase", "apply(\"phase\")");
    addListener("gamma", "apply(\"gamma\")");
    addListener("f", "apply(\"f\")");
    addListener("Pi2", "apply(\"Pi2\")");
    addListener("dt", "apply(\"dt\")");
    addListener("skip", "apply(\"skip\")");
    addListener("x0", "apply(\"x0\")");
    addListener("v0", "apply(\"v0\")");
    addListener("tol", "apply(\"tol\")");
    addListener("x1", "apply(\"x1\")");
    addListener("y1", "apply(\"y1\")");
    addListener("cx", "apply(\"cx\")");
    addListener("cy", "apply(\"cy\")");
    addListener("transitory", "apply(\"transitory\")");
    addListener("phase0", "apply(\"phase0\")");
    addListener("phaseDegrees", "apply(\"phaseDegrees\")");
    addListener("N", "apply(\"N\")");
    addListener("N2", "apply(\"N2\")");
    addListener("n", "apply(\"n\")");
    addListener("colors", "apply(\"colors\")");
    addListener("nColor", "apply(\"nColor\")");

  } // end of constructor

  // Does nothing
  public void read() { }
  // Reads one entry and commits it to the model
  public void read(String element) {
    // Matches with "constant".equals(element), so a null or unknown element matches nothing and
    // leaves the model unchanged. A match writes the field and sets its flag back to true, which
    // undoes an earlier blockVariable for that name.
    if("t".equals(element)) { _model.t = getDouble("t");
      __t_canBeChanged__ = true;
    }
    // Same pattern for x; each branch is independent, but at most one can match a given string.
    if("x".equals(element)) { _model.x = getDouble("x");
      __x_canBeChanged__ = true;
    }
    if("v".equals(element)) { _model.v = getDouble("v");
      __v_canBeChanged__ = true;
    }
    if("phase".equals(element)) { _model.phase = getDouble("phase");
      __phase_canBeChanged__ = true;
    }
    if("gamma".equals(element)) { _model.gamma = getDouble("gamma");
      __gamma_canBeChanged__ = true;
    }
    if("f".equals(element)) { _model.f = getDouble("f");
      __f_canBeChanged__ = true;
    }
    if("Pi2".equals(element)) { _model.Pi2 = getDouble("Pi2");
      __Pi2_canBeChanged__ = true;
    }
    if("dt".equals(element)) { _model.dt = getDouble("dt");
      __dt_canBeChanged__ = true;
    }
    // skip is an integer field, so it is read with getInt instead of getDouble.
    if("skip".equals(element)) { _model.skip = getInt("skip");
      __skip_canBeChanged__ = true;
    }
    if("x0".equals(element)) { _model.x0 = getDouble("x0");
      __x0_canBeChanged__ = true;
    }
    if("v0".equals(element)) { _model.v0 = getDouble("v0");
      __v0_canBeChanged__ = true;
    }
    if("tol".equals(element)) { _model.tol = getDouble("tol");
      __tol_canBeChanged__ = true;
    }
    if("x1".equals(element)) { _model.x1 = getDouble("x1");
      __x1_canBeChanged__ = true;
    }
    if("y1".equals(element)) { _model.y1 = getDouble("y1");
      __y1_canBeChanged__ = true;
    }
    if("cx".equals(element)) { _model.cx = getDouble("cx");
      __cx_canBeChanged__ = true;
    }
    if("cy".equals(element)) { _model.cy = getDouble("cy");
      __cy_canBeChanged__ = true;
    }
    // transitory is boolean and is read with getBoolean.
    if("transitory".equals(element)) { _model.transitory = getBoolean("transitory");
      __transitory_canBeChanged__ = true;
    }
    if("phase0".equals(element)) { _model.phase0 = getDouble("phase0");
      __phase0_canBeChanged__ = true;
    }
    // The field Phase0 is bound to phaseDegrees, so edits there arrive through this branch and not
    // through the phase0 branch.
    if("phaseDegrees".equals(element)) { _model.phaseDegrees = getDouble("phaseDegrees");
      __phaseDegrees_canBeChanged__ = true;
    }
    // N, N2, n and nColor are integers and are read with getInt.
    if("N".equals(element)) { _model.N = getInt("N");
      __N_canBeChanged__ = true;
    }
    if("N2".equals(element)) { _model.N2 = getInt("N2");
      __N2_canBeChanged__ = true;
    }
    if("n".equals(element)) { _model.n = getInt("n");
      __n_canBeChanged__ = true;
    }
    // colors is boolean, bound to the Colors check box.
    if("colors".equals(element)) { _model.colors = getBoolean("colors");
      __colors_canBeChanged__ = true;
    }
    if("nColor".equals(element)) { _model.nColor = getInt("nColor");
      __nColor_canBeChanged__ = true;
    }
  }

  // This method is called by the simulation thread so that the interface
  // reads the data in the model
  public void propagateValues() {
    // Simulation controls
    setValue("_isPlaying", _simulation.isPlaying());
    // _isPaused drives both the start button's two states and whether continueButton is enabled.
    setValue("_isPaused", _simulation.isPaused());
    // Model variables (if they can be changed)
    if(__t_canBeChanged__) setValue("t", _model.t);
    if(__x_canBeChanged__) setValue("x", _model.x);
    if(__v_canBeChanged__) setValue("v", _model.v);
    if(__phase_canBeChanged__) setValue("phase", _model.phase);
    if(__gamma_canBeChanged__) setValue("gamma", _model.gamma);
    if(__f_canBeChanged__) setValue("f", _model.f);
    if(__Pi2_canBeChanged__) setValue("Pi2", _model.Pi2);
    if(__dt_canBeChanged__) setValue("dt", _model.dt);
    // skip, N, N2, n and nColor are sent as int values and transitory and colors as booleans,
    // matching the getters used in read.
    if(__skip_canBeChanged__) setValue("skip", _model.skip);
    if(__x0_canBeChanged__) setValue("x0", _model.x0);
    if(__v0_canBeChanged__) setValue("v0", _model.v0);
    if(__tol_canBeChanged__) setValue("tol", _model.tol);
    if(__x1_canBeChanged__) setValue("x1", _model.x1);
    if(__y1_canBeChanged__) setValue("y1", _model.y1);
    if(__cx_canBeChanged__) setValue("cx", _model.cx);
    if(__cy_canBeChanged__) setValue("cy", _model.cy);
    if(__transitory_canBeChanged__) setValue("transitory", _model.transitory);
    if(__phase0_canBeChanged__) setValue("phase0", _model.phase0);
    if(__phaseDegrees_canBeChanged__) setValue("phaseDegrees", _model.phaseDegrees);
    if(__N_canBeChanged__) setValue("N", _model.N);
    if(__N2_canBeChanged__) setValue("N2", _model.N2);
    // Flags are tested separately, so blocking one variable never affects another.
    if(__n_canBeChanged__) setValue("n", _model.n);
    if(__colors_canBeChanged__) setValue("colors", _model.colors);
    if(__nColor_canBeChanged__) setValue("nColor", _model.nColor);
  }

  // Auxiliary variables to determine if the view is allowed to change the model variables
  private boolean __t_canBeChanged__ = true;
  private boolean __x_canBeChanged__ = true;
  private boolean __v_canBeChanged__ = true;
  private boolean __phase_canBeChanged__ = true;
  private boolean __gamma_canBeChanged__ = true;
  private boolean __f_canBeChanged__ = true;
  private boolean __Pi2_canBeChanged__ = true;
  private boolean __dt_canBeChanged__ = true;
  private boolean __skip_canBeChanged__ = true;
  private boolean __x0_canBeChanged__ = true;
  private boolean __v0_canBeChanged__ = true;
  private boolean __tol_canBeChanged__ = true;
  private boolean __x1_canBeChanged__ = true;
  private boolean __y1_canBeChanged__ = true;
  private boolean __cx_canBeChanged__ = true;
  private boolean __cy_canBeChanged__ = true;
  private boolean __transitory_canBeChanged__ = true;
  private boolean __phase0_canBeChanged__ = true;
  private boolean __phaseDegrees_canBeChanged__ = true;
  private boolean __N_canBeChanged__ = true;
  private boolean __N2_canBeChanged__ = true;
  private boolean __n_canBeChanged__ = true;
  private boolean __colors_canBeChanged__ = true;
  private boolean __nColor_canBeChanged__ = true;

  // Triggers a boolean in the view which indicates that a model variable
  // cannot be changed by a setValue
  public void blockVariable(String name) {
    // A name that matches none of the 24 entries changes nothing; a flag cleared here stays false
    // until read of that name or reset.
    if("t".equals(name)) { __t_canBeChanged__ = false; }
    if("x".equals(name)) { __x_canBeChanged__ = false; }
    if("v".equals(name)) { __v_canBeChanged__ = false; }
    if("phase".equals(name)) { __phase_canBeChanged__ = false; }
    if("gamma".equals(name)) { __gamma_canBeChanged__ = false; }
    if("f".equals(name)) { __f_canBeChanged__ = false; }
    if("Pi2".equals(name)) { __Pi2_canBeChanged__ = false; }
    if("dt".equals(name)) { __dt_canBeChanged__ = false; }
    if("skip".equals(name)) { __skip_canBeChanged__ = false; }
    if("x0".equals(name)) { __x0_canBeChanged__ = false; }
    if("v0".equals(name)) { __v0_canBeChanged__ = false; }
    if("tol".equals(name)) { __tol_canBeChanged__ = false; }
    if("x1".equals(name)) { __x1_canBeChanged__ = false; }
    if("y1".equals(name)) { __y1_canBeChanged__ = false; }
    if("cx".equals(name)) { __cx_canBeChanged__ = false; }
    if("cy".equals(name)) { __cy_canBeChanged__ = false; }
    if("transitory".equals(name)) { __transitory_canBeChanged__ = false; }
    if("phase0".equals(name)) { __phase0_canBeChanged__ = false; }
    if("phaseDegrees".equals(name)) { __phaseDegrees_canBeChanged__ = false; }
    if("N".equals(name)) { __N_canBeChanged__ = false; }
    if("N2".equals(name)) { __N2_canBeChanged__ = false; }
    if("n".equals(name)) { __n_canBeChanged__ = false; }
    if("colors".equals(name)) { __colors_canBeChanged__ = false; }
    if("nColor".equals(name)) { __nColor_canBeChanged__ = false; }
  }


  // Function to create the interface
  private void createControl() {
    // Invisible 100 by 100 frame element named "_TOP_SECRET_", with a green background and
    // waitForReset set; it has no children here.
    addElement(new ControlFrame(),"_TOP_SECRET_")
        .setProperty("waitForReset","true")
        .setProperty("visible","false")
        .setProperty("background","green")
        .setProperty("size","100,100");
    // Main window, 640 by 480 at the top-left corner with a border layout; closing it exits and
    // calls _model._onExit(). Every element sets "_ejs_SecondAction_" to updateAfterModelAction().
    Main = (Component) addElement(new ControlFrame(),"Main")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("exit","true")
        .setProperty("onExit","_model._onExit()")
        .setProperty("waitForReset","true")
        .setProperty("title","Baker transformation")
        .setProperty("layout","border")
        .setProperty("visible","true")
        .setProperty("location","0,0")
        .setProperty("size","640,480")
        .getObject();
    // Left occupies the west side of Main and is 120 pixels wide; the zero height leaves the
    // height to the border layout.
    Left = (JPanel) addElement(new ControlPanel(),"Left")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","west")
        .setProperty("parent","Main")
        .setProperty("layout","border:0,1")
        .setProperty("size","120,0")
        .setProperty("borderType","LOWERED_ETCHED")
        .getObject();
    // The grid has exactly eight rows, one for each of xx, vv, Gamma, Force, Tolerance, Phase0,
    // Skip and Colors; adding a control needs a larger grid.
    Values = (JPanel) addElement(new ControlPanel(),"Values")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","center")
        .setProperty("parent","Left")
        .setProperty("layout","grid:8,1,0,0")
        .getObject();
    // Bound to x0 rather than x. The format shows up to two decimals after the "x = " prefix, and
    // editability comes from a model method because it is written between percent signs.
    xx = (JTextField) addElement(new ControlParsedNumberField(),"xx")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","center")
        .setProperty("parent","Values")
        .setProperty("variable","x0")
        .setProperty("format","x = 0.##")
        .setProperty("editable","%_model._method_for_xx_editable()%")
        .setProperty("action","_model._method_for_xx_action()")
        .setProperty("tooltip","Initial elongation")
        .getObject();
    // Bound to v0; like xx, its editable state and action come from _model methods.
    vv = (JTextField) addElement(new ControlParsedNumberField(),"vv")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","Values")
        .setProperty("variable","v0")
        .setProperty("format","v = 0.##")
        .setProperty("editable","%_model._method_for_vv_editable()%")
        .setProperty("action","_model._method_for_vv_action()")
        .setProperty("tooltip","Initial velocity")
        .getObject();
    // Bound to gamma and shown with up to three decimals.
    Gamma = (JTextField) addElement(new ControlParsedNumberField(),"Gamma")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","Values")
        .setProperty("variable","gamma")
        .setProperty("format","$\\gamma$ = 0.###")
        .setProperty("editable","%_model._method_for_Gamma_editable()%")
        .setProperty("action","_model._method_for_Gamma_action()")
        .setProperty("tooltip","Damping coefficient")
        .getObject();
    // Bound to f; editable state and action come from _model methods.
    Force = (JTextField) addElement(new ControlParsedNumberField(),"Force")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","Values")
        .setProperty("variable","f")
        .setProperty("format","f = 0.###")
        .setProperty("editable","%_model._method_for_Force_editable()%")
        .setProperty("action","_model._method_for_Force_action()")
        .setProperty("tooltip","Amplitude of external force")
        .getObject();
    // Bound to tol with a scientific-notation format. Unlike the other fields it sets no editable
    // or action property.
    Tolerance = (JTextField) addElement(new ControlParsedNumberField(),"Tolerance")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","Values")
        .setProperty("variable","tol")
        .setProperty("format","tol = 0.##E0")
        .setProperty("tooltip","Maximum relative error")
        .getObject();
    // Bound to phaseDegrees. By the tooltip's own formula, with N = 2 the sections fall every
    // 360/4 = 90 degrees after phi.
    Phase0 = (JTextField) addElement(new ControlParsedNumberField(),"Phase0")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","Values")
        .setProperty("variable","phaseDegrees")
        .setProperty("format","$\\phi$ = 0.###")
        .setProperty("editable","%_model._method_for_Phase0_editable()%")
        .setProperty("action","_model._method_for_Phase0_action()")
        .setProperty("tooltip","Poincar\u00e9 sections are t = phi+360 n/N^2 (in degrees)")
        .getObject();
    // Bound to the integer skip; the format puts the number between "forget" and "cycle(s)".
    Skip = (JTextField) addElement(new ControlParsedNumberField(),"Skip")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","Values")
        .setProperty("variable","skip")
        .setProperty("format","forget 0 cycle(s)")
        .setProperty("editable","%_model._method_for_Skip_editable()%")
        .setProperty("action","_model._method_for_Skip_action()")
        .setProperty("tooltip","Length of the transitory to be erased")
        .getObject();
    // Bound to colors; toggling it also calls _model._method_for_Colors_action().
    Colors = (JCheckBox) addElement(new ControlCheckBox(),"Colors")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","Values")
        .setProperty("variable","colors")
        .setProperty("text","Colors")
        .setProperty("mnemonic","c")
        .setProperty("action","_model._method_for_Colors_action()")
        .setProperty("tooltip","Use colors")
        .getObject();
    // Sits at the south of Left, with exactly four rows for the four buttons below.
    Buttons = (JPanel) addElement(new ControlPanel(),"Buttons")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","south")
        .setProperty("parent","Left")
        .setProperty("layout","grid:4,1,0,0")
        .getObject();
    // Two-state button bound to _isPaused; the image, mnemonic and action pairs swap with that
    // value, which propagateValues refreshes from the simulation.
    startButton = (JButton) addElement(new ControlTwoStateButton(),"startButton")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","Buttons")
        .setProperty("variable","_isPaused")
        .setProperty("tooltip","Start and stop the simulation.")
        .setProperty("imageOn","/org/opensourcephysics/resources/controls/images/play.gif")
        .setProperty("mnemonicOn","g")
        .setProperty("actionOn","_model._method_for_startButton_actionOn()")
        .setProperty("imageOff","/org/opensourcephysics/resources/controls/images/pause.gif")
        .setProperty("mnemonicOff","s")
        .setProperty("actionOff","_model._method_for_startButton_actionOff()")
        .getObject();
    // Enabled only while _isPaused is true.
    continueButton = (JButton) addElement(new ControlButton(),"continueButton")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","Buttons")
        .setProperty("image","/org/opensourcephysics/resources/controls/images/continue.gif")
        .setProperty("mnemonic","c")
        .setProperty("enabled","_isPaused")
        .setProperty("action","_model._method_for_continueButton_action()")
        .setProperty("tooltip","Continue previous simulation")
        .getObject();
    // Calls _model._method_for_resetButton_action(); this does not call this view's reset method
    // directly.
    resetButton = (JButton) addElement(new ControlButton(),"resetButton")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","Buttons")
        .setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif")
        .setProperty("mnemonic","r")
        .setProperty("action","_model._method_for_resetButton_action()")
        .setProperty("tooltip","Resets the initial conditions.")
        .getObject();
    // Calls _model._method_for_Clear_action(), whose effect is defined in the model.
    Clear = (JButton) addElement(new ControlButton(),"Clear")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","Buttons")
        .setProperty("image","/org/opensourcephysics/resources/controls/images/erase.gif")
        .setProperty("mnemonic","e")
        .setProperty("action","_model._method_for_Clear_action()")
        .setProperty("tooltip","Clear screen")
        .getObject();
    // Slider bound to N over 1 to 6; the six ticks over that range fall one unit apart, and
    // closest together with the "N = 0" format keeps the chosen value whole.
    Number = (JSliderDouble) addElement(new ControlSlider(),"Number")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","north")
        .setProperty("parent","Left")
        .setProperty("variable","N")
        .setProperty("minimum","1")
        .setProperty("maximum","6")
        .setProperty("format","N = 0")
        .setProperty("ticks","6")
        .setProperty("closest","true")
        .setProperty("action","_model._method_for_Number_action()")
        .setProperty("size","120,50")
        .setProperty("tooltip","Square root of the number of sections")
        .getObject();
    // Axis limits are fixed: minimumX comes from the model variable x1, while the other three
    // limits come from model methods.
    Sections = (DrawingPanel2D) addElement(new ControlDrawingPanel(),"Sections")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","center")
        .setProperty("parent","Main")
        .setProperty("autoscaleX","false")
        .setProperty("autoscaleY","false")
        .setProperty("minimumX","x1")
        .setProperty("maximumX","%_model._method_for_Sections_maximumX()%")
        .setProperty("minimumY","%_model._method_for_Sections_minimumY()%")
        .setProperty("maximumY","%_model._method_for_Sections_maximumY()%")
        .setProperty("square","false")
        .setProperty("showCoordinates","false")
        .setProperty("background","white")
        .getObject();
    // Plots the point given by the model's x and y methods, coloured by nColor, within limits that
    // start at the same x1.
    Points = (DataRaster) addElement(new ControlDataRaster(),"Points")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","Sections")
        .setProperty("x","%_model._method_for_Points_x()%")
        .setProperty("y","%_model._method_for_Points_y()%")
        .setProperty("index","nColor")
        .setProperty("minimumX","x1")
        .setProperty("maximumX","%_model._method_for_Points_maximumX()%")
        .setProperty("minimumY","%_model._method_for_Points_minimumY()%")
        .setProperty("maximumY","%_model._method_for_Points_maximumY()%")
        .getObject();
    // Non-interactive red label centred at a model-supplied position; it is shown only while
    // _model._method_for_Transitory_visible() is true.
    Transitory = (InteractiveText) addElement(new ControlText(),"Transitory")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","Sections")
        .setProperty("x","%_model._method_for_Transitory_x()%")
        .setProperty("y","%_model._method_for_Transitory_y()%")
        .setProperty("visible","%_model._method_for_Transitory_visible()%")
        .setProperty("enabled","false")
        .setProperty("text","Transitory solution")
        .setProperty("elementposition","CENTERED")
        .setProperty("color","red")
        .getObject();
  }

  // Resets all controls
  public void reset() {
    // Restores only the literal properties set in createControl; bindings to variables, actions
    // and percent-sign expressions are not reassigned here.
    getElement("Main")
        .setProperty("title","Baker transformation")
        .setProperty("visible","true");
    getElement("Left")
        .setProperty("size","120,0")
        .setProperty("borderType","LOWERED_ETCHED");
    // Values, Buttons and Points are looked up but no property is set on them.
    getElement("Values");
    getElement("xx")
        .setProperty("format","x = 0.##")
        .setProperty("tooltip","Initial elongation");
    getElement("vv")
        .setProperty("format","v = 0.##")
        .setProperty("tooltip","Initial velocity");
    getElement("Gamma")
        .setProperty("format","$\\gamma$ = 0.###")
        .setProperty("tooltip","Damping coefficient");
    getElement("Force")
        .setProperty("format","f = 0.###")
        .setProperty("tooltip","Amplitude of external force");
    getElement("Tolerance")
        .setProperty("format","tol = 0.##E0")
        .setProperty("tooltip","Maximum relative error");
    getElement("Phase0")
        .setProperty("format","$\\phi$ = 0.###")
        .setProperty("tooltip","Poincar\u00e9 sections are t = phi+360 n/N^2 (in degrees)");
    getElement("Skip")
        .setProperty("format","forget 0 cycle(s)")
        .setProperty("tooltip","Length of the transitory to be erased");
    getElement("Colors")
        .setProperty("text","Colors")
        .setProperty("mnemonic","c")
        .setProperty("tooltip","Use colors");
    getElement("Buttons");
    getElement("startButton")
        .setProperty("tooltip","Start and stop the simulation.")
        .setProperty("imageOn","/org/opensourcephysics/resources/controls/images/play.gif")
        .setProperty("mnemonicOn","g")
        .setProperty("imageOff","/org/opensourcephysics/resources/controls/images/pause.gif")
        .setProperty("mnemonicOff","s");
    getElement("continueButton")
        .setProperty("image","/org/opensourcephysics/resources/controls/images/continue.gif")
        .setProperty("mnemonic","c")
        .setProperty("tooltip","Continue previous simulation");
    getElement("resetButton")
        .setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif")
        .setProperty("mnemonic","r")
        .setProperty("tooltip","Resets the initial conditions.");
    getElement("Clear")
        .setProperty("image","/org/opensourcephysics/resources/controls/images/erase.gif")
        .setProperty("mnemonic","e")
        .setProperty("tooltip","Clear screen");
    // Puts the slider back to its 1 to 6 range with six ticks and snapping to the closest tick.
    getElement("Number")
        .setProperty("minimum","1")
        .setProperty("maximum","6")
        .setProperty("format","N = 0")
        .setProperty("ticks","6")
        .setProperty("closest","true")
        .setProperty("size","120,50")
        .setProperty("tooltip","Square root of the number of sections");
    // Re-applies fixed scaling and the white background; the axis limits stay bound to x1 and the
    // model methods.
    getElement("Sections")
        .setProperty("autoscaleX","false")
        .setProperty("autoscaleY","false")
        .setProperty("square","false")
        .setProperty("showCoordinates","false")
        .setProperty("background","white");
    getElement("Points");
    getElement("Transitory")
        .setProperty("enabled","false")
        .setProperty("text","Transitory solution")
        .setProperty("elementposition","CENTERED")
        .setProperty("color","red");

    // Reset variables that can be changed
    __t_canBeChanged__ = true;
    __x_canBeChanged__ = true;
    __v_canBeChanged__ = true;
    __phase_canBeChanged__ = true;
    __gamma_canBeChanged__ = true;
    __f_canBeChanged__ = true;
    __Pi2_canBeChanged__ = true;
    __dt_canBeChanged__ = true;
    __skip_canBeChanged__ = true;
    __x0_canBeChanged__ = true;
    __v0_canBeChanged__ = true;
    __tol_canBeChanged__ = true;
    __x1_canBeChanged__ = true;
    __y1_canBeChanged__ = true;
    __cx_canBeChanged__ = true;
    __cy_canBeChanged__ = true;
    __transitory_canBeChanged__ = true;
    __phase0_canBeChanged__ = true;
    __phaseDegrees_canBeChanged__ = true;
    __N_canBeChanged__ = true;
    __N2_canBeChanged__ = true;
    __n_canBeChanged__ = true;
    __colors_canBeChanged__ = true;
    __nColor_canBeChanged__ = true;

    // The superclass reset runs last, after the local properties and flags have been restored.
    super.reset();
  }
}
