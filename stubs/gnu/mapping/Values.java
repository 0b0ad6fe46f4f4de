// Stand-in for the Kawa runtime's Values: only the empty result that stands for a void value.
package gnu.mapping;

public final class Values {
  public static final Values empty = new Values();

  private Values() {}
}
