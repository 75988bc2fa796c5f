/*
 * Nine nullable string fields: sid and serialno, a start and end hours pair, and five fields
 * ending in _id.
 */
package com.normeza.yzfbox.bean;

public class ShopInfoTwo {

    public String sid;
    public String serialno;
    public String start_hours;
    public String end_hours;
    public String inter_id;
    public String outer_id;
    public String price_id;
    public String mentou_id;
    public String cashier_id;

}
