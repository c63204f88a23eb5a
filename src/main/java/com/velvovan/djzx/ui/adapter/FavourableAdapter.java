/*
 * Drives a six-row RecyclerView screen where each position has its own row type, covering
 * membership entries, help, rights, a service map, volunteer entries and convenience services.
 * Three rows fill a GridView from ModelData lists and send cell taps to activities, with a login
 * check first where one is needed. Two asynchronous lookups, membership status and volunteer
 * status, write the shared fields umStatus, code and state. The constructor starts both, and
 * volunteer taps run them again with a follow-up that reads the fields only after the reply has
 * written them. Under a GridLayoutManager, every row spans the full width.
 */
package com.velvovan.djzx.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.activity.AssociationPersonActivity;
import com.velvovan.djzx.ui.activity.EnterpriseMemberActivity;
import com.velvovan.djzx.ui.activity.ManageVolunteerActivity;
import com.velvovan.djzx.ui.activity.MemberProgressActivity;
import com.velvovan.djzx.ui.activity.OnLineApplyActivity;
import com.velvovan.djzx.ui.activity.PersonMemberActivity;
import com.velvovan.djzx.ui.activity.ReleaseVolunteerActivity;
import com.velvovan.djzx.ui.activity.SafeBlackboardActivity;
import com.velvovan.djzx.ui.activity.ServiceCenterActivity;
import com.velvovan.djzx.ui.activity.UnionAcActivity;
import com.velvovan.djzx.ui.activity.VolunteerActivity;
import com.velvovan.djzx.ui.bean.ChannelBean;
import com.velvovan.djzx.ui.bean.ErrorCodeBean;
import com.velvovan.djzx.ui.bean.MemberProgressBean;
import com.velvovan.djzx.utils.GsonUtil;
import com.velvovan.djzx.utils.LoginDialog;
import com.velvovan.djzx.utils.ModelData;
import com.velvovan.djzx.utils.MyToast;
import com.velvovan.djzx.utils.PreferenceUtils;
import com.velvovan.djzx.utils.UserLocalData;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FavourableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each type constant equals the position that getItemViewType maps to it, so positions 0 to 5
     * give types 0 to 5 in this order.
     */
    private static final int TYPE_CHANNEL_ONE = 0;
    private static final int TYPE_HELP = 1;
    private static final int TYPE_RIGHTS = 2;
    private static final int TYPE_CHANNEL_TWO = 3;
    private static final int TYPE_STAR_VOLUNTEERS = 4;
    private static final int TYPE_CONVENIENCE_SERVICES = 5;


    private Context mContext;
    /**
     * The three channel lists start empty and are replaced by the ModelData list each time their
     * row is bound; the service-map listener reads channelListTwo at tap time, so it indexes the
     * list from the latest bind.
     */
    private List<ChannelBean> channelListOne = new ArrayList<>();
    private List<ChannelBean> channelListTwo = new ArrayList<>();
    private List<ChannelBean> channelListThree = new ArrayList<>();
    /**
     * Written only by a membership-status reply whose code is "000000"; it stays null until then,
     * so "2".equals(umStatus) is false before any such reply.
     */
    private String umStatus;
    /**
     * Written by every successful volunteer-status reply and read by the volunteer row's
     * follow-ups; the local code inside isEnterprise is a separate variable and leaves this field
     * alone.
     */
    private String code,state;


    /**
     * Both lookups start at construction, so their fields are filled early; a tap on the volunteer
     * row asks again and acts on the answers to its own lookups.
     */
    public FavourableAdapter(Context context){
        // mContext is set first because both lookups read the stored member id through it.
        this.mContext=context;
        pQueryProgress(null);
        isJoinVolunteer(null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Three types share item_channel_layout, yet each gets its own holder class, because
        // onBindViewHolder picks the binder by holder class rather than by view type.
        switch (viewType) {
            case TYPE_CHANNEL_ONE:
                View channelOneView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_layout, parent, false);
                return new ChannelOneHolder(channelOneView);
            case TYPE_HELP:
                View helpView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favourable_help, parent, false);
                return new HelpHolder(helpView);
            case TYPE_RIGHTS:
                View rightsView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favourable_rights, parent, false);
                return new RightsHolder(rightsView);
            case TYPE_CHANNEL_TWO:
                View channelTwoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_layout, parent, false);
                return new ChannelTwoHolder(channelTwoView);
            case TYPE_STAR_VOLUNTEERS:
                View starView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_layout, parent, false);
                return new StarHolder(starView);
            case TYPE_CONVENIENCE_SERVICES:
                View convenienceView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favourable_convenience, parent, false);
                return new ConvenienceHolder(convenienceView);
        }
        // getItemViewType yields only 0 to 5, so this null is not reached through this adapter's
        // own types.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position is not used: each holder class appears at one position only, so its class alone
        // selects the binder.
        if (holder instanceof ChannelOneHolder) {
            bindChannelOne((ChannelOneHolder) holder);
        }else if (holder instanceof HelpHolder){
            bindHelp((HelpHolder) holder);
        }else if (holder instanceof RightsHolder){
            bindRights((RightsHolder) holder);
        }else if (holder instanceof ChannelTwoHolder){
            bindChannelTwo((ChannelTwoHolder) holder);
        }else if (holder instanceof StarHolder){
            bindStar((StarHolder) holder);
        }else if (holder instanceof ConvenienceHolder){
            bindConvenience((ConvenienceHolder)holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // With any other layout manager, no span lookup is set and row widths are left to that
        // manager.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                // getSpanCount is read on each call, so a later change to the span count still
                // gives full-width rows.
                @Override
                public int getSpanSize(int position) {
                    // every item takes the full row
                    return gridManager.getSpanCount();
                }
            });
        }
    }

    private void bindChannelOne(ChannelOneHolder holder) {
        holder.textView.setText("组织建设");
        holder.textView.setVisibility(View.VISIBLE);

        // Fetched anew on every bind; setNumColumns then uses its size so all entries sit in a
        // single row, for example a list of four gives four columns.
        channelListOne = ModelData.getFavourableOneOld();

        int listSize = channelListOne.size();
        GridView gridView = holder.gridView;
        gridView.setNumColumns(listSize);
        gridView.setAdapter(new ChannelAdapter(mContext,channelListOne,""));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // These values are read at tap time, not at bind time, so a login or status change
                // after binding takes effect on the next tap.
                String memberId = UserLocalData.getMemberId(mContext);
                String userStatus = UserLocalData.getUserStatus(mContext);
                boolean joinStatus = PreferenceUtils.getBoolean("join_personal_status");
                switch (position){
                    case 0:
                        if (TextUtils.isEmpty(memberId)) {
                            new LoginDialog(mContext, R.style.Dialog).show();
                            return;
                        }
                        // Trace for the first cell: status "0" without the joined flag opens the
                        // personal application screen, and any other status opens the personal
                        // progress page. Status "0" with the joined flag set matches neither
                        // branch, so the tap does nothing.
                        if ("0".equals(userStatus)&&!joinStatus){
                            PersonMemberActivity.runActivity(mContext);
                        }else if (!"0".equals(userStatus)){
                            //查询进度
                            MemberProgressActivity.runActivity(mContext,"Personal");
                        }
                        break;
                    // The transfer cell and the last cell open without a login check; positions
                    // beyond 3 fall through the switch with no action.
                    case 1:
                        AssociationPersonActivity.runActivity(mContext,"Membership_Transfer");
                        break;
                    case 2:
                        if (TextUtils.isEmpty(memberId)) {
                            new LoginDialog(mContext, R.style.Dialog).show();
                            return;
                        }
                        // Whether to show the enterprise form or its progress page depends on the
                        // server reply, so the choice is made in isEnterprise's callback.
                        isEnterprise(memberId);
                        break;
                    case 3:
                        AssociationPersonActivity.runActivity(mContext,"AssociationPerson");
                        break;
                }
            }
        });
    }

    public void isEnterprise(String memberId) {
        // Posts the member id with caching off, so each call asks the server instead of reusing an
        // earlier reply.
        OkGo.post(Apis.isEnterpriseByMemberId)
                .cacheMode(CacheMode.NO_CACHE)
                .params("memberId",memberId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s.toString());
                            String code = jsonObject.getString("code");

                            // Code "000000" opens EnterpriseMemberActivity and "060005" opens the
                            // enterprise progress page; any other code shows a retry toast.
                            if (code.equals("000000")) {
                                EnterpriseMemberActivity.runActivity(mContext);
                            } else if (code.equals("060005")) {
                                MemberProgressActivity.runActivity(mContext,"Enterprise");
                            } else {
                                MyToast.show(mContext, "请稍后再试");
                            }
                        } catch (JSONException e) {
                            // A reply that is not JSON, or that has no code key, ends here and is
                            // only logged; the user sees no message.
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        MyToast.show(mContext,"检查网络连接是否正确?");
                    }
                });
    }

    private void bindChannelTwo(ChannelTwoHolder holder) {
        holder.textView.setText("服务地图");
        holder.textView.setVisibility(View.VISIBLE);
        // Reloaded on every bind, and the listener below indexes this field at tap time, so a
        // tapped position maps into the list from the latest bind.
        channelListTwo = ModelData.getFavourableTwo();
        int listSize = channelListTwo.size();
        GridView gridView = holder.gridView;
        gridView.setNumColumns(listSize);
        gridView.setAdapter(new ChannelAdapter(mContext,channelListTwo,""));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ChannelBean channelBean = channelListTwo.get(position);
                // Every cell opens the same ServiceCenterActivity and differs only by its title;
                // the style id passed is always empty.
                String styleId = "";
                ServiceCenterActivity.runActivity(mContext,channelBean.getTitle(),styleId);
            }
        });
    }

    private void bindStar(StarHolder holder) {
        // This row's title comes from a string resource, while the other two channel rows set
        // literal titles.
        holder.textView.setText(R.string.star_volunteer);
        holder.textView.setVisibility(View.VISIBLE);

        channelListThree = ModelData.getFavourableThree();

        int listSize = channelListThree.size();
        GridView gridView = holder.gridView;
        gridView.setNumColumns(listSize);
        gridView.setAdapter(new ChannelAdapter(mContext,channelListThree,""));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position){
                    case 0:
                        // This row checks for a stored password before going on, whereas the
                        // organisation row checks for a stored member id.
                        String password = UserLocalData.getUserPsd(mContext);
                        if (TextUtils.isEmpty(password)) {
                            new LoginDialog(mContext, R.style.Dialog).show();
                            return;
                        }
                        // Both requests below are asynchronous; the checks that follow run when
                        // they answer, and read the umStatus, code and state they set.
                        pQueryProgress(new Runnable() {
                            @Override
                            public void run() {
                                // Trace: umStatus "2" goes on to the volunteer check, and any
                                // other value, including null before a success reply, shows the
                                // not-yet-approved toast.
                                if ("2".equals(umStatus)) {
                                    isJoinVolunteer(new Runnable() {
                                        @Override
                                        public void run() {
                                            // With code "060005", state "1" gives the
                                            // already-a-volunteer toast and any other state gives
                                            // the under-review toast; "000000" opens
                                            // VolunteerActivity, and any other code does nothing.
                                            if ("060005".equals(code)) {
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

                        break;
                    case 1://发表志愿活动
                        String userPsd = UserLocalData.getUserPsd(mContext);
                        if (TextUtils.isEmpty(userPsd)) {
                            new LoginDialog(mContext, R.style.Dialog).show();
                            return;
                        }

                        // Publishing needs only the volunteer check, not membership status.
                        // "060005" with state "1" opens ReleaseVolunteerActivity, "060005" with
                        // another state toasts that review is pending, and any other code asks the
                        // user to apply first.
                        isJoinVolunteer(new Runnable() {
                            @Override
                            public void run() {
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
                        break;
                    // Volunteer activities and volunteer management open without a login check.
                    case 2://志愿活动
                        UnionAcActivity.runActivity(mContext,"2","志愿活动");
                        break;
                    case 3://志愿管理
                        ManageVolunteerActivity.runActivity(mContext);
                        break;
                }
            }
        });
    }

    /**
     * Writes the shared code and state fields, then runs the given follow-up, if any; the toast on
     * failure leaves their previous values in place.
     */
    public void isJoinVolunteer(final Runnable then) {
        // An empty member id is still posted; the reply alone decides code and state.
        String memberId = UserLocalData.getMemberId(mContext);
        OkGo.post(Apis.isVolunteer)
                .params("memberId",memberId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ErrorCodeBean errorCodeBean = GsonUtil.processJSON(s,ErrorCodeBean.class);
                        // Both fields are set before the follow-up runs, so it reads this reply
                        // rather than an earlier one.
                        code = errorCodeBean.code;
                        state = errorCodeBean.state;
                        if (then != null) {
                            then.run();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On failure the follow-up is skipped, so a waiting tap shows only this
                        // network toast.
                        super.onError(call, response, e);
                        MyToast.show(mContext,"请检查您的检查网络连接");
                    }
                });
    }

    /**
     * 查询入会审核状态
     */
    public void pQueryProgress(final Runnable then) {
        // With no stored member id the request still goes out, and umStatus is kept unless the
        // reply carries "000000". The given follow-up, if any, runs after any reply.
        String memberId = UserLocalData.getMemberId(mContext);
        OkGo.post(Apis.findUnionMemberStatus)
                .cacheMode(CacheMode.NO_CACHE)
                .params("memberId",memberId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        MemberProgressBean memberProgressBean = GsonUtil.processJSON(s,MemberProgressBean.class);
                        if (memberProgressBean.code.equals("000000")){
                            umStatus = memberProgressBean.responsebody.umStatus;
                        }
                        if (then != null) {
                            then.run();
                        }
                    }

                    // There is no toast and no follow-up here: a failed status lookup leaves
                    // umStatus unchanged, and a waiting volunteer tap gets no message.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * The help row needs no per-bind data; ButterKnife wires its image and tap once, when
     * HelpHolder is built.
     */
    private void bindHelp(HelpHolder holder) {
    }

    /**
     * The rights and convenience rows likewise get all their wiring from ButterKnife in their
     * holder constructors.
     */
    private void bindRights(RightsHolder holder) {
    }

    private void bindConvenience(ConvenienceHolder holder) {

    }

    @Override
    public int getItemCount() {
        // The count is fixed at six, one row per type, whatever the sizes of the channel lists.
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_CHANNEL_ONE;
        } else if (position == 1) {
            return TYPE_HELP;
        } else if (position == 2) {
            return TYPE_RIGHTS;
        } else if (position == 3) {
            return TYPE_CHANNEL_TWO;
        } else if (position == 4) {
            return TYPE_STAR_VOLUNTEERS;
        } else if (position == 5) {
            return TYPE_CONVENIENCE_SERVICES;
        }
        // Fallback for positions outside 0 to 5, which getItemCount never asks for.
        return TYPE_CHANNEL_ONE;
    }

    /**
     * Both plain channel holders find their views by id themselves, while StarHolder gets the same
     * two ids through ButterKnife; all three use one layout.
     */
    class ChannelOneHolder extends RecyclerView.ViewHolder {
        private GridView gridView;
        private TextView textView;

        public ChannelOneHolder(View itemView) {
            super(itemView);
            gridView = (GridView) itemView.findViewById(R.id.gv_channel);
            textView = (TextView) itemView.findViewById(R.id.tv_channel);
        }
    }

    class ChannelTwoHolder extends RecyclerView.ViewHolder {
        private GridView gridView;
        private TextView textView;

        public ChannelTwoHolder(View itemView) {
            super(itemView);
            gridView = (GridView) itemView.findViewById(R.id.gv_channel);
            textView = (TextView) itemView.findViewById(R.id.tv_channel);
        }
    }

    /**
     * As a non-static inner class, the holder reaches the adapter's mContext directly and starts
     * activities with it.
     */
    class HelpHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.online_consulting_img)
        ImageView onLineConsulting;

        public HelpHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        @OnClick(R.id.online_consulting_img)
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.online_consulting_img:
                    OnLineApplyActivity.runActivity(mContext);
                    break;
            }
        }
    }

    //权利与帮助
    class RightsHolder extends RecyclerView.ViewHolder {
        /**
         * Only two of the three tap targets have fields; the rights-help frame is reached only
         * through onViewClicked.
         */
        @BindView(R.id.safe_blackboard_frm)
        FrameLayout mSafe;
        @BindView(R.id.legal_classroom_frm)
        FrameLayout mLegal;

        public RightsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        @OnClick({R.id.legal_classroom_frm, R.id.rights_help_frm, R.id.safe_blackboard_frm})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.legal_classroom_frm:

                    break;
                case R.id.rights_help_frm:
                    // The rights-help tap uses AssociationPersonActivity with its own key, as the
                    // organisation row does for transfers and associations.
                    AssociationPersonActivity.runActivity(mContext,"RIGHTS_HELP");
                    break;
                case R.id.safe_blackboard_frm:
                    SafeBlackboardActivity.runActivity(mContext);
                    break;
            }
        }
    }

    //志愿者
    class StarHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.gv_channel)
        GridView gridView;
        @BindView(R.id.tv_channel)
        TextView textView;

        public StarHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    //便民服务
    class ConvenienceHolder extends RecyclerView.ViewHolder {

        /**
         * ButterKnife.bind here attaches listeners to the four frames; the holder keeps no view
         * fields.
         */
        public ConvenienceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        @OnClick({R.id.sunny_luck_frm, R.id.vehicle_violation_frm, R.id.hydropower_payment_frm, R.id.medical_register_frm})
        public void onViewClicked(View view) {
            // The toast runs before the switch, so each of the four frames shows the same
            // not-yet-open message.
            MyToast.show(mContext,"此功能暂未开放,敬请期待");
            switch (view.getId()) {
                case R.id.sunny_luck_frm:
                    break;
                case R.id.vehicle_violation_frm:
                    break;
                case R.id.hydropower_payment_frm:
                    break;
                case R.id.medical_register_frm:
                    break;
            }
        }
    }
}
