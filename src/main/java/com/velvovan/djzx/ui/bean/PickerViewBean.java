/*
 * The outer class only groups PickerView, the option type used by the picker.
 */
package com.velvovan.djzx.ui.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * 选择器的选项（本地数据和assets/nation.json）
 */
public class PickerViewBean {

    /**
     * The picker shows getPickerViewText, which is the name; the id is not shown, so callers like
     * VolunteerActivity find it by matching the name.
     */
    public static class PickerView implements IPickerViewData {
        public String name;
        public String id;

        /**
         * The no-argument constructor lets an instance be created empty and filled field by field,
         * as reflection-based JSON mapping does.
         */
        public PickerView() {
        }

        public PickerView(String name, String id) {
            this.name = name;
            this.id = id;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }
    }
}
