// Stand-in for the Kawa runtime's CallContext: where a match leaves a call's procedure and arguments.
package gnu.mapping;

import gnu.expr.ModuleMethod;

public class CallContext {
  public ModuleMethod proc;
  /** The number of arguments matched. */
  public int pc;
  public Object value1;
  public Object value2;
  public Object value3;
  public Object value4;
}
