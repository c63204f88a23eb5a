/*
 * Holds a code string and a list of enterprise entries; each entry returns its euName as the
 * picker text, so the pickerview list shows names while the other fields, such as euId and
 * euAddressId, stay available on the picked object.
 */
package com.velvovan.djzx.ui.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class AreaEnterpriseBean {

    public String code;
    public List<AreaEnterprise> responsebody;

    public static class AreaEnterprise implements IPickerViewData{

        public String euId;
        public String euAddressId;
        public String euName;
        public String euStatus;
        public String euCode;
        public String euPhone;
        public String euTime;
        public String isDel;

        @Override
        public String getPickerViewText() {
            return euName;
        }
    }
}
