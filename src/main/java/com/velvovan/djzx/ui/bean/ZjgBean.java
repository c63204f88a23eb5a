/*
 * Holds a page of list rows with a separate int total; each row carries string id, title, URL,
 * date, sort value and picture fields.
 */
package com.velvovan.djzx.ui.bean;

import java.util.List;

public class ZjgBean {

    /**
     * Nothing here keeps this equal to rows.size(); setting rows to 10 items leaves total at
     * whatever was set, or 0 by default.
     */
    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        private String InfoID;
        private String Title;
        private String InfoUrl;
        private String InfoDate;
        /**
         * The sort value is a string here, whereas the detail record in ZjgInfoBean keeps SortSQ
         * as an int; ordering by this field as text puts "10" before "9".
         */
        private String SortSQ;

        private String upfilepic;

        public String getInfoDate() {
            return InfoDate;
        }

        public void setInfoDate(String value) {
            this.InfoDate = value;
        }

        public String getInfoID() {
            return InfoID;
        }

        public void setInfoID(String value) {
            this.InfoID = value;
        }

        public String getInfoUrl() {
            return InfoUrl;
        }

        public void setInfoUrl(String value) {
            this.InfoUrl = value;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String value) {
            this.Title = value;
        }

        public String getSortSQ() {
            return SortSQ;
        }

        public void setSortSQ(String value) {
            this.SortSQ = value;
        }

        public String getUpfilepic() {
            return upfilepic;
        }

        public void setUpfilepic(String upfilepic) {
            this.upfilepic = upfilepic;
        }
    }
}
