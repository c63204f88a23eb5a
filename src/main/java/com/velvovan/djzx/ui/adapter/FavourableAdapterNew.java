/*
 * Shows five fixed sections in a RecyclerView, each a grid of channel entries taken from
 * ModelData, and turns a tap on a grid cell into a new screen, a web page or a toast chosen by the
 * cell's position. getItemViewType gives each position its own type, onCreateViewHolder inflates a
 * holder for that type, and onBindViewHolder hands the holder to a bind method that sets the
 * title, bar colour, ChannelAdapter and click listener. pQueryProgress and isJoinVolunteer post
 * the member id and store parts of their replies in umStatus, code and state, which the volunteer
 * click handler reads in follow-ups run after those replies.
 */
package com.velvovan.djzx.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.activity.AssociationPersonActivity;
import com.velvovan.djzx.ui.activity.EnterpriseMemberActivity;
import com.velvovan.djzx.ui.activity.ManageVolunteerActivity;
import com.velvovan.djzx.ui.activity.MarryListActivity;
import com.velvovan.djzx.ui.activity.MemberBindingActivity;
import com.velvovan.djzx.ui.activity.MemberProgressActivity;
import com.velvovan.djzx.ui.activity.PoorHelpActivity;
import com.velvovan.djzx.ui.activity.ReleaseVolunteerActivity;
import com.velvovan.djzx.ui.activity.SafeBlackboardActivity;
import com.velvovan.djzx.ui.activity.ServiceCenterActivity;
import com.velvovan.djzx.ui.activity.StaffVolunteerActivity;
import com.velvovan.djzx.ui.activity.UnionAcActivity;
import com.velvovan.djzx.ui.activity.VolunteerActivity;
import com.velvovan.djzx.ui.activity.WebViewActivity;
import com.velvovan.djzx.ui.activity.ZgyzJobGuidanceActivity;
import com.velvovan.djzx.ui.bean.ChannelBean;
import com.velvovan.djzx.ui.bean.ErrorCodeBean;
import com.velvovan.djzx.ui.bean.MemberProgressBean;
import com.velvovan.djzx.utils.GsonUtil;
import com.velvovan.djzx.utils.JudgeUtils;
import com.velvovan.djzx.utils.LoginDialog;
import com.velvovan.djzx.utils.ModelData;
import com.velvovan.djzx.utils.MyToast;
import com.velvovan.djzx.utils.UserLocalData;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no section data itself; each bind reads a fresh list from ModelData, so a rebind shows
 * whatever those methods return at that time.
 */
public class FavourableAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Type values equal their positions, one section per position in the order channel row, help,
     * rights, map, convenience.
     */
    private static final int TYPE_CHANNEL_ONE = 0;
    private static final int TYPE_HELP = 1;
    private static final int TYPE_RIGHTS = 2;
    private static final int TYPE_MAP = 3;
    private static final int TYPE_CONVENIENCE_SERVICES = 4;

    /**
     * Context for every screen start, toast and dialog, and for reading the stored member id and
     * password.
     */
    private Context mContext;
    /**
     * Reply code from the last isVolunteer answer, written by isJoinVolunteer and compared with
     * 060005 and 000000 in gVStarListener; null until a reply arrives.
     */
    private String code;
    /**
     * State from the same reply; only "1" counts as approved in gVStarListener, and any other
     * value, null included, takes the other branch.
     */
    private String state;
    /**
     * Member status kept from the last findUnionMemberStatus reply whose code was 000000; only "2"
     * lets the first volunteer cell go on to the volunteer check.
     */
    private String umStatus;

    /**
     * Both requests start here so that code, state and umStatus are filled in early; a tap asks
     * again and acts on the answers to its own requests.
     */
    public FavourableAdapterNew(Context mContext) {
        this.mContext = mContext;
        // With null as the follow-up, these replies only store their values and nothing is shown
        // on success.
        pQueryProgress(null);
        isJoinVolunteer(null);
    }

    @Override
    public int getItemCount() {
        // The count stays at five whatever the data lists hold, matching the five cases in
        // getItemViewType.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                return TYPE_CHANNEL_ONE;
            case 1:
                return TYPE_HELP;
            case 2:
                return TYPE_RIGHTS;
            case 3:
                return TYPE_MAP;
            case 4:
                return TYPE_CONVENIENCE_SERVICES;

        }
        // Never reached while getItemCount is five; the method still needs a value after the
        // switch.
        return TYPE_CHANNEL_ONE;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The first section has its own layout; the other four share item_channel_layout_service
        // and differ only in what their bind methods set.
        switch (viewType) {
            case TYPE_CHANNEL_ONE:
                return new ChannelOneHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_channel_layout_service_one, parent, false));
            case TYPE_HELP:
                return new HelpHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_channel_layout_service, parent, false));
            case TYPE_RIGHTS:
                return new RightsHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_channel_layout_service, parent, false));
            case TYPE_MAP:
                return new MapHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_channel_layout_service, parent, false));
            case TYPE_CONVENIENCE_SERVICES:
                return new ConvenienceHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_channel_layout_service, parent, false));
        }
        return null;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, not by position, so it follows whatever
        // onCreateViewHolder built for the view type.
        if (holder instanceof ChannelOneHolder) {
            bindChannelOne((ChannelOneHolder) holder);
        } else if (holder instanceof HelpHolder) {
            bindHelp((HelpHolder) holder);
        } else if (holder instanceof RightsHolder) {
            bindRights((RightsHolder) holder);
        } else if(holder instanceof MapHolder){
            bindMap((MapHolder) holder);
        }else if(holder instanceof ConvenienceHolder){
            bindConvenience((ConvenienceHolder) holder);
        }
    }

    /**
     * Holder for the first section, a single grid with no title bar.
     */
    class ChannelOneHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.gv_channel)
        GridView gridView;

        public ChannelOneHolder(View view) {
            super(view);
            // ButterKnife.bind finds the matching ChannelOneHolder ViewBinding class, whose
            // constructor fills gridView or throws if gv_channel is missing.
            ButterKnife.bind(this, view);
        }

    }

    private void bindChannelOne(ChannelOneHolder viewHolder) {
        List<ChannelBean> datas = ModelData.getFavourableOne();
        GridView gridView = viewHolder.gridView;
        // One column per entry keeps the whole list in a single row; for example, four entries
        // give four columns.
        gridView.setNumColumns(datas.size());
        gridView.setAdapter(new ChannelAdapter(mContext, datas, "ONE_MARK"));
        gVOneListener(gridView);
    }


    /**
     * Same three views as RightsHolder and MapHolder; a separate class per section lets
     * onBindViewHolder tell the sections apart.
     */
    class HelpHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_channel)
        TextView title;
        @BindView(R.id.title_view)
        View titleView;
        @BindView(R.id.gv_channel)
        GridView gridView;

        public HelpHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private void bindHelp(HelpHolder viewHolder) {
        // This section keeps the title bar colour from the shared layout, since only the later
        // sections recolour it.
        viewHolder.title.setText("职工帮扶");
        List<ChannelBean> datas = ModelData.getFavourableHelp();
        GridView gridView = viewHolder.gridView;
        gridView.setAdapter(new ChannelAdapter(mContext, datas,""));
        gVPoorHelpListener(gridView);
    }

    class RightsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_channel)
        TextView title;
        @BindView(R.id.title_view)
        View titleView;
        @BindView(R.id.gv_channel)
        GridView gridView;

        public RightsHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private void bindRights(RightsHolder viewHolder) {
        View view = viewHolder.titleView;
        // The cast requires the title_view background in the shared layout to be a
        // GradientDrawable shape, mutated first so that recolouring leaves the other sections'.
        GradientDrawable background = (GradientDrawable) view.getBackground().mutate();
        // Each recoloured section uses its own colour literal; a malformed literal would make
        // parseColor throw.
        background.setColor(Color.parseColor("#E94E87"));
        view.setBackgroundDrawable(background);
        viewHolder.title.setText("职工维权");
        List<ChannelBean> datas = ModelData.getFavourableRights();
        GridView gridView = viewHolder.gridView;
        gridView.setAdapter(new ChannelAdapter(mContext, datas,""));
        gVRightsListener(gridView);
    }

    class MapHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_channel)
        TextView title;
        @BindView(R.id.title_view)
        View titleView;
        @BindView(R.id.gv_channel)
        GridView gridView;

        public MapHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private void bindMap(MapHolder viewHolder) {
        View view = viewHolder.titleView;
        GradientDrawable background = (GradientDrawable) view.getBackground().mutate();
        background.setColor(Color.parseColor("#8662BF"));
        view.setBackgroundDrawable(background);
        viewHolder.title.setText("服务阵地");
        List<ChannelBean> datas = ModelData.getFavourableMap();
        GridView gridView = viewHolder.gridView;
        gridView.setAdapter(new ChannelAdapter(mContext, datas,""));
        // The list is passed on so that a tap can use the title of the entry it hit.
        gVMapListener(gridView, datas);
    }

    class ConvenienceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_channel)
        TextView title;
        @BindView(R.id.title_view)
        View titleView;
        @BindView(R.id.gv_channel)
        GridView gridView;
        @BindView(R.id.bottom_view)
        View bottomView;

        public ConvenienceHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private void bindConvenience(ConvenienceHolder viewHolder) {
        View view = viewHolder.titleView;
        GradientDrawable background = (GradientDrawable) view.getBackground().mutate();
        background.setColor(Color.parseColor("#89d7c9"));
        view.setBackgroundDrawable(background);
        viewHolder.title.setText("便民服务");
        // Only this last section shows bottom_view, which only ConvenienceHolder binds.
        viewHolder.bottomView.setVisibility(View.VISIBLE);
        List<ChannelBean> datas = ModelData.getFavourableConvenience();
        GridView gridView = viewHolder.gridView;
        gridView.setAdapter(new ChannelAdapter(mContext, datas,""));
        gVConvenienceListener(gridView);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The span lookup is installed only for a GridLayoutManager; other layout managers are
        // left as they are.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {


                @Override
                public int getSpanSize(int position) {
                    switch (getItemViewType(position)) {

                    }
                    // Every position returns the full span count, so each section fills a whole
                    // row; with a span count of 3, each item asks for 3 spans.
                    return gridManager.getSpanCount();
                }
            });

        }
    }

    /**
     * Every cell in the first section does the same thing; the tapped position is ignored.
     */
    public void gVOneListener(GridView gridView) {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Logged-out users get the login dialog instead of the binding screen.
                if (JudgeUtils.notLogin()) {
                    new LoginDialog(mContext, R.style.Dialog).show();
                } else {
                    JudgeUtils.getStatus();
                    MemberBindingActivity.runActivity(mContext,"");
                }
            }
        });
    }

    /**
     *  查询会员是否为企业会员,并跳转到对应页面
     *
     * @param memberId
     */
    public void isEnterprise(String memberId) {

        // No cache is used, so each call asks the server afresh.
        OkGo.post(Apis.isEnterpriseByMemberId)
                .cacheMode(CacheMode.NO_CACHE)
                .params("memberId", memberId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // Only the reply code is read: 000000 opens the enterprise member
                            // screen, 060005 opens the progress screen with "Enterprise", and any
                            // other code shows a retry toast.
                            JSONObject object = new JSONObject(s.toString());
                            String code = object.getString("code");
                            if (code.equals("000000")) {
                                EnterpriseMemberActivity.runActivity(mContext);
                            } else if (code.equals("060005")) {
                                MemberProgressActivity.runActivity(mContext, "Enterprise");
                            } else {
                                MyToast.show(mContext, "请稍后再试");
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON or lacks code is only printed to the log;
                            // the user sees nothing.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A network failure only shows a toast; no screen opens.
                        MyToast.show(mContext, "检查网络连接是否正确?");
                    }
                });
    }

    /**
     * Positions follow the entry order of ModelData.getFavourableHelp; positions 0, 1 and 3 share
     * PoorHelpActivity with a title and a type key, and a position past 4 does nothing.
     */
    public void gVPoorHelpListener(GridView gridView) {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        PoorHelpActivity.runActivity(mContext, "困难帮扶", "poor");
                        break;
                    case 1:
                        PoorHelpActivity.runActivity(mContext, "病困救助", "illness");
                        break;
                    case 2:
                        ZgyzJobGuidanceActivity.runActivity(mContext);
                        break;
                    case 3:
                        PoorHelpActivity.runActivity(mContext, "金秋助学", "study");
                        break;
                    case 4:
                        MarryListActivity.runActivity(mContext);
                        break;
                }
            }
        });
    }

    /**
     * Positions 0 and 3 open a web page with a title, and position 4 only shows a not-yet-open
     * toast.
     */
    public void gVRightsListener(GridView gridView) {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        WebViewActivity.runActivity(mContext, "法律小课堂", "https://m.acftu.org/wjzl/flfg/?7OkeOa4k=qAc0rGqgikGgikGgite0beQs13DqKW_t6hy0RFXWjQEqqcWPiC1DqAqqiq");
                        break;
                    case 1:
                        SafeBlackboardActivity.runActivity(mContext);
                        break;
                    case 2:
                        AssociationPersonActivity.runActivity(mContext,"RIGHTS_HELP");
                        break;
                    case 3:
                        WebViewActivity.runActivity(mContext, "律师事务所", "https://mp.weixin.qq.com/s/ODoE4f42BQryraRcRMaDxg");
                        break;
                    case 4:
                        MyToast.show(mContext, "此功能暂未开放,敬请期待");
                        break;
                }
            }
        });
    }

    /**
     * list is the same one handed to the grid's ChannelAdapter, so the tapped position indexes the
     * same entries the user sees.
     */
    public void gVMapListener(GridView gridView, final List<ChannelBean> list) {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // Positions 0 to 2 open ServiceCenterActivity with the tapped entry's
                        // title and a fixed id string for that position.
                        ServiceCenterActivity.runActivity(mContext, list.get(position).getTitle(), "4766937f8a01407bb651707564cecd77");
                        break;
                    case 1:
                        ServiceCenterActivity.runActivity(mContext, list.get(position).getTitle(), "b4684165a3a24b60b0c5af16bf4c70b8");
                        break;
                    case 2:
                        ServiceCenterActivity.runActivity(mContext, list.get(position).getTitle(), "3567bf9e5dc54429a3ed9136bce4c2b0");
                        break;
                    case 3:
                        String url = "http://culrdjzx.w.chineseall.cn";
                        WebViewActivity.runActivity(mContext, "阅读空间", url);
                        break;
                    case 4:
                        StaffVolunteerActivity.runActivity(mContext);
                        break;
                }
            }
        });
    }

    /**
     * Not attached to any grid by this adapter. The status checks run when the requests fired
     * just above answer, so they use the results of those requests.
     */
    public void gVStarListener(GridView gridView) {

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:

                        //是否登录
                        if (TextUtils.isEmpty(UserLocalData.getUserPsd(mContext))) {
                            // Login here is judged by an empty stored password, unlike
                            // gVOneListener, which asks JudgeUtils.notLogin.
                            new LoginDialog(mContext, R.style.Dialog).show();
                        } else {
                            //是审核成功
                            pQueryProgress(new Runnable() {
                                @Override
                                public void run() {
                                    // Trace: umStatus "2", code "060005" and state "0" give the
                                    // under-review toast; umStatus "1" stops at the not-approved
                                    // toast without asking about volunteer status.
                                    if ("2".equals(umStatus)) {
                                        isJoinVolunteer(new Runnable() {
                                            @Override
                                            public void run() {
                                                // A code other than 060005 or 000000 ends the tap
                                                // with no message.
                                                if ("060005".equals(code)) {
                                                    //已经是志愿者
                                                    if ("1".equals(state)) {
                                                        MyToast.show(mContext, "您已经通过志愿者审核,已是志愿者");
                                                    } else {
                                                        MyToast.show(mContext, "您已申请,正在审核中");
                                                    }
                                                } else if ("000000".equals(code)) {
                                                    VolunteerActivity.runActivity(mContext);
                                                }
                                            }
                                        });
                                    } else {
                                        MyToast.show(mContext, "您申请入会还未审核通过,请稍后再申请");

                                    }
                                }
                            });
                        }


                        break;
                    case 1:
                        //是否登录
                        if (TextUtils.isEmpty(UserLocalData.getUserPsd(mContext))) {
                            new LoginDialog(mContext, R.style.Dialog).show();
                        } else {
                            // Publishing depends only on volunteer approval, so only isVolunteer
                            // is asked here.
                            isJoinVolunteer(new Runnable() {
                                @Override
                                public void run() {
                                    // Any code but 060005, 000000 included, leads to the
                                    // apply-first toast.
                                    if ("060005".equals(code)) {
                                        if ("1".equals(state)) {
                                            ReleaseVolunteerActivity.runActivity(mContext);
                                        } else {
                                            MyToast.show(mContext, "您申请加入志愿者还在审核中,通过后才能发表志愿活动");
                                        }
                                    } else {
                                        MyToast.show(mContext, "请您先申请加入志愿者,通过后才能发表志愿活动");
                                    }
                                }
                            });
                        }
                        break;
                    case 2:
                        //志愿活动列表
                        UnionAcActivity.runActivity(mContext, "2", "志愿活动");
                        break;
                    case 3:
                        ManageVolunteerActivity.runActivity(mContext);
                        break;
                }
            }
        });
    }

    /**
     * 是否为志愿者
     */
    public void isJoinVolunteer(final Runnable then) {

        // Writes the shared fields code and state, which gVStarListener reads, and then runs the
        // given follow-up, if any. Nothing changes on a network error apart from a toast.
        String memberId = UserLocalData.getMemberId(mContext);
        OkGo.post(Apis.isVolunteer)
                .params("memberId", memberId)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ErrorCodeBean errorCodeBean = GsonUtil.processJSON(s, ErrorCodeBean.class);
                        // Both fields are written before then runs, which is what lets the
                        // follow-up read the values from this reply.
                        code = errorCodeBean.code;
                        state = errorCodeBean.state;
                        if (then != null) {
                            then.run();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On failure then is skipped, and code and state keep their earlier
                        // values.
                        MyToast.show(mContext, "请检查您的检查网络连接");
                    }
                });

    }

    /**
     * 进度查询
     */
    public void pQueryProgress(final Runnable then) {
        // umStatus is updated only when the reply code is 000000; otherwise the old value stays.
        // The given follow-up, if any, runs after any reply. A null code in the reply would throw.
        String memberId = UserLocalData.getMemberId(mContext);
        OkGo.post(Apis.findUnionMemberStatus)
                .cacheMode(CacheMode.NO_CACHE)
                .params("memberId", memberId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        MemberProgressBean memberProgressBean = GsonUtil.processJSON(s, MemberProgressBean.class);
                        String code = memberProgressBean.code;
                        if (code.equals("000000")) {
                            umStatus = memberProgressBean.responsebody.umStatus;
                        }
                        if (then != null) {
                            then.run();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Only the default handling runs: there is no toast, and then is not
                        // called, so a chained tap ends here.
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Positions 0 and 1 open web pages, positions 2 to 4 share a not-yet-open toast, and later
     * positions do nothing.
     */
    public void gVConvenienceListener(GridView gridView) {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        WebViewActivity.runActivity(mContext, "阳光好运", "http://bus.e-haoyun.com/gjMian.aspx?data=74324941FAF57AC62FCEBB4786A56150");
                        break;
                    case 1:
                        WebViewActivity.runActivity(mContext, "违章查询", "http://203.0.113.10:8080/TrafficViolationQuery.aspx");
                        break;
                    case 2:
                    case 3:
                    case 4:
                        MyToast.show(mContext, "此功能暂未开放,敬请期待");
                        break;
                }
            }
        });
    }

}
