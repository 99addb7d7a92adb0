/* A set of annotations looked up by class. */
package unnamed;

import java.lang.annotation.Annotation;

public interface JvmFieldHtmlAnchor {
    Annotation findAnnotation(Class annotationClass);

    int size();
}
