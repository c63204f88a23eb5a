/*
 * Public code and a list of Nature options, each an id and a name.
 */
package com.velvovan.djzx.ui.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class NatureBean {
    public String code;
    public List<Nature> responsebody;

    public static class Nature implements IPickerViewData {
        public String cid;
        public String cname;
        @Override
        public String getPickerViewText() {
            return cname;
        }
    }
}
