/*
 * Runtime-visible annotation for classes that gives each a path and a title, both empty strings
 * unless set.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface PageRoute {
    String path() default "";

    String title() default "";
}
