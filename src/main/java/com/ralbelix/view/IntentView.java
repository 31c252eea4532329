package com.ralbelix.view;

import android.content.Intent;

/**
 * Intent通用视图接口
 */
public interface IntentView extends BaseView {

    /**
     * 处理Intent
     * @param intent Intent
     */
    void handleIntent(Intent intent);

}
