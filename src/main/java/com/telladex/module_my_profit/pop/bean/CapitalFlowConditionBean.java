/*
 * Nested holder for filter options: data holds a time group and a type group, each with a display
 * name and a list of options. Time options carry a name, a key and a checked flag that setChecked
 * changes, so the same objects can hold a selection. Type options carry a name, a key, a category
 * name and a category id, and only the category name can be changed. Nothing here fills or checks
 * the fields, so any of them, data included, can be null.
 */
package com.telladex.module_my_profit.pop.bean;

import java.util.List;

/**
 * Filter options of the fund-flow screen (Profit/SearchList2, Integral/SearchList).
 */
public class CapitalFlowConditionBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private TimeBean time;
        private TypeBean type;

        public TimeBean getTime() {
            return time;
        }

        public TypeBean getType() {
            return type;
        }

        public static class TimeBean {
            private String name;
            private List<ListBean> list;

            public String getName() {
                return name;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private String name, key;
                /**
                 * False until setChecked is called; nothing here clears the other options, so
                 * several can be checked at once.
                 */
                private boolean checked;

                public String getName() {
                    return name;
                }

                public String getKey() {
                    return key;
                }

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

            public static class ListBeanX {
                private String name, key, catename, cateid;

                public String getName() {
                    return name;
                }

                public String getKey() {
                    return key;
                }

                public String getCatename() {
                    return catename;
                }

                /**
                 * The only setter on a type option, so the category name is the one field of it
                 * that can change after it is filled.
                 */
                public void setCatename(String catename) {
                    this.catename = catename;
                }

                public String getCateid() {
                    return cateid;
                }
            }
        }
    }
}
