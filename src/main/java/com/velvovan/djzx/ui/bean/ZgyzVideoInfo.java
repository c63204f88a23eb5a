/*
 * Holds a result code, an error code and one nested video record whose upper-case fields each have
 * a same-named getter and setter. Only plain storage happens here: no code is checked, no count or
 * score is parsed and no URL is validated, so any reading of these values lies with the caller.
 */
package com.velvovan.djzx.ui.bean;

public class ZgyzVideoInfo {


    /**
     * Result and error codes sit side by side with no method tying them together, and neither is
     * compared to a success value here.
     */
    private String resultCode;
    private String errorCode;
    /**
     * Null until setVideoObj runs, so reading nested fields on a response without it needs a null
     * check.
     */
    private VideoObjBean videoObj;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String value) {
        this.resultCode = value;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String value) {
        this.errorCode = value;
    }

    public VideoObjBean getVideoObj() {
        return videoObj;
    }

    public void setVideoObj(VideoObjBean value) {
        this.videoObj = value;
    }

    /**
     * Field and accessor names match letter for letter, for example VTITLE with getVTITLE;
     * renaming one side breaks that match for any code that binds by name.
     */
    public static class VideoObjBean {

        /**
         * Counts and scores such as this and AVGSCORE are strings, so arithmetic needs parsing
         * first: "12" must become 12 before adding one.
         */
        private String ADMIRECOUNT;
        private String AVGSCORE;
        private String FILEM;
        private String FILEURL;
        private String IMAGEURL;
        /**
         * These two flags are strings, not booleans, so whether one counts as set depends on the
         * value the caller compares against.
         */
        private String ISADMIRE;
        private String ISCOLLECT;
        private String MODULE1;
        private String MODULE2;
        private String MODULE3;
        /**
         * The only int field: it defaults to 0 when never set, so an unset value and a real zero
         * look the same, while the string fields default to null.
         */
        private int POINTCOUNT;
        private String VAUTHOR;
        private String VAUTHORTYPE;
        private String VREMARK;
        private String VTITLE;
        private String VTRANSDATE;


        public String getVTITLE() {
            return VTITLE;
        }

        public void setVTITLE(String value) {
            this.VTITLE = value;
        }

        public String getVTRANSDATE() {
            return VTRANSDATE;
        }

        public void setVTRANSDATE(String value) {
            this.VTRANSDATE = value;
        }

        public String getVREMARK() {
            return VREMARK;
        }

        public void setVREMARK(String value) {
            this.VREMARK = value;
        }

        public int getPOINTCOUNT() {
            return POINTCOUNT;
        }

        public void setPOINTCOUNT(int value) {
            this.POINTCOUNT = value;
        }


        public String getFILEURL() {
            return FILEURL;
        }

        public void setFILEURL(String value) {
            this.FILEURL = value;
        }

        public String getISCOLLECT() {
            return ISCOLLECT;
        }

        public void setISCOLLECT(String value) {
            this.ISCOLLECT = value;
        }

        public String getADMIRECOUNT() {
            return ADMIRECOUNT;
        }

        public void setADMIRECOUNT(String value) {
            this.ADMIRECOUNT = value;
        }


        public String getFILEM() {
            return FILEM;
        }

        public void setFILEM(String value) {
            this.FILEM = value;
        }

        public String getMODULE1() {
            return MODULE1;
        }

        public void setMODULE1(String value) {
            this.MODULE1 = value;
        }

        public String getMODULE2() {
            return MODULE2;
        }

        public void setMODULE2(String value) {
            this.MODULE2 = value;
        }

        public String getMODULE3() {
            return MODULE3;
        }

        public void setMODULE3(String value) {
            this.MODULE3 = value;
        }

        public String getVAUTHORTYPE() {
            return VAUTHORTYPE;
        }

        public void setVAUTHORTYPE(String value) {
            this.VAUTHORTYPE = value;
        }

        public String getISADMIRE() {
            return ISADMIRE;
        }

        public void setISADMIRE(String value) {
            this.ISADMIRE = value;
        }

        public String getVAUTHOR() {
            return VAUTHOR;
        }

        public void setVAUTHOR(String value) {
            this.VAUTHOR = value;
        }

        public String getIMAGEURL() {
            return IMAGEURL;
        }

        public void setIMAGEURL(String value) {
            this.IMAGEURL = value;
        }

        public String getAVGSCORE() {
            return AVGSCORE;
        }

        public void setAVGSCORE(String value) {
            this.AVGSCORE = value;
        }
    }
}
