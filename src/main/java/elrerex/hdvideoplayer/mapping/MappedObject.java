/*
 * Declares a runtime-retained field annotation, readable through reflection, that subclasses use
 * to tie each field to a named key and to mark whether that key must be present.
 */
package elrerex.hdvideoplayer.mapping;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Base of objects whose fields are mapped to named keys.
 */
public abstract class MappedObject {

    /**
     * The key a field is mapped to, and whether the key must be present.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Property {
        String name();

        boolean required();
    }
}
