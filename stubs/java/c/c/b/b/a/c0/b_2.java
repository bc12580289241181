// Stand-in for the Mobile Ads SDK's InitializationStatus (obfuscated c.c.b.b.a.c0.b_2). The
// stand-in shows no real ads and has no adapters to report on.
package c.c.b.b.a.c0;

public class b_2 {
}
