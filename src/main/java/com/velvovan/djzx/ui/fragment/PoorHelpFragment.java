/*
 * Shows a fixed help page: a bold call label, a line with the phone text, and a row that opens the
 * phone dialer when tapped. All setup is done in initView; the fragment loads no data.
 */
package com.velvovan.djzx.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvovan.djzx.R;
import com.velvovan.djzx.ui.base.BaseFragment;

/**
 * 扶贫帮扶 Fragment
 *
 */
public class PoorHelpFragment extends BaseFragment {

  @BindView(R.id.poor_help_ll)
  LinearLayout mLinearLayout;
  @BindView(R.id.poor_help_tv)
  TextView mPoorHelpTv;
  @BindView(R.id.poor_help_phone_tv)
  TextView mPhone;


  public static PoorHelpFragment newInstance() {
    return new PoorHelpFragment();
  }

  @Override protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View layout = inflater.inflate(R.layout.fragment_poor_help, container, false);
    ButterKnife.bind(this, layout);
    SpannableString textSpan = new SpannableString("拨打咨询电话");
    // 参数2是要高亮的文字的开始下标，参数3是要高亮的文字的结束小标
    textSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    // The highlight color applies to the text's selection or press highlight, not to its normal
    // color.
    mPoorHelpTv.setHighlightColor(Color.parseColor("#323232"));
    mPoorHelpTv.setText(textSpan);
    mPhone.setText("请点击拨打咨询电话\n0000-00000000");
    mLinearLayout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:0000-00000000");
        intent.setData(data);
        startActivity(intent);
      }
    });
    return layout;
  }

  /**
   * Empty because initView already does all the setup.
   */
  @Override protected void initData() {
  }
}
