// Stand-in for the Mobile Ads SDK's VideoController (obfuscated c.c.b.b.a.v). The stand-in shows
// no real ads and its placeholder media has no video.
package c.c.b.b.a;

public class v {
  /** Whether the media has video: never. */
  public boolean a() {
    // Always false in this stub; the SDK's controller reports whether the media really has video.
    return false;
  }

  /** Sets the video lifecycle callbacks; with no video they are never called. */
  public void b(a_2 callbacks) {
  }

  /** Video lifecycle callbacks. */
  public abstract static class a_2 {
    /** The video ended. */
    public void a() {
    }
  }
}
