/* Stand-in for Tauri's Android plugin runtime (app.tauri): one permission alias and the Android permissions behind it. */
package app.tauri.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Permission {
    String alias();

    String[] strings() default {};
}
