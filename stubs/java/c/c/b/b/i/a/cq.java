// Stand-in for one of the Mobile Ads SDK's feature flags (obfuscated c.c.b.b.i.a.cq). The stand-in
// shows no real ads. c_4 is off, so NativeAdHelper sends its request directly (not through ia0.b).
package c.c.b.b.i.a;

public class cq {
  /**
   * Fixed off here, where the SDK's flags can change remotely.
   */
  public static final cq c_4 = new cq(Boolean.FALSE);

  private final Object value;

  public cq(Object value) {
    this.value = value;
  }

  /** The flag's value (a Boolean for these flags). */
  public Object e() {
    return value;
  }
}
