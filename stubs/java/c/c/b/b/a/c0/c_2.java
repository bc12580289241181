// Stand-in for the Mobile Ads SDK's OnInitializationCompleteListener (obfuscated
// c.c.b.b.a.c0.c_2). The stand-in shows no real ads; see a3.d for when it is called.
package c.c.b.b.a.c0;

public interface c_2 {
  void a(b_2 status);
}
