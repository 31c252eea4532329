/*
 * Sets up process-wide state when the app starts: it installs the crash helper, then derives the
 * soft mode and the industry from the install channel into the static AModel and AIndustry
 * objects. It keeps a list of registered activities so finishAll can close them together. It also
 * forces the font scale back to 1 whenever resources are fetched or the configuration changes. A
 * static block makes a BallPulseFooter the default refresh footer for SmartRefreshLayout.
 */
package com.ralbelix.BaseClass;

import com.ralbelix.R;
import cn.ralroren.CrashInfoHelper;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.ralbelix.Models.AIndustry;
import com.ralbelix.Models.AModel;
import com.ralbelix.Models.Industry;
import com.ralbelix.Models.IndustryDB;
import com.ralbelix.Models.IndustryGroup;
import com.ralbelix.Models.SoftModel;
import com.ralbelix.util.AppInfo;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class MyApplication extends Application {
    /**
     * Filled by addActivity from the base activities' onCreate; entries leave only when a later
     * addActivity finds them finishing or changing configuration.
     */
    private List<Activity> activities = new LinkedList<Activity>();
    private static MyApplication instance;

    /**
     * Static and shared across the process; onCreate fills both objects from the channel.
     */
    public static AModel aModel = new AModel();
    public static AIndustry industryInfo = new AIndustry();

    public static final Boolean isDebug = false;

    static {
        //设置默认刷新Footer, 静态代码块实现, 不用每次调用的时候再设置
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定全局为BallPulseFooter，不需要在布局中再写Footer
                int accentColor = ContextCompat.getColor(context, R.color.accent_color);
                // The primary colour draws the indicator, and the accent colour draws the balls
                // both when idle and when animating.
                int primaryColor = ContextCompat.getColor(context, R.color.primary_color);
                return new BallPulseFooter(context).setIndicatorColor(primaryColor).setNormalColor(accentColor).setAnimatingColor(accentColor);
            }
        });
    }

    //根据渠道名确定行业分组、数据库名和行业名
    private void initIndustry(Context appContext) {
        // The channel is tested with contains against each industry string in order, and the first
        // match wins, so a channel containing two of them takes the earlier branch. With no match,
        // industryInfo keeps the values AIndustry starts with. Each branch stores a group ordinal
        // plus the database and industry enum names.
        String channel = AppInfo.getChannel(appContext);
        if (channel.contains(appContext.getString(R.string.industry_my))) {

            industryInfo.setGroup(IndustryGroup.GroupJxc.ordinal());
            industryInfo.setDbname(IndustryDB.zdmyyp.name());
            industryInfo.setName(Industry.my.name());
        } else if (channel.contains(appContext.getString(R.string.industry_cs))) {

            industryInfo.setGroup(IndustryGroup.GroupJxc.ordinal());
            industryInfo.setDbname(IndustryDB.zdcsgl.name());
            industryInfo.setName(Industry.cs.name());
        } else if (channel.contains(appContext.getString(R.string.industry_jxc))) {

            industryInfo.setGroup(IndustryGroup.GroupJxc.ordinal());
            industryInfo.setDbname(IndustryDB.ralbelix.name());
            industryInfo.setName(Industry.jxc.name());
        } else if (channel.contains(appContext.getString(R.string.industry_sj))) {

            industryInfo.setGroup(IndustryGroup.GroupSj.ordinal());
            industryInfo.setDbname(IndustryDB.zdsjxs.name());
            industryInfo.setName(Industry.sj.name());
        } else if (channel.contains(appContext.getString(R.string.industry_jd))) {

            industryInfo.setGroup(IndustryGroup.GroupSj.ordinal());
            industryInfo.setDbname(IndustryDB.zdjdxs.name());
            industryInfo.setName(Industry.jd.name());
        } else if (channel.contains(appContext.getString(R.string.industry_yy))) {

            industryInfo.setGroup(IndustryGroup.GroupYy.ordinal());
            industryInfo.setDbname(IndustryDB.zdyyxs.name());
            industryInfo.setName(Industry.yy.name());
        } else if (channel.contains(appContext.getString(R.string.industry_fz))) {

            industryInfo.setGroup(IndustryGroup.GroupFz.ordinal());
            industryInfo.setDbname(IndustryDB.zdfz.name());
            industryInfo.setName(Industry.fz.name());
        } else if (channel.contains(appContext.getString(R.string.industry_xm))) {

            // xm shares GroupFz with fz but keeps its own database, zdxm.
            industryInfo.setGroup(IndustryGroup.GroupFz.ordinal());

            industryInfo.setDbname(IndustryDB.zdxm.name());
            industryInfo.setName(Industry.xm.name());
        } else if (channel.contains(appContext.getString(R.string.industry_qcwx))) {

            industryInfo.setGroup(IndustryGroup.GroupQcwx.ordinal());
            industryInfo.setDbname(IndustryDB.zdwx.name());
            industryInfo.setName(Industry.qcwx.name());
        } else if (channel.contains(appContext.getString(R.string.industry_qcpj))) {

            industryInfo.setGroup(IndustryGroup.GroupQcwx.ordinal());
            industryInfo.setDbname(IndustryDB.zdqp.name());
            industryInfo.setName(Industry.qcpj.name());
        }
    }

    private void initSoftMode(Context appContext) {
        // A channel containing mode_query selects Query; every other channel, including one
        // matching nothing, gets Normal. The ordinal is stored rather than the enum, so reordering
        // SoftModel changes the stored value.
        String channel = AppInfo.getChannel(appContext);
        if (channel.contains(appContext.getString(R.string.mode_query))) {  //查询模式
            aModel.setMode(SoftModel.Query.ordinal());
        } else {
            aModel.setMode(SoftModel.Normal.ordinal());
        }
    }

    @Override
    public Resources getResources() {
        // For example, a system font scale of 1.3 is replaced by the default configuration, with
        // scale 1.0, before the resources are handed out, so text sizes ignore the user's font
        // setting.
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // getResources is called only for its side effect of resetting the scale before the change
        // is passed on.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CrashInfoHelper.install(this);
        // initSoftMode and initIndustry each read the channel on their own and write different
        // objects, so their order relative to each other does not change the result.
        initSoftMode(this);
        initIndustry(this);
    }

    public static MyApplication getInstance() {
        if (null == instance) {
            instance = new MyApplication();
        }
        return instance;
    }

    /**
     * Adds an activity at most once; activities that are finishing or being recreated are dropped from the list here.
     */
    public void addActivity(Activity activity) {
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity old = it.next();
            if (old.isFinishing() || old.isChangingConfigurations()) {
                it.remove();
            }
        }
        // After a rotation, for example, the old instance reports isChangingConfigurations and is
        // removed above, and the new instance is added here.
        if (activities != null && activities.size() > 0) {
            if (!activities.contains(activity)) {
                activities.add(activity);
            }
        } else {
            activities.add(activity);
        }
    }


    public void finishAll() {
        if (null != activities) {
            if (activities.size() > 0) {
                // Each entry is told to finish, but the list is not cleared here; the entries go
                // once a later addActivity sees them finishing.
                for (Activity activity : activities) {
                    activity.finish();
                }
            }
        }
    }
}
