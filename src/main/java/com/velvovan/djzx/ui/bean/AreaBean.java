/*
 * Holds a code string and a list of areas; each Area offers its addressName as the text a
 * pickerview picker shows for that row.
 */
package com.velvovan.djzx.ui.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class AreaBean {

    public String code;
    public List<Area> responsebody;

    public static class Area implements IPickerViewData{

        public String addressId;
        public String addressName;
        public String isDel;

        @Override
        public String getPickerViewText() {
            return addressName;
        }
    }
}
