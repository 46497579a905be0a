// Stand-in for the Promon SHIELD callback API (commercial, not served): marks the class that receives detection callbacks.
package no.promon.shield.callbacks;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CallbackHandler {
}
