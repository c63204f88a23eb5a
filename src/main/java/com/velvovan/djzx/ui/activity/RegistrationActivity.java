/*
 * Shows an event sign-in list built on BaseListActivity. createAdapter supplies an adapter with an
 * inflated header whose sign-in text shows a toast when tapped. Each refresh appends ten generated
 * strings ("0---" to "9---") to the shared list, gives the list to the adapter and stops the
 * refresh indicator.
 */
package com.velvovan.djzx.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvovan.djzx.R;
import com.velvovan.djzx.base.BaseListActivity;
import com.velvovan.djzx.ui.adapter.RegistrationAdapter;
import com.velvovan.djzx.utils.MyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动签到
 **/

public class RegistrationActivity extends BaseListActivity<RegistrationAdapter> {

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the caller is not an Activity, because Android requires it
     * to start an activity from another kind of Context.
     */
    public static void runActivity(Context context) {
        Intent intent = new Intent(context, RegistrationActivity.class);
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private RegistrationAdapter adapter;

    @Override
    public String getToolbarTitle() {
        return getString(R.string.registration);
    }

    private List<String> list = new ArrayList<>();

    @Override
    public RegistrationAdapter createAdapter() {
        // Starts with no data. The header is attached before the adapter is returned, and the
        // header-with-empty setting is turned on.
        adapter = new RegistrationAdapter(null);
        View view = setHeaderView();
        adapter.addHeaderView(view);
        adapter.setHeaderAndEmpty(true);
        return adapter;
    }

    private View setHeaderView() {
        // Passes the RecyclerView's parent for layout parameters but does not attach, since the
        // adapter adds the view itself.
        View inflate = getLayoutInflater().inflate(R.layout.activity_registration_head, (ViewGroup) getRecyclerView().getParent(), false);
        TextView tv = inflate.findViewById(R.id.sign_in_tv);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyToast.show("签到");
            }
        });
        return inflate;
    }

    @Override
    public void onRefresh() {
        for (int i = 0; i < 10; i++) {
            list.add(i + "---");
        }
        // Hands the whole accumulated list to the adapter, replacing what it showed before.
        adapter.setNewData(list);
        setRefreshing(false);
    }

    @Override
    public boolean isRefresh() {
        return true;
    }

    @Override
    public void onLoadMoreRequested() {
    }
}
