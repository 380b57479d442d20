/*
 * Runs the Duffing_Baker model inside an applet. It turns off several optional runtime tools once,
 * adds the resource search paths, registers the html pages and builds the model with itself as
 * launcher. It then forwards reset, initialize and stop to the model.
 */
package users.ehu.jma.chaos.Duffing_Baker_pkg;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

public class Duffing_BakerApplet extends LauncherApplet {

public Duffing_BakerApplet() { super(); }
static { // block to be run just once
	OSPRuntime.loadTranslatorTool = false;
	OSPRuntime.loadVideoTool      = false;
	OSPRuntime.loadDataTool       = false;
	OSPRuntime.loadFourierTool    = false;
	OSPRuntime.loadExportTool     = false;
}
public void init() {
	super.init();
	ResourceLoader.addAppletSearchPath("/users/ehu/jma/chaos/");
	ResourceLoader.addSearchPath(getCodeBase()+"users/ehu/jma/chaos/");
	ResourceLoader.addSearchPath("users/ehu/jma/chaos/");
	Duffing_Baker._addHtmlPageInfo("Introduction", "_default_", "Introduction", "./Duffing_Baker_Intro 1.html");
	Duffing_Baker._addHtmlPageInfo("Activities", "_default_", "Activities", "./Duffing_Baker_Intro 2.html");
	Duffing_Baker._addHtmlPageInfo("Author", "_default_", "Author", "./Duffing_Baker_Intro 3.html");
	// With a parent frame, the model is named "Main" and attached to that frame; otherwise it gets
	// neither a name nor a frame.
	if (getParentFrame()!= null) {
		_model = new Duffing_Baker("Main",getParentFrame(),getCodeBase(),this,null,true);
		_simulation = _model._getSimulation();
		_view = _model._getView();
	} else {
		_model = new Duffing_Baker(null,null,getCodeBase(),this,null,true);
		_simulation = _model._getSimulation();
		_view = _model._getView();
	}
	_simulation.initEmersion();
}

public void _reset() {
	_model._reset();
}
public void _initialize() {
	_model._initialize();
}
/**
 * Stopping the applet runs the model's exit handler.
 */
public void stop() {
	_model._onExit();
}

}
