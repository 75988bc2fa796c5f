/*
 * list is typed Object, so callers must cast or convert it; ListBean is a name and key holder that
 * no field here refers to.
 */
package com.normeza.yzfbox.bean;

public class PayParamBean{

    public String arguments;
    public String title;
    public Object list;
    public String type;

    public static class ListBean {
        public String name;
        public String key;
    }
}
