/*
 * Groups three filter lists, status, catekey and join, each with a display name and its options.
 * Status and join options extend Option, which adds a checked flag that records a selection on the
 * option itself. Catekey options (ListBeanX) carry only a key and a name. Reach the options
 * through getData() and then the group getter, checking each for null, since nothing here fills
 * these fields.
 */
package com.telladex.lib_datas.bean;

import java.util.List;

/**
 * Reply of Machine/SearchList2020: the machine query's filter options (status, category, join).
 */
public class ProductQueryClassKeyBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private StatusBean status;
        private CatekeyBean catekey;
        private JoinBean join;

        public StatusBean getStatus() {
            return status;
        }

        public CatekeyBean getCatekey() {
            return catekey;
        }

        public JoinBean getJoin() {
            return join;
        }

        /**
         * This nested StatusBean shadows the package's top-level StatusBean inside this file. Code
         * elsewhere must name it through its enclosing classes to tell the two apart.
         */
        public static class StatusBean {
            private String name;
            private List<ListBean> list;

            public String getName() {
                return name;
            }

            public List<ListBean> getList() {
                return list;
            }

            /**
             * StatusBean.ListBean and JoinBean.ListBean are different types with the same simple
             * name. Code that handles both can take them as Option.
             */
            public static class ListBean extends Option {
            }
        }

        public static class CatekeyBean {
            private String name;
            private List<ListBeanX> list;

            public String getName() {
                return name;
            }

            public List<ListBeanX> getList() {
                return list;
            }

            /**
             * ListBeanX has no checked flag, so a catekey choice must be tracked outside the
             * option.
             */
            public static class ListBeanX {
                private String key;
                private String name;

                public String getKey() {
                    return key;
                }

                public String getName() {
                    return name;
                }
            }
        }

        public static class JoinBean {
            private String name;
            private List<ListBean> list;

            public String getName() {
                return name;
            }

            public List<ListBean> getList() {
                return list;
            }

            /**
             * Inherits key, name and the checked flag from Option, exactly as StatusBean.ListBean
             * does.
             */
            public static class ListBean extends Option {
            }
        }

        public static class Option {
            private String key;
            private String name;
            /**
             * checked starts false in every new option. It is the only field in the reply that can
             * change after filling, so a selection lasts only as long as this reply object.
             */
            private boolean checked;

            public String getKey() {
                return key;
            }

            public String getName() {
                return name;
            }

            public boolean isChecked() {
                return checked;
            }

            /**
             * setChecked is the only mutator in the whole reply. Clearing other options when one
             * is picked is left to the caller.
             */
            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
