package com.selletix.couple.traditionalps.Ads;

import b.q.d_2;
import b.q.e_2;
import b.q.i;
import b.q.n;

/**
 * Generated adapter for {@link AppOpenManager}. Bridges process lifecycle events
 * to lifecycle callback methods.
 */
public class AppOpenManager_LifecycleAdapter implements d_2 {

  public final AppOpenManager appOpenManager;

  public AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
    this.appOpenManager = appOpenManager;
  }

  @Override
  public void a(i owner, e_2.a_2 event,
      boolean onAny, n logger) {
    boolean hasLogger = logger != null;
    // Only the specific ON_START dispatch reaches onStart; the catch-all dispatch is ignored.
    if (onAny) {
      return;
    }
    if (event == e_2.a_2.ON_START) {
      if (hasLogger) {
        // Call onStart only once per dispatch, recording the call in the logger.
        Integer calledTypes = logger.a.get("onStart");
        int mask = calledTypes != null ? calledTypes : 0;
        boolean wasCalled = (mask & 1) != 0;
        logger.a.put("onStart", mask | 1);
        if (wasCalled) {
          return;
        }
      }
      appOpenManager.onStart();
    }
  }
}
