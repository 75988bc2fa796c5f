/*
 * Serializable holder of five strings, so it can go through Java serialization as one object.
 */
package com.normeza.yzfbox.bean;

import java.io.Serializable;

public class OpenRetuBean implements Serializable {

    public String cnname;
    public String serialno;
    public String addtime;
    public String mobile;
    public String opencid;
}
