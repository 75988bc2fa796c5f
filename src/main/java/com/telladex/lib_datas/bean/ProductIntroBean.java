/*
 * Wraps a paged list of image and URL entries plus a page total and an unread count, and makes the
 * whole tree Parcelable. The outer bean writes status and code, then passes the DataBean to
 * writeParcelable. DataBean writes its own fields and then its PagelistBean list. Each constructor
 * reads in the exact order its writeToParcel wrote, and a null data field is written as a null
 * marker and read back as null.
 */
package com.telladex.lib_datas.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ProductIntroBean extends ResponseBean implements Parcelable {


    private boolean status;
    private int code;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * This is the page payload: pagetotal is kept as a String and noread as an int. Both pass
     * through the Parcel in that order, before the list.
     */
    public static class DataBean implements Parcelable {

        private String pagetotal;
        private int noread;
        private List<PagelistBean> pagelist;

        public String getPagetotal() {
            return pagetotal;
        }

        public void setPagetotal(String pagetotal) {
            this.pagetotal = pagetotal;
        }

        public int getNoread() {
            return noread;
        }

        public void setNoread(int noread) {
            this.noread = noread;
        }

        public List<PagelistBean> getPagelist() {
            return pagelist;
        }

        public void setPagelist(List<PagelistBean> pagelist) {
            this.pagelist = pagelist;
        }

        /**
         * Each list entry holds two strings, written and read in the same order: post_img, then
         * url.
         */
        public static class PagelistBean implements Parcelable {

            private String post_img;
            private String url;

            public String getPost_img() {
                return post_img;
            }

            public void setPost_img(String post_img) {
                this.post_img = post_img;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.post_img);
                dest.writeString(this.url);
            }

            public PagelistBean() {
            }

            protected PagelistBean(Parcel in) {
                this.post_img = in.readString();
                this.url = in.readString();
            }

            public static final Parcelable.Creator<PagelistBean> CREATOR = new Parcelable.Creator<PagelistBean>() {
                @Override
                public PagelistBean createFromParcel(Parcel source) {
                    return new PagelistBean(source);
                }

                @Override
                public PagelistBean[] newArray(int size) {
                    return new PagelistBean[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.pagetotal);
            dest.writeInt(this.noread);
            // writeList stores each PagelistBean through the generic value writer, which records
            // its class name. Reading therefore needs a class loader that can see PagelistBean.
            dest.writeList(this.pagelist);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.pagetotal = in.readString();
            this.noread = in.readInt();
            // The list must exist before readList fills it. A null pagelist written above comes
            // back as an empty list.
            this.pagelist = new ArrayList<PagelistBean>();
            in.readList(this.pagelist, PagelistBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.status ? (byte) 1 : (byte) 0);
        dest.writeInt(this.code);
        // writeParcelable records DataBean's class name before its fields. readParcelable then
        // uses DataBean's class loader to find its CREATOR again.
        dest.writeParcelable(this.data, flags);
    }

    public ProductIntroBean() {
    }

    protected ProductIntroBean(Parcel in) {
        // Reads mirror writeToParcel: one byte for status (nonzero means true), an int for code,
        // then the nested DataBean.
        this.status = in.readByte() != 0;
        this.code = in.readInt();
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<ProductIntroBean> CREATOR = new Parcelable.Creator<ProductIntroBean>() {
        @Override
        public ProductIntroBean createFromParcel(Parcel source) {
            // Each level's CREATOR calls its own Parcel constructor. The outer constructor reaches
            // DataBean's CREATOR only through readParcelable.
            return new ProductIntroBean(source);
        }

        @Override
        public ProductIntroBean[] newArray(int size) {
            return new ProductIntroBean[size];
        }
    };
}
