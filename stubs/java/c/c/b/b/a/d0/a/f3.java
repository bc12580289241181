// Stand-in for the Mobile Ads SDK's native media content (obfuscated c.c.b.b.a.d0.a.f3). The
// stand-in shows no real ads: the placeholder media has no image and no video.
package c.c.b.b.a.d0.a;

public class f3 {
  private final c.c.b.b.a.v video = new c.c.b.b.a.v();

  /** The video controller; it has no video. */
  public c.c.b.b.a.v a() {
    return video;
  }
}
