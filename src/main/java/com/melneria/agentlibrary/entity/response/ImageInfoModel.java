/*
 * Wraps a list of image records in the shared reply fields of PublicBaseRepModel; each record
 * holds a URL, a file id and an image type, all strings. The list is null until setData runs.
 */
package com.melneria.agentlibrary.entity.response;

import java.io.Serializable;
import java.util.List;

/** The pictures of a merchant on the server. */
public class ImageInfoModel extends PublicBaseRepModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable with only String fields, so a whole record can be serialized without extra
     * code.
     */
    public static class DataBean implements Serializable {
        private String url = "";
        private String fileId = "";
        private String imageType = "";

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getFileId() {
            return fileId;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public String getImageType() {
            return imageType;
        }

        public void setImageType(String imageType) {
            this.imageType = imageType;
        }
    }
}
