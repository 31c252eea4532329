package com.ralbelix.view;

import android.content.Intent;

/**
 * Intent通用视图接口
 */
public interface IntentView extends BaseView {

    /**
     * 启动Intent
     * @param intent Intent
     */
    void startIntent(Intent intent);

}
