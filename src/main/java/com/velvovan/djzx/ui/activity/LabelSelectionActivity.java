/*
 * Lets the user pick one label from a fixed list laid out in a flow layout and returns it to the
 * caller as an activity result. Tapping a label only records its title and code. The choice is
 * delivered when the user leaves through the toolbar's navigation button or the back key. Both set
 * result code 11 with the extras "label_selection" and "label_position", but only if a label was
 * chosen, and then finish.
 */
package com.velvovan.djzx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvovan.djzx.R;
import com.velvovan.djzx.ui.base.BaseActivity;
import com.velvovan.djzx.ui.bean.ChannelBean;
import com.velvovan.djzx.utils.ModelData;
import com.velvovan.djzx.view.AutoFlowLayout;
import com.velvovan.djzx.view.FlowAdapter;

import java.util.List;

/**
 * @ClassName LabelSelectionActivity
 * @Description 标签选择Activity
 */

public class LabelSelectionActivity extends BaseActivity {

    @BindView(R.id.title_toolbar)
    TextView mTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.auto_flow_layout)
    AutoFlowLayout mAutoFlowLayout;

    private LayoutInflater mLayoutInflater;
    private String label;
    private String labelPosition;
    /**
     * Source list read by getView and by the click handler to map a position to a title and a
     * code.
     */
    private List<ChannelBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label_selection);
        getWindow().setBackgroundDrawable(null);
        mLayoutInflater = LayoutInflater.from(this);
        initView();
    }

    private void initView() {
        //标签选择要加载的数据
        list = ModelData.getOnLineShowH();
        initToolBar(mToolbar, true, "");
        mTitle.setText("标签选择");
        setSupportActionBar(mToolbar);
        // The adapter gets its own call to ModelData.getOnLineShowH(), while getView reads titles
        // from list, so both calls must yield the same items in the same order.
        mAutoFlowLayout.setAdapter(new FlowAdapter(ModelData.getOnLineShowH()) {
            @Override
            public View getView(int position) {
                View inflate = mLayoutInflater.inflate(R.layout.item_autoflow_layout, null);
                TextView tv_label = inflate.findViewById(R.id.tv_label);
                String title = list.get(position).getTitle();
                tv_label.setText(title);
                return inflate;
            }
        });
        mAutoFlowLayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // A later tap overwrites the earlier one, so only the last tapped label is
                // returned.
                label = list.get(position).getTitle();
                labelPosition = list.get(position).getCode();
            }
        });
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a chosen label no result is set, so the caller receives RESULT_CANCELED.
                if (!TextUtils.isEmpty(label)) {
                    Intent intent = new Intent(getApplicationContext(), ReleaseOnLineActivity.class);
                    intent.putExtra("label_selection", label);
                    intent.putExtra("label_position", labelPosition);
                    setResult(11, intent);
                }
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event is handled, so holding the key does not finish twice;
        // returning true keeps the default back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (!TextUtils.isEmpty(label)) {
                Intent intent = new Intent(getApplicationContext(), ReleaseOnLineActivity.class);
                intent.putExtra("label_selection", label);
                intent.putExtra("label_position", labelPosition);
                setResult(11, intent);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
