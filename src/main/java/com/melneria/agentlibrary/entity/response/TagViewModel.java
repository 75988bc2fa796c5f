/*
 * Pairs a tag's text, held in tadValue, with a click flag that starts false. The flag is read
 * through getClick rather than an is-prefixed getter.
 */
package com.melneria.agentlibrary.entity.response;

import java.io.Serializable;

/** A remark tag. */
public class TagViewModel implements Serializable {
    private String tadValue = "";
    private boolean click;

    public String getTadValue() {
        return tadValue;
    }

    public void setTadValue(String tadValue) {
        this.tadValue = tadValue;
    }

    public boolean getClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
