/*
 * Builds an App Inventor-style screen that shows one WebViewer and loads the address it was
 * started with. $define first queues global-variable thunks, an after-creation thunk, the event
 * handlers and event names, and the WebViewer component. It then sets the static web, registers
 * the events, creates the component by reflection, evaluates the globals, and runs the thunks.
 * Initialize loads g$url, or g$home when the start value is empty. BackPressed steps back in the
 * page history or closes the screen. dispatchEvent and dispatchGenericEvent look up handler
 * ModuleMethods by symbol in formEnvironment and apply them, and any failure becomes a Runtime
 * Error dialog.
 */
package valvadex.ai_sagordigitalit.DSDC;

import android.app.AlertDialog;
import android.util.Log;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.WebViewer;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The screen web: a WebViewer that opens the page the screen was started with. */
public class web extends Form {
  /** The screen now defined; the static lambdas act through it. */
  public static web web;

  /**
   * The static procedures are applied through this shared frame, not a screen's own frame. Their
   * bodies reach the screen through the static web, so none may run before $define assigns it.
   */
  static final web$frame lambdas = new web$frame();
  public static final ModuleMethod lambda$Fn2 = new ModuleMethod(lambdas, 18, "lambda2");
  public static final ModuleMethod lambda$Fn3 = new ModuleMethod(lambdas, 20, "lambda3");
  public static final ModuleMethod lambda$Fn4 = new ModuleMethod(lambdas, 21, "lambda4");
  public static final ModuleMethod lambda$Fn5 = new ModuleMethod(lambdas, 22, "lambda5");
  public static final ModuleMethod lambda$Fn6 = new ModuleMethod(lambdas, 25, "lambda6");
  public static final ModuleMethod lambda$Fn7 = new ModuleMethod(lambdas, 26, "lambda7");

  /**
   * The constructor sets this frame's $main to the screen, and applyN hands each ModuleMethod
   * below to this frame with its selector and name.
   */
  final web$frame frame = new web$frame();
  public final ModuleMethod get$Mnsimple$Mnname = method(1, "get-simple-name");
  public final ModuleMethod onCreate = method(2, "onCreate");
  public final ModuleMethod android$Mnlog$Mnform = method(3, "android-log-form");
  public final ModuleMethod add$Mnto$Mnform$Mnenvironment = method(4, "add-to-form-environment");
  public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment = method(5, "lookup-in-form-environment");
  public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment = method(7, "is-bound-in-form-environment");
  public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment = method(8, "add-to-global-var-environment");
  public final ModuleMethod add$Mnto$Mnevents = method(9, "add-to-events");
  public final ModuleMethod add$Mnto$Mncomponents = method(10, "add-to-components");
  public final ModuleMethod add$Mnto$Mnglobal$Mnvars = method(11, "add-to-global-vars");
  public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation = method(12, "add-to-form-do-after-creation");
  public final ModuleMethod send$Mnerror = method(13, "send-error");
  public final ModuleMethod process$Mnexception = method(14, "process-exception");
  public final ModuleMethod dispatchEvent = method(15, "dispatchEvent");
  public final ModuleMethod dispatchGenericEvent = method(16, "dispatchGenericEvent");
  public final ModuleMethod lookup$Mnhandler = method(17, "lookup-handler");
  public final ModuleMethod $define = method(19, "$define");
  public final ModuleMethod web$Initialize = method(23, "web$Initialize");
  public final ModuleMethod web$BackPressed = method(24, "web$BackPressed");

  /**
   * $define fills this field by reflection through getField, so it must stay public and be named
   * exactly as the component symbol WebViewer1.
   */
  public WebViewer WebViewer1;

  /**
   * Symbol.valueOf returns one instance per name and Symbol does not override equals, so these
   * maps match keys by identity. A name is found only if it was turned into a symbol through
   * valueOf.
   */
  final Map<Symbol, Object> formEnvironment = new HashMap<>();
  final Map<Symbol, Object> globalVarEnvironment = new HashMap<>();
  /**
   * These are the records $define queues: events hold a component and an event name; components
   * hold the container symbol, class name, field symbol and init thunk; globalVars hold a name and
   * its value thunk.
   */
  final List<Object[]> events = new ArrayList<>();
  final List<Object[]> components = new ArrayList<>();
  final List<Object[]> globalVars = new ArrayList<>();
  final List<Object> formDoAfterCreation = new ArrayList<>();

  public web() {
    frame.$main = this;
  }

  private ModuleMethod method(int selector, String name) {
    return new ModuleMethod(frame, selector, name);
  }

  /**
   * Gives the value bound to *the-null-value*.
   */
  static Object lambda2() {
    return null;
  }

  static Object lambda3() {
    web.Title("DSDC");
    return Values.empty;
  }

  /**
   * Gives the value of g$url: the start text, or "" when the screen was opened without one.
   */
  static Object lambda4() {
    return web.getStartValue();
  }

  /**
   * Gives the value of g$home, which Initialize loads instead of g$url when g$url is empty.
   */
  static Object lambda5() {
    return "about:blank";
  }

  /** WebViewer1's thunk for the live-testing companion; the same as lambda7. */
  static Object lambda6() {
    web.WebViewer1.Height(-2);
    return Values.empty;
  }

  /**
   * This is the component init thunk that $define runs last. WebViewer maps the height -2 to
   * MATCH_PARENT, so the page fills the screen.
   */
  static Object lambda7() {
    web.WebViewer1.Height(-2);
    return Values.empty;
  }

  @Override
  public void $define() {
    try {
      addToGlobalVars(Symbol.valueOf("g$url"), lambda$Fn4);
      addToGlobalVars(Symbol.valueOf("g$home"), lambda$Fn5);
      addToGlobalVars(Symbol.valueOf("*the-null-value*"), lambda$Fn2);
      addToFormDoAfterCreation(lambda$Fn3);
      addToFormEnvironment(Symbol.valueOf("web$Initialize"), web$Initialize);
      addToEvents(Symbol.valueOf("web"), Symbol.valueOf("Initialize"));
      addToFormEnvironment(Symbol.valueOf("web$BackPressed"), web$BackPressed);
      addToEvents(Symbol.valueOf("web"), Symbol.valueOf("BackPressed"));
      addToComponents(Symbol.valueOf("web"), "com.google.appinventor.components.runtime.WebViewer",
          Symbol.valueOf("WebViewer1"), lambda$Fn7);

      // Assigned before anything runs the static lambdas, which reach the screen through web.
      // Binding "web" lets the component loop find its container.
      web = this;
      addToFormEnvironment(Symbol.valueOf("web"), this);
      // Each component name is registered under its event name, so EventDispatcher will offer that
      // event to dispatchEvent.
      for (Object[] event : events) {
        EventDispatcher.registerEventForDelegation(this, event[0].toString(), event[1].toString());
      }
      for (Object[] component : components) {
        Object container = lookupInFormEnvironment((Symbol) component[0]);
        // Takes the first public constructor and passes it the container, as in new
        // WebViewer(this), which adds the WebView to the screen layout.
        Object created = Class.forName(component[1].toString()).getConstructors()[0].newInstance(container);
        getClass().getField(component[2].toString()).set(this, created);
        addToFormEnvironment((Symbol) component[2], created);
      }
      for (Object[] global : globalVars) {
        addToGlobalVarEnvironment((Symbol) global[0], ((ModuleMethod) global[1]).applyN());
      }
      for (Object thunk : formDoAfterCreation) {
        ((ModuleMethod) thunk).applyN();
      }
      // The init thunks run after every component exists and after the after-creation thunks, so
      // Height acts on a WebView already in the layout.
      for (Object[] component : components) {
        ((ModuleMethod) component[3]).applyN();
      }
    } catch (Throwable e) {
      // Any failure while defining shows the Runtime Error dialog instead of propagating out of
      // onCreate.
      processException(e);
    }
  }

  public Object web$Initialize() {
    String url = (String) globalVarEnvironment.get(Symbol.valueOf("g$url"));
    WebViewer1.GoToUrl(url.isEmpty() ? (String) globalVarEnvironment.get(Symbol.valueOf("g$home")) : url);
    return Values.empty;
  }

  public Object web$BackPressed() {
    // When there is no earlier page the screen finishes. Either way the handler returns normally,
    // so dispatchEvent reports the event handled and Form.onBackPressed skips its default.
    if (WebViewer1.CanGoBack()) {
      WebViewer1.GoBack();
    } else {
      finish();
    }
    return Values.empty;
  }

  public void addToFormEnvironment(Symbol name, Object value) {
    formEnvironment.put(name, value);
  }

  public Object lookupInFormEnvironment(Symbol name) {
    // An unbound name yields Boolean.FALSE rather than null.
    return lookupInFormEnvironment(name, Boolean.FALSE);
  }

  public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
    // Uses containsKey rather than a null check, so a name bound to null returns null instead of
    // the default.
    return formEnvironment.containsKey(name) ? formEnvironment.get(name) : defaultValue;
  }

  public boolean isBoundInFormEnvironment(Symbol name) {
    return formEnvironment.containsKey(name);
  }

  public void addToGlobalVarEnvironment(Symbol name, Object value) {
    globalVarEnvironment.put(name, value);
  }

  public void addToEvents(Object componentName, Object eventName) {
    events.add(new Object[] {componentName, eventName});
  }

  public void addToComponents(Object container, Object type, Object name, Object initThunk) {
    components.add(new Object[] {container, type, name, initThunk});
  }

  public void addToGlobalVars(Object name, Object valueThunk) {
    globalVars.add(new Object[] {name, valueThunk});
  }

  public void addToFormDoAfterCreation(Object thunk) {
    formDoAfterCreation.add(thunk);
  }

  public Object lookupHandler(Object componentName, Object eventName) {
    // Joins the names with "$", so ("web", "BackPressed") finds the handler bound as
    // web$BackPressed.
    return lookupInFormEnvironment(Symbol.valueOf(componentName + "$" + eventName));
  }

  @Override
  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
    Symbol name = Symbol.valueOf(componentName);
    // A component name that no longer has a binding is unregistered, so this event is not offered
    // to it again.
    if (!isBoundInFormEnvironment(name)) {
      EventDispatcher.unregisterEventForDelegation(this, componentName, eventName);
      return false;
    }
    // The raising component must be the very object bound to that name. For example, with "web"
    // bound to another object this returns false without running the handler.
    if (lookupInFormEnvironment(name) != component) {
      return false;
    }
    applyHandler(lookupHandler(componentName, eventName), args);
    // Returns true even when the handler failed, because applyHandler catches the failure.
    return true;
  }

  @Override
  public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
    // When the screen raises BackPressed, this looks up any$web$BackPressed. The handler gets the
    // component and notAlreadyHandled ahead of the event's own arguments, for example (screen,
    // true).
    Symbol name = Symbol.valueOf("any$" + getSimpleName(component) + "$" + eventName);
    if (isBoundInFormEnvironment(name)) {
      Object[] handlerArgs = new Object[args.length + 2];
      handlerArgs[0] = component;
      handlerArgs[1] = notAlreadyHandled;
      System.arraycopy(args, 0, handlerArgs, 2, args.length);
      applyHandler(lookupInFormEnvironment(name), handlerArgs);
    }
  }

  /**
   * Applies an event handler. Its failure is logged and shown, and the event stays handled, so that
   * the screen stays open under the error dialog.
   */
  private void applyHandler(Object handler, Object[] args) {
    try {
      ((ModuleMethod) handler).applyN(args);
    } catch (Throwable e) {
      androidLogForm(e.getMessage());
      processException(e);
    }
  }

  /**
   * Accepts a Throwable or any other value. The dialog's only button finishes the screen, and the
   * method returns the void value.
   */
  public Object processException(Object ex) {
    new AlertDialog.Builder(this)
        .setTitle("Runtime Error")
        .setMessage(ex instanceof Throwable ? ((Throwable) ex).getMessage() : String.valueOf(ex))
        .setNeutralButton("End Application", (dialog, which) -> finish())
        .show();
    return Values.empty;
  }

  public void sendError(Object error) {
    Log.e("web", String.valueOf(error));
  }

  public void androidLogForm(Object message) {
    Log.i("web", String.valueOf(message));
  }

  /**
   * Returns the class's simple name, for example "web" for this screen, which dispatchGenericEvent
   * puts into generic handler names.
   */
  public String getSimpleName(Object object) {
    return object.getClass().getSimpleName();
  }
}
