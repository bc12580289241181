// Stand-in for the Mobile Ads SDK's client factory (obfuscated c.c.b.b.a.d0.a.t), handed to n.
// The stand-in shows no real ads and the factory has nothing to do.
package c.c.b.b.a.d0.a;

public class t {
}
