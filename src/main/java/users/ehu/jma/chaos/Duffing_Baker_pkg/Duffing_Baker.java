/*
 * Simulates a damped, periodically forced Duffing oscillator and plots N×N stroboscopic sections
 * of its (x, v) plane, one grid cell per forcing phase. The model keeps the shared state in public
 * fields: x, v, phase, t, the timing values dt and n, and the display parameters. _initialization1
 * sets them from x0, v0 and phaseDegrees. With both evolution pages enabled, each _stepModel call
 * integrates the inner ODE over dt, and then _evolution2 picks the next cell and the next dt. The
 * ODE wrapper copies the fields into its state array before each solver step and back afterwards,
 * so the view, the UI callbacks and the solver all work on the same fields.
 */
package users.ehu.jma.chaos.Duffing_Baker_pkg;

import java.awt.Color;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFrame;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.external.ExternalApp;
import org.colos.ejs.library.external.ExternalAppsHandler;
import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.TranslatorUtil;
import org.opensourcephysics.numerics.EJSODE;
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODEInterpolatorEventSolver;
import org.opensourcephysics.numerics.ODESolverInterpolator;

public class Duffing_Baker extends Model {

	public Duffing_BakerSimulation _simulation = null;
	public Duffing_BakerView _view = null;
	public Duffing_Baker _model = this;


	/** 
	 * Constructor
	 */
	public Duffing_Baker() {
		this (null,null,null,null,null,false);
	}

	public Duffing_Baker(String[] _arguments) {
		this(null,null,null,null,_arguments,true);
	}

	/**
	 * The simulation must be built before its view is fetched, and the arguments are processed
	 * only once both references are set.
	 */
	public Duffing_Baker(String _name, java.awt.Frame _frame, java.net.URL _codebase, LauncherApplet _applet, String[] _arguments, boolean _visible) {
		__theArguments = _arguments;
		__theApplet = _applet;
		java.text.NumberFormat format = java.text.NumberFormat.getInstance();
		if (format instanceof java.text.DecimalFormat) {
			// the view's number formats take their decimal separator from the default locale
			if (((java.text.DecimalFormat) format).getDecimalFormatSymbols().getDecimalSeparator()!='.') java.util.Locale.setDefault(java.util.Locale.Category.FORMAT,java.util.Locale.ROOT);
		}
		_simulation = new Duffing_BakerSimulation (this,_name,_frame,_codebase,_visible);
		_view = (Duffing_BakerView) _simulation.getView();
		_simulation.processArguments(_arguments);
	}

	public String _getClassEjsModel() {
		return _getEjsModel();
	}

	public java.util.Set<String>  _getClassEjsResources() {
		return _getEjsResources();
	}

	public String _getClassModelDirectory() {
		return _getModelDirectory();
	}

	public View _getView() { return _view; }

	public Simulation _getSimulation() { return _simulation; }

	/**
	 * Asks for one model step per display update.
	 */
	public int _getPreferredStepsPerDisplay() {
		return 1;	
	}

	/**
	 * Restores every field to its declared default and builds a fresh ODE wrapper. The wrapper's
	 * constructor re-registers it under "Evolution" in _privateOdesList, replacing the previous
	 * entry.
	 */
	public void _resetModel() {
		_isEnabled_initialization1 = true;
		_isEnabled_initialization2 = false;
		_isEnabled_evolution1 = true;
		_isEnabled_evolution2 = true;
		t =  0.0;
		x =  0.0;
		v =  0.0;
		phase =  0.0;
		gamma =  0.1;
		f =  0.3;
		Pi2 =  2*Math.PI;
		// Pi2 is assigned on the line before, so dt copies the fresh 2π value.
		dt =  Pi2;
		skip =  10;
		x0 =  1.0;
		v0 =  0.0;
		tol =  0.00001;
		x1 =  -1.75;
		y1 =  -1.25;
		cx =  3.5;
		cy =  2.5;
		transitory =  false;
		phase0 =  0.0;
		phaseDegrees =  0.0;
		N =  3;
		N2 =  0;
		n =  0;
		colors =  true;
		nColor =  0;
		_ODEi_evolution1 = new _ODE_evolution1 ();
	}

	public void _initializeSolvers(){
		for (EJSODE ode:_privateOdesList.values()) {
			ode.initializeSolver();
		}
	}

	/**
	 * Runs the enabled initialization pages in order, then initializes each registered solver with
	 * the dt those pages left; _initialization1 sets that dt to phase0.
	 */
	public void _initializeModel() {
		if (_isEnabled_initialization1) _initialization1();
		if (_isEnabled_initialization2) _initialization2();
		_initializeSolvers();
	}

	/**
	 * The automatic reset only flags a solver reinitialization; _resetSolvers below requests the
	 * stronger user-level one.
	 */
	public void _automaticResetSolvers(){
		_ODEi_evolution1.automaticResetSolver();
		_external.resetIC();
	}
	public void _resetSolvers(){
		_ODEi_evolution1.resetSolver();
		_external.resetIC();
	}

	/**
	 * Integration comes first, so _evolution2 sees the t just reached and sets the dt for the next
	 * step.
	 */
	public void _stepModel() {
		if (_isEnabled_evolution1) _ODEi_evolution1.step();
		if (_isEnabled_evolution2) _evolution2();
	}

	public void _updateModel() {}

	public void _freeMemory() {
		_ODEi_evolution1 = null;
		System.gc();
	}

	protected Hashtable<String,EJSODE> _privateOdesList = new Hashtable<String,EJSODE>();	
	/**
	 * Hashtable throws NullPointerException for a null key; that and any other exception become a
	 * null result.
	 */
	public EJSODE _getODE(String odeName) {
		try {
			return _privateOdesList.get(odeName);
		}
		catch (Exception exc) {
			return null;
		}
	}

	public ODEInterpolatorEventSolver _getEventSolver(String odeName) {
		try {
			// An unknown name gives a null entry, whose getEventSolver call throws; the catch
			// turns that into null.
			return _privateOdesList.get(odeName).getEventSolver();
		}
		catch (Exception exc) {
			return null;
		}
	}

	public void _setSolverClass(String odeName, Class<?> solverClass) {
		try {
			_privateOdesList.get(odeName).setSolverClass(solverClass);
		}
		catch (Exception exc) {
			System.err.println ("There is no ODE with this name " + odeName);
		}
	}

	/**
	 * A null solver name is rejected before the lookup; otherwise the ODE's own name matching
	 * decides the class, and an unknown ODE name yields null.
	 */
	public String _setSolverClass(String odeName, String solverName) {
		if (solverName == null) { System.err.println ("Null solver class name!"); return null; }
		try {
			return _privateOdesList.get(odeName).setSolverClass(solverName);
		}
		catch (Exception exc) {
			System.err.println ("There is no ODE with this name " + odeName);
			return null;
		}
	}

	public String _externalInitCommand(String interfaceName) { return null; }
	public void _externalSetValues(boolean onePerStep, ExternalApp _external) {}
	public void _externalGetValues(boolean onePerStep, ExternalApp _external) {}

	private ExternalAppsHandler _external = new ExternalAppsHandler (this);
	/**
	 * x and v are the oscillator coordinate and its rate, as getRate defines them. phase is the
	 * argument of the forcing cosine, and t is elapsed time.
	 */
	public double t =  0;
	public double x =  0;
	public double v =  0;
	public double phase =  0;
	public double gamma =  0.1;
	public double f =  0.3;
	public double Pi2 =  2*Math.PI;
	/**
	 * Length of the next integration step: phase0 for the first step, then Pi2/N2 as set by
	 * _evolution2.
	 */
	public double dt =  Pi2;
	/**
	 * Number of forcing periods treated as transient before points are kept.
	 */
	public int skip =  10;
	public double x0 =  1;
	public double v0 =  0;
	public double tol =  0.00001;
	/**
	 * x1 and y1 anchor the grid; cx and cy are the width and height of one section cell.
	 */
	public double x1 =  -1.75;
	public double y1 =  -1.25;
	public double cx =  3.5;
	public double cy =  2.5;
	public boolean transitory =  false;
	public double phase0 =  0;
	public double phaseDegrees =  0;
	/**
	 * N is the grid side; N2 = N*N is the number of sections, and n indexes the current one in
	 * 0..N2-1.
	 */
	public int N =  3;
	public int N2 =  0;
	public int n =  0;
	public boolean colors =  true;
	/**
	 * Raster colour index for the next point: 0 is black, 10 and above are the hues laid out by
	 * setColors.
	 */
	public int nColor =  0;

	private boolean _isEnabled_initialization1 = true;
	private boolean _isEnabled_initialization2 = false;
	private boolean _isEnabled_evolution1 = true;
	private boolean _isEnabled_evolution2 = true;
	private _ODE_evolution1 _ODEi_evolution1;

	/**
	 * Pages are matched by exact name. An unknown name only prints a warning, and toggling
	 * "Evolution" also flags the solver to reinitialize.
	 */
	public void _setPageEnabled (String page, boolean enable) {
		boolean ok = false;
		if ("Initial values".equals(page)) { ok = true;
			_isEnabled_initialization1 = enable;
		}
		if ("Greek".equals(page)) { ok = true;
			_isEnabled_initialization2 = enable;
		}
		if ("Evolution".equals(page)) { ok = true;
			_isEnabled_evolution1 = enable;
			_automaticResetSolvers();
		}
		if ("Phase".equals(page)) { ok = true;
			_isEnabled_evolution2 = enable;
		}
		if (!ok) System.out.println("_setPageEnabled() warning. Page not found: "+page);
	}

	public void _initialization1() {
		phase = 0;
		t = 0;
		x = x0;
		v = v0;
		n = 0;
		N2 = N*N;
		// the first step reaches the section phase; a zero phase is replaced by a tiny one
		dt = phase0 = Math.toRadians(phaseDegrees!=0 ? phaseDegrees : 1e-15);
		transitory = true;
		// N2 is recomputed above, before clear(), because setColors loops over N2.
		clear();
		// Requests a user-level reinitialization, so the next step starts from x0 and v0 at phase
		// 0.
		_resetSolvers();
	}

	/**
	 * Disabled by default. When enabled, it changes the display formats of the Gamma and Phase0
	 * fields to show Greek letters.
	 */
	public void _initialization2() {
		_view.getElement("Gamma").setProperty("format", "\u03b3 = 0.###");
		_view.getElement("Phase0").setProperty("format", "\u03c6 = 0.###");
	}

	/**
	 * Wraps the four-variable ODE (x, v, phase, t) for the event solver and keeps the
	 * reinitialization flags that tell it when the model fields were changed from outside.
	 */
	private class _ODE_evolution1 implements EJSODE {

		private ODESolverInterpolator __solver = null;
		private ODEInterpolatorEventSolver __eventSolver = null;
		private Class<?> __solverClass = null;
		private double[] __state = null;
		private boolean __ignoreErrors = false;
		private boolean __mustInitialize = true;
		private boolean __isEnabled = true;
		private boolean __mustUserReinitialize = false;
		private boolean __mustReinitialize = true;

		_ODE_evolution1() {
			__solverClass = org.opensourcephysics.numerics.rk.Dopri853.class;
			__instantiateSolver();
			// Registers under "Evolution", the same name _setPageEnabled uses for this integration
			// page.
			_privateOdesList.put("Evolution",this);
		}

		/**
		 * Returns the event solver
		 */
		public ODEInterpolatorEventSolver getEventSolver() { return __eventSolver; }

		public void setSolverClass(Class<?> solverClass) {
			__solverClass = solverClass;
			__instantiateSolver();
		}

		public String setSolverClass(String solverName) {
			String packagePrefix = "org.opensourcephysics.numerics.";
			String chosenClass = null;
			// Matching is by lowercase substring, in the order below, so the first test that hits
			// wins. For example, "Euler-Richardson" contains "euler" and "rich" and gives
			// rk.EulerRichardson; "Fehlberg 7(8)" gives rk.Fehlberg78; "Dormand-Prince 8" gives
			// rk.Dopri853.
			solverName = solverName.trim().toLowerCase();
			if (solverName.indexOf("euler")>=0) {
				if (solverName.indexOf("rich")>=0) chosenClass = packagePrefix+"rk.EulerRichardson";
				else chosenClass = packagePrefix+"rk.Euler";
			}
			else if (solverName.indexOf("verlet")>=0) chosenClass = packagePrefix+"symplectic.VelocityVerlet";
			else if (solverName.indexOf("runge")>=0) chosenClass = packagePrefix+"rk.RK4"; 
			else if (solverName.indexOf("rk4")>=0) chosenClass = packagePrefix+"rk.RK4"; 
			else if (solverName.indexOf("boga")>=0) chosenClass = packagePrefix+"rk.BogackiShampine23";
			else if (solverName.indexOf("cash")>=0) chosenClass = packagePrefix+"rk.CashKarp45";
			else if (solverName.indexOf("fehl")>=0) {
				if (solverName.indexOf("7")>=0) chosenClass = packagePrefix+"rk.Fehlberg78";
				else chosenClass = packagePrefix+"rk.Fehlberg8";
			}
			else if (solverName.indexOf("dorm")>=0 || solverName.indexOf("dopri")>=0) {
				if (solverName.indexOf("8")>=0) chosenClass = packagePrefix+"rk.Dopri853";
				else chosenClass = packagePrefix+"rk.Dopri5";
			}
			else if (solverName.indexOf("radau")>=0) chosenClass = packagePrefix+"rk.Radau5";
			else if (solverName.indexOf("qss")>=0) chosenClass = packagePrefix+"qss.Qss3";
			else {
				System.err.println ("There is no solver with this name "+solverName);
				return null;
			}
			// A class that fails to load is only reported with a stack trace, and its name is
			// still returned.
			try { setSolverClass (Class.forName(chosenClass)); } catch (Exception exc) { exc.printStackTrace(); }
			return chosenClass;
		}

		private void __instantiateSolver() {
			// The fresh all-zero array lets __pushState flag a reinitialization for any nonzero
			// field.
			__state = new double [4];
			__pushState ();
			try {
				Class<?>[] types = new Class<?>[] { ODE.class };
				Object[] params = new Object[] { this };
				// The solver class must have a public constructor taking an ODE; this wrapper is
				// passed as that ODE.
				__solver = (ODESolverInterpolator) (__solverClass.getDeclaredConstructor(types).newInstance(params));
			} catch (Exception exc) {
				exc.printStackTrace();
			}
			__eventSolver = new ODEInterpolatorEventSolver(__solver);
			// Forces the next step to run initializeSolver on the new solver.
			__mustInitialize = true;
		}

		/**
		 * Enables or disables
		 */
		public void setEnabled(boolean enable) {
			__isEnabled = enable;
		}

		/**
		 * Gets the corresponding value of the time
		 */
		public double getIndependentVariableValue() {
			return __eventSolver.getIndependentVariableValue();
		}

		/**
		 * Returns the minimum internal time step
		 */
		public double getInternalStepSize() {
			return __eventSolver.getSolver().getInternalStepSize();
		}

		/**
		 * Returns true if the rate is independent of the velocity values
		 */
		public boolean isAccelerationIndependentOfVelocity() {
			return false;
		}

		/**
		 * Initializes the solver
		 */
		public void initializeSolver() {
			__pushState ();
			__eventSolver.removeAllEvents();
			// The first step size is the current dt, which is phase0 right after _initialization1.
			__eventSolver.initialize(dt);
			__eventSolver.setBestInterpolation(false);
			__eventSolver.setMaximumInternalSteps(10000);
			__eventSolver.setEstimateFirstStep(false);
			__eventSolver.setEnableExceptions(false);
			__eventSolver.setTolerances(tol, tol);
			__mustReinitialize = true;
			__mustInitialize = false;
		}
		/**
		 * Copies the model fields into the state array in the order x, v, phase, t, which getRate
		 * and the read-back in __privateStep also use. Any field changed since the last copy, such
		 * as a UI edit or the phase reset in _evolution2, flags a reinitialization.
		 */
		private void __pushState() {
			int i = 0;
			if (__state[i]!=x) __mustReinitialize = true;
			__state[i++] = x;
			if (__state[i]!=v) __mustReinitialize = true;
			__state[i++] = v;
			if (__state[i]!=phase) __mustReinitialize = true;
			__state[i++] = phase;
			if (__state[i]!=t) __mustReinitialize = true;
			__state[i++] = t;
		}

		/**
		 * Tells the solver to reset at its earliest convenience
		 */
		public void resetSolver() {
			// Only sets a flag; the user-level reinitialization happens at the start of the next
			// step.
			__mustUserReinitialize = true;
		}

		public void automaticResetSolver() {
			__mustReinitialize = true;
		}
		/**
		 * After the first YES answer, later errors are ignored silently. CANCEL pauses the
		 * simulation; NO continues. Unless errors are ignored, a reinitialization is always
		 * flagged.
		 */
		private void __errorAction() {
			if (__ignoreErrors) return;
			System.err.println(__eventSolver.getErrorMessage());
			int selected = javax.swing.JOptionPane.showConfirmDialog (_view.getComponent(_simulation.getMainWindow()), 
					Simulation.getEjsString("ODEError.Continue"), 
					Simulation.getEjsString("Error"), 
					javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
			// initialize the boolean to ignore the errors if the selectd option is YES
			if(selected == javax.swing.JOptionPane.YES_OPTION) { // YES ==> Continue and ignore errors
				__ignoreErrors = true; 
			} else if(selected == javax.swing.JOptionPane.CANCEL_OPTION) { // CANCEL ==> PAUSE
				_pause();
			}
			__mustReinitialize = true;
		}

		public double step() {
			return __privateStep (false);
		}
		public double solverStep() {
			return __privateStep (true);
		}

		/**
		 * Advances the state
		 */
		private double __privateStep (boolean maximumStep) {
			// A disabled ODE reports a zero step and leaves the fields untouched.
			if (!__isEnabled) {
				return 0;
			}
			if (__mustInitialize) initializeSolver();
			// Step size and tolerances are reapplied on each step, because _evolution2 and the UI
			// change dt and tol between steps.
			__eventSolver.setStepSize(dt);
			__eventSolver.setInternalStepSize(dt);
			__eventSolver.setMaximumInternalSteps(10000);
			__eventSolver.setTolerances(tol, tol);
			__pushState();
			// A user reset takes precedence and clears both flags. The automatic one runs only
			// when no user reset is pending.
			if (__mustUserReinitialize) {
				__eventSolver.userReinitialize();
				__mustUserReinitialize = false;
				__mustReinitialize = false;
				if (__eventSolver.getErrorCode()!=0) __errorAction();
			} else if (__mustReinitialize) {
				__eventSolver.reinitialize();
				__mustReinitialize = false;
				if (__eventSolver.getErrorCode()!=0) __errorAction();
			}
			// maxStep lets the solver go as far as it can; step advances by the set step size.
			double stepDone = maximumStep ? __eventSolver.maxStep() : __eventSolver.step();
			int i = 0;
			// Reads the solver's result back into the fields in the same order __pushState wrote
			// it.
			x = __state[i++];
			v = __state[i++];
			phase = __state[i++];
			t = __state[i++];
			if (__eventSolver.getErrorCode()!=0) __errorAction();
			return stepDone;
		}

		public double[] getState() {
			return __state;
		}

		/**
		 * Calculates an estimate of the slope
		 * @param _state_ double[]
		 * @param _rate_ double[]
		 */
		public void getRate(double[] _state_, double[] _rate_) {
			_rate_[_rate_.length-1] = 0;
			int i = -1;
			// The locals shadow the fields, so the rate is computed for the trial state the solver
			// passes in, not for the model fields.
			double x = _state_[++i];
			double v = _state_[++i];
			double phase = _state_[++i];
			double t = _state_[++i];
			i = 0;

			_rate_[i++] = v;
			// x' = v and v' = -2γv + x(1 - x²) + f·cos(phase).
			_rate_[i++] = -2*gamma*v + x*(1-x*x) + f*Math.cos(phase);
			// phase and t both advance at unit rate, so they differ only after _evolution2 resets
			// phase to phase0 while t keeps running.
			_rate_[i++] = 1;
			_rate_[i++] = 1;
		}

	}
	/**
	 * Runs after each integration step and advances to the next section, N2 = N*N of them per
	 * cycle of n.
	 */
	public void _evolution2() {
		// The transient ends once t reaches phase0 + skip·2π. With the defaults skip = 10 and
		// phaseDegrees = 0, that is at t ≈ 62.83, and the points drawn until then are erased.
		if (transitory && t>=phase0+skip*Pi2) {transitory = false; _view.Points.clear();}
		// The colour uses n before the increment below; with colors off every point gets index 0,
		// which is black.
		nColor = colors ? n+10 : 0;
		// When n wraps to 0, phase goes back to phase0, and the solver is reset because its phase
		// input changed.
		if (++n >= N2) {n = 0; phase = phase0;
			_resetSolvers();
		}
		// For example, N = 3 gives N2 = 9 and dt = 2π/9 ≈ 0.698.
		dt = Pi2/N2;
	}

	public static String _getEjsModel() { return "/users/ehu/jma/chaos/Duffing_Baker.xml"; }
	public static String _getModelDirectory() { return "users/ehu/jma/chaos/"; }
	public static java.awt.Dimension _getEjsAppletDimension() { return new java.awt.Dimension( 640,503 );	}
	static {
		__translatorUtil = new TranslatorUtil();
	}
	public static java.util.Set<String>  _getEjsResources() { return  new java.util.HashSet<String> (); }


	/**
	 * If the common initialization fails, a run under the launcher returns quietly; a standalone
	 * run exits with status -1.
	 */
	public static void main(String[] _args) {
		if (!_common_initialization(_args)) {
			if (org.opensourcephysics.display.OSPRuntime.isLauncherMode()) return;
			else System.exit(-1);
		}
		new Duffing_Baker(_args);                     
	}

	public static JComponent getModelPane(String[] _args, JFrame frame) {
		if (!_common_initialization(_args)) return null;
		Duffing_Baker model = 
			new Duffing_Baker("Main",frame,null,null,_args,true);
		return (JComponent) model._getView().getComponent("Main");
	}

	/**
	 * Applies any look-and-feel given as "-_lookAndFeel <name>", sets the library path whether or
	 * not the osp_ejs property is present, and registers the html pages. It returns true on every
	 * path shown.
	 */
	public static boolean _common_initialization(String[] _args) {
		String lookandfeel = null;
		boolean decorate = true;
		if (_args!=null) for (int n=0; n<_args.length; n++) {
			if (_args[n].equals("-_lookAndFeel")) lookandfeel = _args[++n];
			else if (_args[n].equals("-_decorateWindows")) decorate = true;
			else if (_args[n].equals("-_doNotDecorateWindows")) decorate = false;
		}
		if(lookandfeel!=null) org.opensourcephysics.display.OSPRuntime.setLookAndFeel(decorate,lookandfeel);
		org.opensourcephysics.tools.ResourceLoader.addSearchPath(_getModelDirectory());
		boolean ejs_library = false;
		try {
			if(System.getProperty("osp_ejs")!=null) {
				ejs_library = true;
				Simulation.setPathToLibrary("D:/prog/EJS_4.3.3/bin/config/");            
			}
		} catch (Exception exc) {
			ejs_library = false;
		}
		try {
			// A missing or non-numeric screen property makes parseInt throw, and the default
			// screen is then left unchanged.
			String ejs_screen = System.getProperty("screen");
			EjsControl.setDefaultScreen(Integer.parseInt(ejs_screen));
		} catch (Exception exc) {
// Unrecognized screen property
		}
		if (!ejs_library) 
			Simulation.setPathToLibrary("D:/prog/EJS_4.3.3/bin/config/");            
		// Add a "Introduction" html file
        _addHtmlPageInfo("Introduction", "_default_", "Introduction", "./Duffing_Baker_Intro 1.html");
        // Add a "Activities" html file
        _addHtmlPageInfo("Activities", "_default_", "Activities", "./Duffing_Baker_Intro 2.html");
        // Add a "Author" html file
        _addHtmlPageInfo("Author", "_default_", "Author", "./Duffing_Baker_Intro 3.html");

		return true;
	}

	private static Map<String,Set<HtmlPageInfo>> __htmlPagesMap = new HashMap<String,Set<HtmlPageInfo>>();
	/**
	 * Add one more translation to the html page selection table
	 * @param key
	 * @param language
	 * @param htmlPageName
	 * @param fileName
	 */
	public static void _addHtmlPageInfo(String key, String language, String htmlPageName, String fileName) {
		// Pages are grouped in one set per key. A language that LocaleItem does not recognize adds
		// nothing, although the key's empty set is still created.
		Set<HtmlPageInfo> pages = __htmlPagesMap.get(key);
		if (pages==null) {
			pages = new HashSet<HtmlPageInfo>();
			__htmlPagesMap.put(key,pages);
		}
		LocaleItem newLanguage = LocaleItem.getLocaleItem(language);
		if (newLanguage!=null) pages.add(new HtmlPageInfo(newLanguage,htmlPageName,fileName));
	}

	/**
	 * Retrieves the best html file name
	 * @param key
	 * @param language
	 * @return
	 */
	public static HtmlPageInfo _getHtmlPageClassInfo(String key, LocaleItem language) {
		// An exact language match is returned at once; otherwise the result is a default-language
		// page, or null when the key is unknown or has neither.
		Set<HtmlPageInfo> pages = __htmlPagesMap.get(key);
		if (pages==null) return null;
		HtmlPageInfo defaultPage = null;
		for (HtmlPageInfo  h:pages) {
			if (h.getLocaleItem().isDefaultItem()) { defaultPage = h; }
			if (h.getLocaleItem().equals(language)) {return h; } 
		}
		return defaultPage;
	}

	public HtmlPageInfo _getHtmlPageInfo(String key, LocaleItem item) {
        return Duffing_Baker._getHtmlPageClassInfo(key, item);
	}

	
	/**
	 * Element xx
	 */
	public void _method_for_xx_action() {
		// This and the other field actions restart the model from its initialization pages. The
		// matching editable methods allow edits only while paused.
		_initialize();
	}

	/**
	 * Element xx
	 */
	public boolean _method_for_xx_editable() {
		return _isPaused();
	}

	/**
	 * Element vv
	 */
	public void _method_for_vv_action() {
		_initialize();
	}

	/**
	 * Element vv
	 */
	public boolean _method_for_vv_editable() {
		return _isPaused();
	}

	/**
	 * Element Gamma
	 */
	public void _method_for_Gamma_action() {
		_initialize();
	}

	/**
	 * Element Gamma
	 */
	public boolean _method_for_Gamma_editable() {
		return _isPaused();
	}

	/**
	 * Element Force
	 */
	public void _method_for_Force_action() {
		_initialize();
	}

	/**
	 * Element Force
	 */
	public boolean _method_for_Force_editable() {
		return _isPaused();
	}

	/**
	 * Element Phase0
	 */
	public void _method_for_Phase0_action() {
		_initialize();
	}

	/**
	 * Element Phase0
	 */
	public boolean _method_for_Phase0_editable() {
		return _isPaused();
	}

	/**
	 * Element Skip
	 */
	public void _method_for_Skip_action() {
		// A negative skip is clamped to 0 without reinitializing, which moves the transient end
		// time on the fly.
		if (skip<0) skip = 0;
	}

	/**
	 * Element Skip
	 */
	public boolean _method_for_Skip_editable() {
		return _isPaused();
	}

	/**
	 * Element Colors
	 */
	public void _method_for_Colors_action() {
		// Rebuilds the palette and erases the points drawn so far.
		clear();
	}

	/**
	 * Element startButton
	 */
	public void _method_for_startButton_actionOn() {
		// Initializes, clears the plot and starts running, in that order.
		_initialize();
		clear();
		_play();
	}

	/**
	 * Element startButton
	 */
	public void _method_for_startButton_actionOff() {
		_pause();
	}

	/**
	 * Element continueButton
	 */
	public void _method_for_continueButton_action() {
		_play();
	}

	/**
	 * Element resetButton
	 */
	public void _method_for_resetButton_action() {
		_reset();
	}

	/**
	 * Element Clear
	 */
	public void _method_for_Clear_action() {
		clear();
	}

	/**
	 * Element Number
	 */
	public void _method_for_Number_action() {
		// N2 must be updated before clear(), since setColors uses it to size the palette.
		N2 = N*N;
		clear();
	}

	/**
	 * Element Sections
	 * @return double
	 */
	public double _method_for_Sections_maximumX() {
		// With the defaults (N = 3), the plot spans x up to -1.75 + 3·3.5 = 8.75 and y from -1.25
		// - 2·2.5 = -6.25 up to 1.25.
		return x1+N*cx;
	}

	/**
	 * Element Sections
	 * @return double
	 */
	public double _method_for_Sections_minimumY() {
		return y1-(N-1)*cy;
	}

	/**
	 * Element Sections
	 * @return double
	 */
	public double _method_for_Sections_maximumY() {
		return y1+cy;
	}

	/**
	 * Element Points
	 * @return double
	 */
	public double _method_for_Points_x() {
		// The column is n % N; for example, n = 5 with N = 3 shifts x by 2·3.5 = 7.
		return x+n%N*cx;
	}

	/**
	 * Element Points
	 * @return double
	 */
	public double _method_for_Points_y() {
		// The row is n / N in integer division, counted downward; n = 5 with N = 3 gives row 1, so
		// v is shifted by -2.5.
		return v-(n/N)*cy;
	}

	/**
	 * Element Points
	 * @return double
	 */
	public double _method_for_Points_maximumX() {
		return x1+N*cx;
	}

	/**
	 * Element Points
	 * @return double
	 */
	public double _method_for_Points_minimumY() {
		return y1-(N-1)*cy;
	}

	/**
	 * Element Points
	 * @return double
	 */
	public double _method_for_Points_maximumY() {
		return y1+cy;
	}

	/**
	 * Element Transitory
	 * @return double
	 */
	public double _method_for_Transitory_x() {
		// Centres the label on the grid; with N = 3 it sits at (3.5, -2.5).
		return x1+0.5*(cx*N);
	}

	/**
	 * Element Transitory
	 * @return double
	 */
	public double _method_for_Transitory_y() {
		return y1-0.5*(cy*(N-2));
	}

	/**
	 * Element Transitory
	 * @return boolean
	 */
	public boolean _method_for_Transitory_visible() {
		// Shown only while the transient is running and the simulation is playing.
		return transitory && _isPlaying();
	}

	public void clear() {
		// The palette is set before the points are cleared, so the next points use the current N2
		// colours.
		setColors();
		_view.Points.clear();
	}
	public void setColors() {
		org.opensourcephysics.display2d.DataRaster raster = _view.Points;
		raster.setColor(0,Color.BLACK);
		for (int i=0; i<N2; i++) {
// index 0 is black; from index 10 on, one hue per section
			raster.setColor(i+10,new Color(Color.HSBtoRGB(1f/N2*i, 1f, 1f)));
		}
	}

}
