// Stand-in for the Kawa runtime's ModuleMethod: a procedure that its module dispatches by selector.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.WrongType;

public class ModuleMethod {
  /** The match code for a wrong type in the first argument; argument k gives this + (k - 1). */
  private static final int WRONG_TYPE = -786431;

  public final ModuleBody module;
  public final int selector;
  public final String name;

  public ModuleMethod(ModuleBody module, int selector, String name) {
    this.module = module;
    this.selector = selector;
    this.name = name;
  }

  /** Applies the procedure to 0, 1, 2 or 4 arguments: the module matches them, then applies them. */
  public Object applyN(Object... args) throws Throwable {
    CallContext context = new CallContext();
    int code;
    switch (args.length) {
      case 0: code = module.match0(this, context); break;
      case 1: code = module.match1(this, args[0], context); break;
      case 2: code = module.match2(this, args[0], args[1], context); break;
      case 4: code = module.match4(this, args[0], args[1], args[2], args[3], context); break;
      default: code = ModuleBody.WRONG_ARGUMENT_COUNT;
    }
    int argument = code - WRONG_TYPE + 1;
    if (argument >= 1 && argument <= args.length) {
      throw new WrongType(new ClassCastException(), name, argument, args[argument - 1]);
    }
    if (code != 0) {
      throw new IllegalArgumentException("wrong number of arguments to " + name);
    }
    switch (context.pc) {
      case 0: return module.apply0(this);
      case 1: return module.apply1(this, context.value1);
      case 2: return module.apply2(this, context.value1, context.value2);
      default: return module.apply4(this, context.value1, context.value2, context.value3, context.value4);
    }
  }
}
