/*
 * Runtime class annotation whose value gives the table name that query puts after "select * from".
 */
package com.telladex.lib_datas.sqlite.mytestdmo.test;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
public @interface Table {
    public abstract String value();
}
