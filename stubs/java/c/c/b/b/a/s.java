// Stand-in for the Mobile Ads SDK's RequestConfiguration (obfuscated c.c.b.b.a.s). The stand-in
// shows no real ads; the configuration is only stored.
package c.c.b.b.a;

import java.util.List;

public class s {
  /** Tag for child-directed treatment (-1 unspecified, 0 false, 1 true). */
  public final int a;
  /** Tag for users under the age of consent (-1, 0, 1). */
  public final int b;
  /** Maximum ad content rating, or null. */
  public final String c;
  /** Test device ids. */
  public final List<String> d;

  public s(int a, int b, String c, List<String> d) {
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
  }
}
