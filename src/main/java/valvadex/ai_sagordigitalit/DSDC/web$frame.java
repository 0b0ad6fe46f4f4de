/*
 * Routes calls to the form's module methods by the numeric selector of each ModuleMethod. There is
 * one apply and one match method for each argument count: zero, one, two and four. The match
 * methods store the procedure, its arguments and a pc equal to the argument count in the
 * CallContext, and return 0 when they accept. The apply methods make the real call, either on the
 * shared form instance in $main or on static lambdas of web. A void result comes back as
 * Values.empty, a boolean result as Boolean.TRUE or FALSE, and a failed argument cast is thrown as
 * WrongType. Selectors not handled here fall through to ModuleBody.
 */
package valvadex.ai_sagordigitalit.DSDC;

import android.os.Bundle;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/** Dispatches calls of the form's module methods by their selector. */
public class web$frame extends ModuleBody {
  /**
   * Form instance that every non-static case calls into, so it must be set before any such
   * selector is applied. The selectors that call static web lambdas do not use it.
   */
  web $main;

  @Override
  public Object apply0(ModuleMethod moduleMethod) throws Throwable {
    // Selectors 18, 20, 21, 22, 25 and 26 call static lambdas and do not touch $main. Selectors 23
    // and 24 return whatever the form's Initialize and BackPressed handlers return, unchanged.
    switch (moduleMethod.selector) {
        case 18: return web.lambda2();
        // $define gives no value, so Values.empty is returned in its place, as the Scheme "no
        // result" marker.
        case 19: $main.$define(); return Values.empty;
        case 20: return web.lambda3();
        case 21: return web.lambda4();
        case 22: return web.lambda5();
        case 23: return $main.web$Initialize();
        case 24: return $main.web$BackPressed();
        case 25: return web.lambda6();
        case 26: return web.lambda7();
        default: return super.apply0(moduleMethod);
    }
  }

  @Override
  public int match0(ModuleMethod moduleMethod, CallContext callContext) {
    // No selector here takes arguments, so only the procedure and pc 0 are recorded. The three
    // case groups behave the same way, and returning 0 means the call was accepted.
    switch (moduleMethod.selector) {
        case 18:
            callContext.proc = moduleMethod;
            callContext.pc = 0;
            return 0;
        case 19:
            callContext.proc = moduleMethod;
            callContext.pc = 0;
            return 0;
        case 20:
        case 21:
        case 22:
        case 23:
        case 24:
        case 25:
        case 26:
            callContext.proc = moduleMethod;
            callContext.pc = 0;
            return 0;
        default:
            return super.match0(moduleMethod, callContext);
    }
  }

  @Override
  public Object apply1(ModuleMethod moduleMethod, Object arg1) throws Throwable {
    // Selector 5 also appears in apply2, so the same name accepts both a one-argument and a
    // two-argument form. Void form methods are answered with Values.empty.
    switch (moduleMethod.selector) {
        case 1: return $main.getSimpleName(arg1);
        case 2: {
            web form = $main;
            Bundle bundle;
            try {
                // A ClassCastException is rethrown as WrongType, carrying the Scheme-style
                // procedure name and argument position 1, so the error names the procedure rather
                // than the Java cast. A null arg1 passes the cast and reaches onCreate.
                bundle = (Bundle) arg1;
            } catch (ClassCastException e) {
                throw new WrongType(e, "onCreate", 1, arg1);
            }
            form.onCreate(bundle);
            return Values.empty;
        }
        case 3: $main.androidLogForm(arg1); return Values.empty;
        case 5: {
            web form = $main;
            Symbol symbol;
            try {
                symbol = (Symbol) arg1;
            } catch (ClassCastException e) {
                throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
            }
            return form.lookupInFormEnvironment(symbol);
        }
        case 7: {
            web form = $main;
            Symbol symbol;
            try {
                symbol = (Symbol) arg1;
            } catch (ClassCastException e) {
                throw new WrongType(e, "is-bound-in-form-environment", 1, arg1);
            }
            // The primitive boolean is boxed to the shared Boolean constants, so callers can
            // compare the result by identity.
            return form.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
        }
        case 12: $main.addToFormDoAfterCreation(arg1); return Values.empty;
        case 13: $main.sendError(arg1); return Values.empty;
        case 14: return $main.processException(arg1);
        default: return super.apply1(moduleMethod, arg1);
    }
  }

  @Override
  public int match1(ModuleMethod moduleMethod, Object arg1, CallContext callContext) {
    // Each accepting case puts the single argument in value1, sets pc to 1 and returns 0. A
    // rejecting case returns a nonzero negative code before writing anything to the context.
    switch (moduleMethod.selector) {
        case 1:
            callContext.value1 = arg1;
            callContext.proc = moduleMethod;
            callContext.pc = 1;
            return 0;
        case 2:
            if (!(arg1 instanceof web)) {
                return -786431;
            }
            callContext.value1 = arg1;
            callContext.proc = moduleMethod;
            callContext.pc = 1;
            return 0;
        case 3:
            callContext.value1 = arg1;
            callContext.proc = moduleMethod;
            callContext.pc = 1;
            return 0;
        case 5:
            // A null arg1 is rejected here because instanceof is false for null, even though the
            // cast in apply1 would let null through.
            if (!(arg1 instanceof Symbol)) {
                return -786431;
            }
            callContext.value1 = arg1;
            callContext.proc = moduleMethod;
            callContext.pc = 1;
            return 0;
        case 7:
            if (!(arg1 instanceof Symbol)) {
                return -786431;
            }
            callContext.value1 = arg1;
            callContext.proc = moduleMethod;
            callContext.pc = 1;
            return 0;
        case 12:
            callContext.value1 = arg1;
            callContext.proc = moduleMethod;
            callContext.pc = 1;
            return 0;
        case 13:
            callContext.value1 = arg1;
            callContext.proc = moduleMethod;
            callContext.pc = 1;
            return 0;
        case 14:
            if (!(arg1 instanceof web)) {
                return -786431;
            }
            callContext.value1 = arg1;
            callContext.proc = moduleMethod;
            callContext.pc = 1;
            return 0;
        default:
            return super.match1(moduleMethod, arg1, callContext);
    }
  }

  @Override
  public Object apply2(ModuleMethod moduleMethod, Object arg1, Object arg2) throws Throwable {
    // The symbol-taking cases (4, 5 and 8) cast arg1 the same way as apply1 and pass arg2 along
    // unchecked. Selectors 9, 11 and 17 forward both values untouched.
    switch (moduleMethod.selector) {
        case 4: {
            web form = $main;
            Symbol symbol;
            try {
                symbol = (Symbol) arg1;
            } catch (ClassCastException e) {
                throw new WrongType(e, "add-to-form-environment", 1, arg1);
            }
            form.addToFormEnvironment(symbol, arg2);
            return Values.empty;
        }
        case 5: {
            web form = $main;
            Symbol symbol;
            try {
                symbol = (Symbol) arg1;
            } catch (ClassCastException e) {
                throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
            }
            // This is the two-argument form of selector 5, which hands arg2 to
            // lookupInFormEnvironment as a second parameter.
            return form.lookupInFormEnvironment(symbol, arg2);
        }
        case 8: {
            web form = $main;
            Symbol symbol;
            try {
                symbol = (Symbol) arg1;
            } catch (ClassCastException e) {
                throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
            }
            form.addToGlobalVarEnvironment(symbol, arg2);
            return Values.empty;
        }
        case 9: $main.addToEvents(arg1, arg2); return Values.empty;
        case 11: $main.addToGlobalVars(arg1, arg2); return Values.empty;
        case 17: return $main.lookupHandler(arg1, arg2);
        default: return super.apply2(moduleMethod, arg1, arg2);
    }
  }

  @Override
  public int match2(ModuleMethod moduleMethod, Object arg1, Object arg2, CallContext callContext) {
    // Accepting cases fill value1 and value2 and set pc to 2. Selectors 4, 5 and 8 first require
    // arg1 to be a Symbol, and a null arg1 counts as not a Symbol.
    switch (moduleMethod.selector) {
        case 4:
            if (!(arg1 instanceof Symbol)) {
                return -786431;
            }
            callContext.value1 = arg1;
            callContext.value2 = arg2;
            callContext.proc = moduleMethod;
            callContext.pc = 2;
            return 0;
        case 5:
            if (!(arg1 instanceof Symbol)) {
                return -786431;
            }
            callContext.value1 = arg1;
            callContext.value2 = arg2;
            callContext.proc = moduleMethod;
            callContext.pc = 2;
            return 0;
        case 8:
            if (!(arg1 instanceof Symbol)) {
                return -786431;
            }
            callContext.value1 = arg1;
            callContext.value2 = arg2;
            callContext.proc = moduleMethod;
            callContext.pc = 2;
            return 0;
        case 9:
            callContext.value1 = arg1;
            callContext.value2 = arg2;
            callContext.proc = moduleMethod;
            callContext.pc = 2;
            return 0;
        case 11:
            callContext.value1 = arg1;
            callContext.value2 = arg2;
            callContext.proc = moduleMethod;
            callContext.pc = 2;
            return 0;
        case 17:
            callContext.value1 = arg1;
            callContext.value2 = arg2;
            callContext.proc = moduleMethod;
            callContext.pc = 2;
            return 0;
        default:
            return super.match2(moduleMethod, arg1, arg2, callContext);
    }
  }

  @Override
  public Object apply4(ModuleMethod moduleMethod, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
    // The selector is read once into a local because case 16 needs the handled flag declared
    // before the switch.
    int selector = moduleMethod.selector;
    // Stays true unless case 16 sees the exact Boolean.FALSE instance as its third argument. Every
    // other selector ignores it.
    boolean notAlreadyHandled = true;
    switch (selector) {
        // All four values go to addToComponents without any type check.
        case 10: $main.addToComponents(arg1, arg2, arg3, arg4); return Values.empty;
        case 15: {
            web form = $main;
            Component component;
            try {
                component = (Component) arg1;
            } catch (ClassCastException e) {
                throw new WrongType(e, "dispatchEvent", 1, arg1);
            }
            String componentName;
            try {
                // Each of the four arguments is cast separately, so the WrongType reports which
                // position failed. For example, a non-String arg3 reports position 3 under
                // "dispatchEvent".
                componentName = (String) arg2;
            } catch (ClassCastException e) {
                throw new WrongType(e, "dispatchEvent", 2, arg2);
            }
            String eventName;
            try {
                eventName = (String) arg3;
            } catch (ClassCastException e) {
                throw new WrongType(e, "dispatchEvent", 3, arg3);
            }
            Object[] args;
            try {
                // Only a real Java Object[] passes this cast. Any other list-like value fails and
                // is reported as argument 4.
                args = (Object[]) arg4;
            } catch (ClassCastException e) {
                throw new WrongType(e, "dispatchEvent", 4, arg4);
            }
            // The dispatch outcome is boxed to a shared Boolean constant for the caller.
            return form.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
        }
        case 16: {
            web form = $main;
            Component component;
            try {
                component = (Component) arg1;
            } catch (ClassCastException e) {
                throw new WrongType(e, "dispatchGenericEvent", 1, arg1);
            }
            String eventName;
            try {
                eventName = (String) arg2;
            } catch (ClassCastException e) {
                throw new WrongType(e, "dispatchGenericEvent", 2, arg2);
            }
            Boolean falseValue;
            try {
                falseValue = Boolean.FALSE;
            } catch (ClassCastException e) {
                throw new WrongType(e, "dispatchGenericEvent", 3, arg3);
            }
            // The test is by identity, so only the Boolean.FALSE constant turns the flag off. A
            // null, Boolean.TRUE or any other value leaves it true. For example, arg3 =
            // Boolean.FALSE passes false to dispatchGenericEvent, while arg3 = "no" passes true.
            if (arg3 == falseValue) {
                notAlreadyHandled = false;
            }
            Object[] args;
            try {
                args = (Object[]) arg4;
            } catch (ClassCastException e) {
                throw new WrongType(e, "dispatchGenericEvent", 4, arg4);
            }
            // This dispatch result is not returned, so the call always answers Values.empty.
            form.dispatchGenericEvent(component, eventName, notAlreadyHandled, args);
            return Values.empty;
        }
        default: return super.apply4(moduleMethod, arg1, arg2, arg3, arg4);
    }
  }

  @Override
  public int match4(ModuleMethod moduleMethod, Object arg1, Object arg2, Object arg3, Object arg4, CallContext callContext) {
    // Accepting cases store all four arguments and set pc to 4. Selector 10 accepts any values at
    // all. The checks in the other cases stop at the first failing argument, and each argument
    // position has its own return code.
    switch (moduleMethod.selector) {
        case 10:
            callContext.value1 = arg1;
            callContext.value2 = arg2;
            callContext.value3 = arg3;
            callContext.value4 = arg4;
            callContext.proc = moduleMethod;
            callContext.pc = 4;
            return 0;
        case 15:
            if (!(arg1 instanceof web)) {
                return -786431;
            }
            callContext.value1 = arg1;
            if (!(arg2 instanceof Component)) {
                return -786430;
            }
            callContext.value2 = arg2;
            if (!(arg3 instanceof String)) {
                return -786429;
            }
            callContext.value3 = arg3;
            if (!(arg4 instanceof String)) {
                return -786428;
            }
            callContext.value4 = arg4;
            callContext.proc = moduleMethod;
            callContext.pc = 4;
            return 0;
        case 16:
            if (!(arg1 instanceof web)) {
                return -786431;
            }
            callContext.value1 = arg1;
            if (!(arg2 instanceof Component)) {
                return -786430;
            }
            callContext.value2 = arg2;
            if (!(arg3 instanceof String)) {
                return -786429;
            }
            callContext.value3 = arg3;
            callContext.value4 = arg4;
            callContext.proc = moduleMethod;
            callContext.pc = 4;
            return 0;
        // Any selector not listed falls through to ModuleBody's four-argument match.
        default:
            return super.match4(moduleMethod, arg1, arg2, arg3, arg4, callContext);
    }
  }
}
