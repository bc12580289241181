// Stand-in for the Mobile Ads SDK's background executors (obfuscated c.c.b.b.i.a.ia0). The
// stand-in shows no real ads. With the stand-in's flags (cq.c_4 off) the app never uses b.
package c.c.b.b.i.a;

import java.util.concurrent.Executor;

public class ia0 {
  /** Runs each task on a new background thread. */
  public static final Executor b = task -> new Thread(task).start();
}
