/*
 * Shows the member summary saved after a successful bind, together with a QR code built from the
 * account phone number. onCreate reads all the values from local storage, so they must be written
 * before this fragment is created. initView then binds the views, fills the texts and renders the
 * code image.
 */
package com.velvovan.djzx.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvovan.djzx.R;
import com.velvovan.djzx.ui.base.BaseFragment;
import com.velvovan.djzx.utils.QrCodeUtils;
import com.velvovan.djzx.utils.UserLocalData;

import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class MemberBindSuccessFragment extends BaseFragment {
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.sex_tv)
    TextView mSexTv;
    @BindView(R.id.phone_tv)
    TextView mPhoneTv;
    @BindView(R.id.work_unit_tv)
    TextView mWorkUnitTv;
    @BindView(R.id.area_tv)
    TextView mAreaTv;
    @BindView(R.id.qr_code_img)
    ImageView mQrCodeImg;
    @BindView(R.id.create_time_tv)
    TextView mTimeTv;

    private String mUmName;
    private String mPhone;
    private String mUmSex;
    private String mWorkUnit;
    private String mAddressName;
    private String mCreateTime;

    public static MemberBindSuccessFragment newInstance() {
        return new MemberBindSuccessFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取保存的用户信息
        mUmName = UserLocalData.getUmName(getActivity());
        mPhone = UserLocalData.getUserName(getActivity());
        // A slash is prepended, so the view shows "/" followed by the stored sex.
        mUmSex = "/" + UserLocalData.getUmSex(getActivity());
        mWorkUnit = UserLocalData.getWorkUnit(getActivity());
        mAddressName = UserLocalData.getAddressName(getActivity());
        mCreateTime = UserLocalData.getCreateTime(getActivity());
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_bind_success, container, false);
        // Views must be bound before the text setters below, which would otherwise meet null
        // fields.
        ButterKnife.bind(this, view);
        mNameTv.setText(mUmName);
        mSexTv.setText(mUmSex);
        mPhoneTv.setText(mPhone);
        mWorkUnitTv.setText(mWorkUnit);
        mAreaTv.setText(mAddressName);
        mTimeTv.setText(mCreateTime);

        // Encodes the phone number into a 400 by 400 bitmap for the image view.
        Bitmap bitmap = QrCodeUtils.createQRCode(mPhone, 400, 400, null);
        mQrCodeImg.setImageBitmap(bitmap);
        return view;
    }

    @Override
    protected void initData() {

    }

    private void getNetTime() {
        try {
            URL url = new URL("https://www.baidu.com/");
            URLConnection conn = url.openConnection();
            conn.connect();
            long dateL = conn.getDate();
            final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(dateL);
            final String date = dateFormat.format(calendar.getTime());
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTimeTv.setText("当前网络时间为: \n" + date);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
