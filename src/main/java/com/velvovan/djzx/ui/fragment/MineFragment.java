/*
 * Shows the signed-in member's profile tab: a round avatar, a blurred copy of it as the header
 * background, the nickname, and a grid of entries that each open another screen or show a
 * not-yet-available toast. The nickname and member id come from UserLocalData. The avatar is
 * fetched through the findInformation API with OkGo and downloaded with Glide, which also writes
 * it into ACache twice, as a drawable and as PNG bytes. Later visits read those two cache entries
 * instead of the network: the drawable fills the round image and the bytes are fed back through
 * intoHeadBgImg as the blur source. onAttach must run before onCreate, because onCreate reads
 * local data through the attached activity.
 */
package com.velvovan.djzx.ui.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.app.MyApplication;
import com.velvovan.djzx.ui.activity.ContactUsActivity;
import com.velvovan.djzx.ui.activity.MainActivity;
import com.velvovan.djzx.ui.activity.MemberBindingActivity;
import com.velvovan.djzx.ui.activity.MessageActivity;
import com.velvovan.djzx.ui.activity.MyAcActivity;
import com.velvovan.djzx.ui.activity.MyCircleActivity;
import com.velvovan.djzx.ui.activity.MyCollectionActivity;
import com.velvovan.djzx.ui.activity.MyIntegralActivity;
import com.velvovan.djzx.ui.activity.SettingActivity;
import com.velvovan.djzx.ui.activity.ShareAppActivity;
import com.velvovan.djzx.ui.activity.UserInfoActivity;
import com.velvovan.djzx.ui.base.BaseFragment;
import com.velvovan.djzx.ui.bean.UserInfoBean;
import com.velvovan.djzx.utils.ACache;
import com.velvovan.djzx.utils.CacheConsts;
import com.velvovan.djzx.utils.GsonUtil;
import com.velvovan.djzx.utils.JudgeUtils;
import com.velvovan.djzx.utils.MyToast;
import com.velvovan.djzx.utils.UserLocalData;
import com.velvovan.djzx.utils.Utils;
import com.velvovan.djzx.view.CircleImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.io.ByteArrayOutputStream;

import jp.wasabeef.glide.transformations.BlurTransformation;

import okhttp3.Call;
import okhttp3.Response;

public class MineFragment extends BaseFragment {

    @BindView(R.id.head_bg_img)
    ImageView mHeadBgImg;
    @BindView(R.id.head_circle_img)
    CircleImageView mCircleImg;
    @BindView(R.id.nickname)
    TextView mNickName;
    // 用户头像
    private Bitmap bitmap;
    // 用户昵称
    private String nickName;
    private String memberId;

    /**
     * Host activity, used as the Context for UserLocalData, ACache and RenderScript; it is only
     * set in onAttach, so none of those calls work before the fragment is attached.
     */
    private MainActivity mActivity;
    /**
     * Shared avatar cache, created in onCreate; initView, initData, onResume and the network
     * callbacks all read or write it, so they rely on onCreate having run first.
     */
    private ACache mACache;
    private float headerHeight;
    private float minHeaderHeight;

    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mActivity is already set here because onAttach always precedes onCreate in the fragment
        // lifecycle.
        nickName = UserLocalData.getNickName(mActivity);
        memberId = UserLocalData.getMemberId(mActivity);
        mACache = ACache.get(mActivity);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mine, container, false);
        ButterKnife.bind(this, rootView);
        // Starts the avatar request as soon as the views are bound, but only when no cached avatar
        // drawable exists; the response callbacks write into the views bound just above.
        if (mACache.getAsDrawable(CacheConsts.HEAD_IMG) == null){
            loadHeadImg();
        }

        return rootView;
    }

    @Override
    protected void initData() {

        // A cache miss takes the network path. A hit reuses both entries, the drawable for the
        // round image and the PNG bytes as the blur source, so both images show the same avatar
        // without a request.
        if (mACache.getAsDrawable(CacheConsts.HEAD_IMG) == null){
            loadHeadImg();
        }else {
            mCircleImg.setImageDrawable(mACache.getAsDrawable(CacheConsts.HEAD_IMG));
            intoHeadBgImg(mACache.getAsBinary(CacheConsts.HEAD_IMG_BYTE));
        }

        // Shows the nickname read in onCreate; if the network path succeeds, its callback later
        // replaces it with the nickname from the server.
        mNickName.setText(nickName);

    }

    /**
     * Dispatches on the clicked view id. Most entries open an activity with a plain Intent, the
     * message entry goes through MessageActivity.runActivity, and the course, gift bag and
     * membership management entries only show a toast.
     */
    @OnClick({R.id.message_notification, R.id.head_circle_img, R.id.my_points, R.id.my_activities, R.id.my_collection, R.id.my_course, R.id.member_binding, R.id.membership_management, R.id.share_app, R.id.my_gift_bag, R.id.contact_us, R.id.my_setting, R.id.my_Circle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.message_notification:
                // 消息通知
                MessageActivity.runActivity(getActivity());
                break;
            case R.id.head_circle_img:
                // 跳转到个人信息界面
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;
            case R.id.my_points:
                // 跳转到我的积分界面
                startActivity(new Intent(getActivity(), MyIntegralActivity.class));
                break;
            case R.id.my_activities:
                // 跳转到我的活动界面
                startActivity(new Intent(getActivity(), MyAcActivity.class));
                break;
            case R.id.my_collection:
                // 跳转到我的收藏界面
                startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                break;
            case R.id.my_Circle:
                // 跳转到我的圈子界面
                startActivity(new Intent(getActivity(), MyCircleActivity.class));
                break;
            case R.id.my_setting:
                // 设置
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.member_binding:
                // 会员绑定
                JudgeUtils.getStatus();
                // 跳转到绑定会员界面
                startActivity(new Intent(getActivity(), MemberBindingActivity.class));
                break;
            case R.id.share_app:
                // 分享好友
                startActivity(new Intent(getContext(), ShareAppActivity.class));
                break;
            case R.id.my_course:
                // 功能尚未开放
                MyToast.show(getContext(),"此功能暂未开放,敬请期待");
                break;
            case R.id.my_gift_bag:
                // 功能尚未开放
                MyToast.show(getContext(),"此功能暂未开放,敬请期待");
                break;
            case R.id.membership_management:
                // 功能尚未开放
                MyToast.show(getContext(),"此功能暂未开放,敬请期待");
                break;
            case R.id.contact_us:
                // 跳转到联系我们界面
                startActivity(new Intent(getActivity(), ContactUsActivity.class));
                break;
        }

    }

    // 获取用户头像
    public void loadHeadImg(){
        // Sends the member id with status "1" and skips OkGo's cache, so every call reaches the
        // server and the nickname and avatar reflect its current state.
        OkGo.<String>post(Apis.findInformation)
                .cacheMode(CacheMode.NO_CACHE)
                .params("memberId", memberId)
                .params("status", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        try {
                            // 用GSON解析出用户信息
                            UserInfoBean userInfoBean = GsonUtil.processJSON(s, UserInfoBean.class);
                            // Only code "000000" counts as success. Any other code falls back to
                            // the launcher icon for both images, and a parse failure or a missing
                            // body lands in the catch, which resets only the background.
                            if (userInfoBean.getCode().equals("000000")){
                                mNickName.setText(userInfoBean.getResponseBody().getNickname());
                                String avatarphoto = userInfoBean.getResponseBody().getAvatarphoto();
                                // A null or empty avatar path means there is no photo, so the
                                // launcher icon is shown and is also blurred for the header.
                                if (TextUtils.isEmpty(avatarphoto)){
                                    mCircleImg.setImageResource(R.mipmap.ic_launcher);
                                    intoHeadBgImg(R.mipmap.ic_launcher);
                                } else {
                                    // 获得头像并缓存
                                    Glide.with(MyApplication.getContext())
                                            .asBitmap()
                                            .load(Apis.picIp + avatarphoto)
                                            .into(new SimpleTarget<Bitmap>() {

                                                @Override
                                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                    // 缓存7天
                                                    mACache.put(CacheConsts.HEAD_IMG, resource, 604800);
                                                    mACache.put(CacheConsts.HEAD_IMG_BYTE, Bitmap2Bytes(resource));
                                                }
                                            });
                                    // The second load puts the avatar into the round view and
                                    // shows the launcher icon if the download fails; it does not
                                    // wait for the caching load above.
                                    Glide.with(MyApplication.getContext())
                                            .load(Apis.picIp + avatarphoto)
                                            .apply(new RequestOptions().error(R.mipmap.ic_launcher))
                                            .into(mCircleImg);
                                    // 将获得的头像模糊处理后作为顶部背景图
                                    intoHeadBgImg(Apis.picIp + avatarphoto);
                                }
                            } else {
                                // 设置圆形头像为默认头像
                                mCircleImg.setImageResource(R.mipmap.ic_launcher);
                                // 将默认图片高斯运算生成顶部背景
                                intoHeadBgImg(R.mipmap.ic_launcher);
                            }
                        } catch (Exception e){
                            // 设置默认高斯背景
                            intoHeadBgImg(R.mipmap.ic_launcher);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A network or HTTP failure leaves the round image unchanged and only
                        // blurs the launcher icon into the header.
                        super.onError(call, response, e);
                        // 设置默认高斯背景
                        intoHeadBgImg(R.mipmap.ic_launcher);
                    }
                });

    }

    // 加载顶部高斯背景
    private void intoHeadBgImg(Object object){
        // Object 可以是url、资源id或图片字节数组
        Glide.with(MyApplication.getContext())
                .load(object)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(5, 10)).diskCacheStrategy(DiskCacheStrategy.ALL))    // 此处为高斯模糊
                .into(mHeadBgImg);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a MainActivity.
        mActivity=(MainActivity) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 重新加载昵称
        nickName = UserLocalData.getNickName(getContext());
        mNickName.setText(nickName);
        // Without a cached drawable only the round image is reset to the launcher icon. The header
        // background keeps whatever was last loaded into it, which may be the blurred avatar set
        // by the network callback.
        if (mACache.getAsDrawable(CacheConsts.HEAD_IMG) == null){
            mCircleImg.setImageResource(R.mipmap.ic_launcher);
        }else {
            mCircleImg.setImageDrawable(mACache.getAsDrawable(CacheConsts.HEAD_IMG));
            intoHeadBgImg(mACache.getAsBinary(CacheConsts.HEAD_IMG_BYTE));
        }
    }

    /**
     * Returns null for a null bitmap. PNG is lossless, so compress ignores the quality value 100
     * and writes the full image into memory.
     */
    private static byte[] Bitmap2Bytes(Bitmap bm) {
        if (bm == null){
            return null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, bos);
        return bos.toByteArray();
    }

    /**
     * Return the Uri of drawable res.
     *
     * @param context Context
     * @param resId   The resource id.
     * @return the Uri of drawable res
     */
    public Uri getUriFromDrawableRes(Context context, int resId) {
        Resources resources = context.getResources();
        String path = android.content.ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                resources.getResourcePackageName(resId) + '/' +
                resources.getResourceTypeName(resId) + '/' +
                resources.getResourceEntryName(resId);
        return Uri.parse(path);
    }

    /**
     * Blurs the given bitmap in place with RenderScript and returns the same object, so the
     * caller's bitmap is changed. The radius must be above 0 and at most 25, the range
     * ScriptIntrinsicBlur accepts. The method needs mActivity, so it only works while the fragment
     * is attached.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected Bitmap blur(Bitmap bitmap, int radius) {
        RenderScript renderScript = RenderScript.create(mActivity);
        Allocation input = Allocation.createFromBitmap(renderScript, bitmap);
        ScriptIntrinsicBlur scriptBlur = ScriptIntrinsicBlur.create(renderScript, input.getElement());
        scriptBlur.setInput(input);
        scriptBlur.setRadius(radius);
        // 模糊结果写回同一块内存
        scriptBlur.forEach(input);
        input.copyTo(bitmap);
        // The RenderScript context is destroyed after each call, so every blur creates a new one.
        renderScript.destroy();

        return bitmap;
    }

    /**
     * Draws a drawable resource into a new ARGB_8888 bitmap at its intrinsic size. A drawable with
     * no intrinsic size reports -1, and createBitmap then throws IllegalArgumentException.
     */
    public Bitmap getBitmap(@DrawableRes int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(Utils.getApp(), drawableId);
        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        // Bounds must be set before draw; the default bounds are an empty rectangle, and drawing
        // with them would leave the bitmap transparent.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

}
