/*
 * Provides a searchable list of questions, plus links to the user's own questions and to a
 * feedback form. On create it attaches the search watcher, builds the list and loads the first
 * page with an empty keyword. Every edit of the search box builds a fresh adapter and reruns the
 * first-page query with the current text. Scrolling to the end asks for the next page. getQuestion
 * and onLoadMoreRequested share num and numPage as the page cursor, which is reset on each new
 * search and moved on by each full page of 10.
 */
package com.velvovan.djzx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvovan.djzx.R;
import com.velvovan.djzx.api.Apis;
import com.velvovan.djzx.ui.adapter.SelfHelpAdapter;
import com.velvovan.djzx.ui.base.BaseActivity;
import com.velvovan.djzx.ui.bean.QuestionBean;
import com.velvovan.djzx.utils.GsonUtil;
import com.velvovan.djzx.utils.LoginDialog;
import com.velvovan.djzx.utils.UserLocalData;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SelfHelpActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.search_et)
    EditText mEtSearch;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private SelfHelpAdapter mAdapter;
    private int num = 0;
    /**
     * keyWord is set only by the text watcher. Before any typing, load-more sends this field as
     * null, while the first query sent an empty string.
     */
    private String keyWord, numPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_help);
        initView();
    }

    private void initView() {
        // initData must run before getQuestion, because the query's callback writes into mAdapter.
        initListener();
        initData();
        getQuestion("");
    }

    protected void initData() {
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SelfHelpAdapter(null);
        mAdapter.isFirstOnly(false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
    }

    private void initListener() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every change, including deletions, so clearing the box searches again
            // with an empty keyword. Each character typed sends one new request.
            @Override
            public void afterTextChanged(Editable editable) {
                // rebuild the list and search again with the new keyword
                initData();
                keyWord = mEtSearch.getText().toString();
                getQuestion(keyWord);
            }
        });
    }

    @OnClick({R.id.back_img, R.id.my_question_img, R.id.suggestion_feedback_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.my_question_img:
                // The member id is appended straight to the endpoint to form the page URL. This
                // case has no login check, unlike the feedback case below.
                String memberId = UserLocalData.getMemberId(getApplicationContext());
                WebViewActivity.runActivity(getApplicationContext(), "我的提问", Apis.myQuestion + memberId);
                break;
            case R.id.suggestion_feedback_ll:
                // Feedback needs a stored member id. Without one, a login dialog is shown instead
                // of the form.
                if (TextUtils.isEmpty(UserLocalData.getMemberId(getApplicationContext()))) {
                    new LoginDialog(this, R.style.Dialog).show();
                } else
                    startActivity(new Intent(getApplicationContext(), FeedbackActivity.class));
                break;
        }
    }

    private void getQuestion(String keyWord) {
        // Always asks for page 0 with the given keyword. The page cursor is reset in the callback.
        OkGo.<String>post(Apis.questionList)
                .params("num", "0")
                .params("keyword", keyWord)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        QuestionBean bean = GsonUtil.processJSON(s, QuestionBean.class);
                        String code = bean.code;
                        List<QuestionBean.Question> responsebody = bean.responsebody;
                        num = 0;

                        // "060003" means the server has no data
                        if (code.equals("060003")) {
                            // The data is not cleared first. This relies on the adapter being new
                            // and empty, which holds both at startup and after each search
                            // rebuild.
                            mAdapter.setEmptyView(R.layout.self_help_empty_view);
                        } else {
                            mAdapter.setNewData(responsebody);
                        }

                        // A short page, for example 3 results, ends paging, so no load-more
                        // request follows for this keyword.
                        if (responsebody != null && responsebody.size() < 10) {
                            mAdapter.loadMoreEnd();
                        }

                        // Exactly 10 results set numPage to "1", the page the next scroll-end
                        // request sends.
                        if (responsebody != null && responsebody.size() == 10) {
                            num++;
                            numPage = num + "";
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        OkGo.<String>post(Apis.questionList)
                .params("num", numPage)
                .params("keyword", keyWord)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        QuestionBean bean = GsonUtil.processJSON(s, QuestionBean.class);
                        String code = bean.code;
                        List<QuestionBean.Question> responsebody = bean.responsebody;

                        // The no-data code ends paging, and the list check below still runs.
                        if (code.equals("060003")) {
                            mAdapter.loadMoreEnd();
                        }
                        // Appends the page and clears the loading footer. 10 rows move numPage
                        // from "1" to "2", while fewer rows end paging.
                        if (responsebody != null && responsebody.size() <= 10) {
                            mAdapter.addData(responsebody);
                            mAdapter.loadMoreComplete();
                            if (responsebody.size() < 10) {
                                mAdapter.loadMoreEnd();
                            }

                            if (responsebody.size() == 10) {
                                num++;
                                numPage = num + "";
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Puts the footer into its failed state. numPage is unchanged, so a retry
                        // asks for the same page.
                        mAdapter.loadMoreFail();
                    }
                });
    }
}
