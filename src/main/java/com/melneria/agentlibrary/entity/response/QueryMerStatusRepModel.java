package com.melneria.agentlibrary.entity.response;

import java.util.ArrayList;

/** The state of each onboarding step of a merchant: 1 base info, 2 machines, 3 documents. */
public class QueryMerStatusRepModel extends PublicBaseRepModel {
    private ArrayList<StatusBean> data;

    public ArrayList<StatusBean> getData() {
        return data;
    }

    public void setData(ArrayList<StatusBean> data) {
        this.data = data;
    }

    /** status: 1 to complete, 2 complete. */
    public class StatusBean {
        private int status;
        private int type;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
