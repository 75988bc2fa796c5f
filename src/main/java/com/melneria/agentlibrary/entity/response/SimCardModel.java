/*
 * Wraps one SIM card holder entry, a card id and a name, inside data. SimCardRepModel reuses this
 * DataBean for its list, so a change to these fields changes both answers.
 */
package com.melneria.agentlibrary.entity.response;

import java.io.Serializable;

/** Who holds a SIM card. */
public class SimCardModel extends PublicBaseRepModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String cardId = "";
        private String name = "";

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
