/*
 * Shows single-column option pickers from the Android-PickerView library and hides the soft
 * keyboard for the text fields that open them. showAreaPickerView and showPickerView build the
 * same picker; they differ only in the list type, the title and the callback, and each maps the
 * chosen row index back to that row's name and id. parseData reads nation.json from assets into
 * PickerView entries that showPickerView can display.
 */
package com.velvovan.djzx.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.bigkoo.pickerview.OptionsPickerView;
import com.velvovan.djzx.R;
import com.velvovan.djzx.ui.bean.AreaBean;
import com.velvovan.djzx.ui.bean.PickerViewBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class PickerViewUtils {
    /**
     * Shared by every picker built here for the title, submit/cancel and item text sizes, so
     * changing it affects both show methods.
     */
    private static int textSize = 18;

    public static void hideSoftInput(Context context, EditText editText) {
        // TYPE_NULL keeps the keyboard from opening when the field is tapped again, so the field
        // stays picker-only until its input type is reset. The hide call then closes any keyboard
        // already shown.
        editText.setInputType(InputType.TYPE_NULL);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput2(Context context, EditText editText) {

        // Unlike hideSoftInput, this leaves the input type unchanged, so the keyboard can open
        // again on the next tap. isActive() with no view is true whenever any view is the input
        // method's target.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        //判断键盘是否已经打开
        if (imm.isActive()) {
            //是：则隐藏
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Only options1 is read because setPicker receives one flat list, and that index points into
     * areaList, so the list must not change while the picker is open. Outside taps don't dismiss
     * it; the user must press submit or cancel.
     */
    public static void showAreaPickerView(Context context, List<AreaBean.Area> areaList, final OnAreaListener onAreaListener) {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        String name = areaList.get(options1).addressName;
                        String id = areaList.get(options1).addressId;
                        onAreaListener.onArea(name, id);
                    }
                })
                .setTitleText("区域选择")
                .setTitleSize(textSize)
                .setSubCalSize(textSize)
                .setSubmitColor(context.getResources().getColor(R.color.base))
                .setCancelColor(context.getResources().getColor(R.color.text_gray))
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(textSize)
                .setOutSideCancelable(false)
                .build();
        pvOptions.setPicker(areaList);
        pvOptions.show();
    }

    public static void showPickerView(Context context, List<PickerViewBean.PickerView> pickerViews, final OnSelectListener listener, String title) {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // For lists from ModelData.getPoliticsFace or getEducation, this id is
                        // empty.
                        String name = pickerViews.get(options1).name;
                        String id = pickerViews.get(options1).id;
                        listener.onSelect(name, id);
                    }
                })
                .setTitleText(title)
                .setTitleSize(textSize)
                .setSubCalSize(textSize)
                .setSubmitColor(context.getResources().getColor(R.color.base))
                .setCancelColor(context.getResources().getColor(R.color.text_gray))
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(textSize)
                .setOutSideCancelable(false)
                .build();
        pvOptions.setPicker(pickerViews);
        pvOptions.show();
    }

    /**
     * Returns an empty list when the file can't be parsed as a JSON array. If a later element
     * fails, the entries converted before it are kept and the rest are dropped.
     */
    public static ArrayList<PickerViewBean.PickerView> parseData(Context context) {//解析数据
        String jsonData = new GetJsonDataUtil().getJson(context, "nation.json");//获取assets目录下的json文件数据

        ArrayList<PickerViewBean.PickerView> detail = new ArrayList<>();

        try {
            JSONArray data = new JSONArray(jsonData);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // optJSONObject returns null for an element that is not an object; the following
                // toString then throws, and the catch ends the loop.
                PickerViewBean.PickerView entity = gson.fromJson(data.optJSONObject(i).toString(), PickerViewBean.PickerView.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return detail;
    }

    /**
     * Receives the chosen PickerView's name and id.
     */
    public interface OnSelectListener {
        void onSelect(String name, String id);
    }

    /**
     * Receives the chosen area's addressName and addressId.
     */
    public interface OnAreaListener {
        void onArea(String name, String id);
    }
}
