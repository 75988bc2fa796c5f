/*
 * Wraps a notice as a title string and a content string inside data. Title and content start
 * empty, but data itself is null until set, so check isOk and data before showing it.
 */
package com.melneria.agentlibrary.entity.response;

import java.io.Serializable;

/** The notice shown before onboarding. */
public class NoticeInfoRepModel extends PublicBaseRepModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String title = "";
        private String content = "";

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
