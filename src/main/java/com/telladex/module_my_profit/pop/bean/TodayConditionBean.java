/*
 * Nested holder for three filter groups under data: transaction type, type and agent account, each
 * with a display name and a list of options. Every option class extends Option, so each has a name
 * and a key; only transaction-type options add a checked flag that can be changed. Nothing here
 * fills or validates the fields, so any of them may be null.
 */
package com.telladex.module_my_profit.pop.bean;

import java.util.List;

/**
 * Filter options of the transactions screen (Transaction/SearchList).
 */
public class TodayConditionBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private TransactionTypeBean transactionType;
        private TypeBean type;
        private AgentaccountBean agentaccount;

        public TransactionTypeBean getTransactionType() {
            return transactionType;
        }

        public TypeBean getType() {
            return type;
        }

        public AgentaccountBean getAgentaccount() {
            return agentaccount;
        }

        /**
         * Shared base of the three option classes; its fields are private with getters only, so
         * subclasses read them through getName and getKey.
         */
        public static class Option {
            private String name, key;

            public String getName() {
                return name;
            }

            public String getKey() {
                return key;
            }
        }

        public static class TransactionTypeBean {
            private String name;
            private List<ListBean> list;

            public String getName() {
                return name;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean extends Option {
                /**
                 * False until setChecked is called; nothing here clears other options, so several
                 * can be checked at once.
                 */
                private boolean checked;

                public boolean isChecked() {
                    return checked;
                }

                public void setChecked(boolean checked) {
                    this.checked = checked;
                }
            }
        }

        public static class TypeBean {
            private String name;
            private List<ListBeanX> list;

            public String getName() {
                return name;
            }

            public List<ListBeanX> getList() {
                return list;
            }

            /**
             * Adds nothing to Option, but each group's list still has its own element type.
             */
            public static class ListBeanX extends Option {
            }
        }

        public static class AgentaccountBean {
            private String name;
            private List<ListBeanXX> list;

            public String getName() {
                return name;
            }

            public List<ListBeanXX> getList() {
                return list;
            }

            public static class ListBeanXX extends Option {
            }
        }
    }
}
