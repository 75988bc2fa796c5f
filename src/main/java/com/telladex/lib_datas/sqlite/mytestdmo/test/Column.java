/*
 * Runtime field annotation whose value names a table column; query also derives that field's
 * getter name from it.
 */
package com.telladex.lib_datas.sqlite.mytestdmo.test;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
public @interface Column {
    public abstract String value();
}
