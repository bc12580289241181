// Stand-in for Gson's field annotation (obfuscated c.c.e.b.a_2): Gson is served, but its annotation
// has another name, and nothing reads this one.
package c.c.e.b;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface a_2 {
}
