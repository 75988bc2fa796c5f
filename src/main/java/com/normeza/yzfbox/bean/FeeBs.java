/*
 * An sid string plus two string lists, fee and sfee.
 */
package com.normeza.yzfbox.bean;

import java.util.List;

public class FeeBs {

    public String sid;
    public List<String> fee;
    public List<String> sfee;
}
