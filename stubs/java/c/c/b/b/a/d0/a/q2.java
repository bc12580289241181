// Stand-in for the Mobile Ads SDK's internal ad request builder (obfuscated c.c.b.b.a.d0.a.q2).
// The stand-in shows no real ads; the request carries nothing it reads.
package c.c.b.b.a.d0.a;

import java.util.ArrayList;
import java.util.List;

public class q2 {
  /** Test device ids. */
  public final List<String> d = new ArrayList<>();
}
