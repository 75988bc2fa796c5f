/*
 * One shop row. Every value, including the money and count fields, is a string that starts null
 * and must be parsed by callers.
 */
package com.telladex.module_my_profit.bean;

public class ShopChargData {
    public String day_money;
    public String total_money;
    public String month_money;
    public String shop_name;
    public String on_line;
    public String complete_addr;
    public String shop_id;
    public String equipment_count;
    public String out_line;
    public String create_time;
    public String industry;
}
