/*
 * Base for the app's activities: it binds ButterKnife views as soon as a layout is set, offers a
 * toolbar helper, and closes the page from the toolbar's up arrow. Subclasses must call
 * setContentView before touching any @BindView field, since binding happens there.
 */
package com.velvovan.djzx.ui.base;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.ButterKnife;

/**
 * Activity基类：设置布局后绑定控件，标题栏返回键关闭页面
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * 子类只调用setContentView，不自己绑定，所以在这里绑定ButterKnife
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding after super.setContentView means the views already exist; for example,
        // VideoPlayActivity uses mToolbar on the very next line.
        ButterKnife.bind(this);
    }

    /**
     * 初始化Toolbar；标题先设为非null，子类再次setSupportActionBar时不会换成应用名
     */
    protected void initToolBar(Toolbar toolbar, boolean homeAsUpEnabled, String title) {
        // The title is set before setSupportActionBar so the action bar starts from the given
        // text.
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // getSupportActionBar can return null, hence the check before enabling the up arrow.
            actionBar.setDisplayHomeAsUpEnabled(homeAsUpEnabled);
        }
    }

    /**
     * 返回箭头（android.R.id.home）关闭当前页面
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
