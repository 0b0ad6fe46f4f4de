// Stand-in for the Kawa runtime's ModuleBody, which no registry serves in a fitting version:
// only the members that the frame overrides; a selector that it leaves is rejected.
package gnu.expr;

import gnu.mapping.CallContext;

public abstract class ModuleBody {
  /** The match code for a call with the wrong number of arguments. */
  public static final int WRONG_ARGUMENT_COUNT = -1;

  public Object apply0(ModuleMethod method) throws Throwable {
    throw new UnsupportedOperationException(method.name);
  }

  public Object apply1(ModuleMethod method, Object arg1) throws Throwable {
    throw new UnsupportedOperationException(method.name);
  }

  public Object apply2(ModuleMethod method, Object arg1, Object arg2) throws Throwable {
    throw new UnsupportedOperationException(method.name);
  }

  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
    throw new UnsupportedOperationException(method.name);
  }

  public int match0(ModuleMethod method, CallContext context) {
    return WRONG_ARGUMENT_COUNT;
  }

  public int match1(ModuleMethod method, Object arg1, CallContext context) {
    return WRONG_ARGUMENT_COUNT;
  }

  public int match2(ModuleMethod method, Object arg1, Object arg2, CallContext context) {
    return WRONG_ARGUMENT_COUNT;
  }

  public int match4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4, CallContext context) {
    return WRONG_ARGUMENT_COUNT;
  }
}
