/*
 * Marks fields and carries no attributes; runtime retention lets reflection find it on fields.
 */
package com.pc.chbase.utils.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiHeader {
}
