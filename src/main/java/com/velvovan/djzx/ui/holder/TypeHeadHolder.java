/*
 * Binds a section header whose title text and "more" target depend on the type string passed as
 * the item.
 */
package com.velvovan.djzx.ui.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velvovan.djzx.R;
import com.velvovan.djzx.ui.activity.MainActivity;
import com.velvovan.djzx.ui.activity.NewHorizonActivity;

public class TypeHeadHolder extends AbstractTypeViewHolder<String> {

    private View mMoreView;
    private TextView mTitle;


    public TypeHeadHolder(View itemView) {
        super(itemView);
        mMoreView = itemView.findViewById(R.id.more_tv);
        mTitle = (TextView) itemView.findViewById(R.id.item_tv);
    }

    @Override
    public void bindHolder(final Context mContext, String type) {
        // Only "XSJ_HEAD" and "GTT_HEAD" are handled; any other string sets neither title nor
        // listener, leaving whatever an earlier bind set. A null type throws NullPointerException.
        switch (type) {
            case "XSJ_HEAD":
                mTitle.setText(R.string.new_horizon);
                mMoreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NewHorizonActivity.runActivity(mContext);
                    }
                });
                break;
            case "GTT_HEAD":
                mTitle.setText(R.string.fragment_headline);
                mMoreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Rather than a dedicated list screen, this opens MainActivity with the
                        // int 300 under the extra key "id".
                        Intent intent =new Intent(mContext, MainActivity.class);
                        intent.putExtra("id",300);
                        mContext.startActivity(intent);
                    }
                });
                break;
        }
    }

}
