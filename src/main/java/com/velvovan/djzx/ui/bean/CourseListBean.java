/*
 * Holds one course with its paging counters and a list of detail entries, behind an error code
 * string. ResultBody mixes int counters with string fields and nests DetailListBean, so a detail
 * entry's type is written CourseListBean.ResultBody.DetailListBean. Unlike ArticleModel, no method
 * here tests the error code, so callers compare getErrorCode() themselves.
 */
package com.velvovan.djzx.ui.bean;

import java.util.List;

public class CourseListBean {

    /**
     * A plain string with no success check; comparing it is left to callers, and it is null until
     * set.
     */
    private String errorCode;
    private ResultBody resultBody;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public ResultBody getResultBody() {
        return resultBody;
    }

    public void setResultBody(ResultBody resultBody) {
        this.resultBody = resultBody;
    }

    /**
     * Static nested class; both the course fields and the paging counters live here rather than in
     * the outer class.
     */
    public static class ResultBody {

        /**
         * The four counters allCount, pageNum, pageCnt and allpage are ints, so a value that was
         * never set reads 0, while the string fields read null.
         */
        private int allCount;
        private String module1_name;
        private int pageNum;
        private String cname;
        /**
         * Weight and click are held as strings, so comparing them orders text, not numbers: "10"
         * comes before "9".
         */
        private String weight;
        /**
         * Each moduleN field has a matching moduleN_name field; the class keeps no link between a
         * pair, so setting one does not update the other.
         */
        private String module1;
        private String module2_name;
        private String click;
        private int pageCnt;
        private String keywords;
        private String module3_name;
        private String module2;
        /**
         * Spelled allpage, so its accessors are getAllpage and setAllpage, unlike allPage in
         * ArticleModel.ResultBody.
         */
        private int allpage;
        private String module3;
        private String ccode;
        private String img_url;
        private String id;
        private String brief;
        /**
         * Null until setDetaillist is called; the getter returns this list object itself.
         */
        private List<DetailListBean> detaillist;

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public int getPageCnt() {
            return pageCnt;
        }

        public void setPageCnt(int pageCnt) {
            this.pageCnt = pageCnt;
        }

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public String getModule1_name() {
            return module1_name;
        }

        public void setModule1_name(String module1_name) {
            this.module1_name = module1_name;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getModule1() {
            return module1;
        }

        public void setModule1(String module1) {
            this.module1 = module1;
        }

        public int getAllCount() {
            return allCount;
        }

        public void setAllCount(int allCount) {
            this.allCount = allCount;
        }

        public String getClick() {
            return click;
        }

        public void setClick(String click) {
            this.click = click;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public String getModule3() {
            return module3;
        }

        public void setModule3(String module3) {
            this.module3 = module3;
        }

        public String getModule3_name() {
            return module3_name;
        }

        public void setModule3_name(String module3_name) {
            this.module3_name = module3_name;
        }

        public String getModule2() {
            return module2;
        }

        public void setModule2(String module2) {
            this.module2 = module2;
        }

        public String getCcode() {
            return ccode;
        }

        public void setCcode(String ccode) {
            this.ccode = ccode;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getModule2_name() {
            return module2_name;
        }

        public void setModule2_name(String module2_name) {
            this.module2_name = module2_name;
        }

        public int getAllpage() {
            return allpage;
        }

        public void setAllpage(int allpage) {
            this.allpage = allpage;
        }

        public List<DetailListBean> getDetaillist() {
            return detaillist;
        }

        public void setDetaillist(List<DetailListBean> detaillist) {
            this.detaillist = detaillist;
        }

        /**
         * Static nested class inside ResultBody, holding id, vcode, vtitle, vremark, imageurl and
         * keywords as private strings.
         */
        public static class DetailListBean {

            private String id;
            private String vcode;
            private String vtitle;
            private String vremark;
            private String imageurl;
            /**
             * Separate from ResultBody.keywords; nothing here copies a value between the two.
             */
            private String keywords;

            public String getKeywords() {
                return keywords;
            }

            public void setKeywords(String keywords) {
                this.keywords = keywords;
            }

            public String getImageurl() {
                return imageurl;
            }

            public void setImageurl(String imageurl) {
                this.imageurl = imageurl;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
            public String getVremark() {
                return vremark;
            }

            public void setVremark(String vremark) {
                this.vremark = vremark;
            }
            public String getVtitle() {
                return vtitle;
            }

            public void setVtitle(String vtitle) {
                this.vtitle = vtitle;
            }

            public String getVcode() {
                return vcode;
            }

            public void setVcode(String vcode) {
                this.vcode = vcode;
            }
        }
    }
}
