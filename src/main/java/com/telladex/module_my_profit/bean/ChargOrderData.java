/*
 * Holds a totalCount string and a list of order rows. Each row nests a lendout part and a giveback
 * part, with addresses, device numbers and start or end times.
 */
package com.telladex.module_my_profit.bean;

import java.io.Serializable;
import java.util.List;

public class ChargOrderData {


    public String totalCount;
    public List<ListBean> list;

    /**
     * Serializable, so a row can be passed whole through Java serialization. That requires the
     * nested GivebackBean and LendoutBean to be Serializable too; otherwise writing a row with
     * them set throws NotSerializableException.
     */
    public static class ListBean implements Serializable {
        


        public String cnstatus;
        public String timestr;
        public GivebackBean giveback;
        public String user_type;
        public String out_order_no;

        public String type;
        public String status;
        public String visitor_id;
        public String visitor_name;

        public String visitor_tel;
        public String price;
        public LendoutBean lendout;
        public String rules;

        public String shop_id;

        public String visitor_head;
        public String shop_id_back;


        /**
         * Most fields echo LendoutBean's under a back name. Only this class has time_end_time, and
         * only LendoutBean has battery_id and battery_sn.
         */
        public static class GivebackBean  implements  Serializable{

            public String back_industry;
            public String back_ee;
            public String battery_pipe_num_back;
            public String eqt_addr_back;
            public String time_end_time;
            public String equipment_sn_back;
            public String shop_addr_back;
            public String time_start_time;
        }

        public static class LendoutBean implements Serializable  {

            public String battery_id;
            public String battery_pipe_num;
            public String eqt_addr;
            public String rent_ee;
            public String battery_sn;
            public String time_start_time;
            public String shop_addr;
            public String equipment_sn;
            public String industry;
        }
    }
}
