/*
 * onCreate fills two RecyclerViews, each from its own string array of feature lines, and wires the
 * two module buttons to this activity's onClick. A click only starts the matching login screen;
 * this screen stays on the back stack.
 */
package com.ralbelix.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralbelix.Adapters.AdapterModuleJxcDetail;
import com.ralbelix.Adapters.AdapterModulePosDetail;
import com.ralbelix.R;

/**
 * Module choice opened by the splash in Normal mode: the JXC module (its features listed, entered
 * through ActivityLogin) and the POS module (entered through ActivityLoginPos). The splash's notice
 * (TzState, TzInfo) goes on to the login screen, which shows it.
 */
public class ActivityModuleSelect extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_select);
        RecyclerView jxcList = (RecyclerView) findViewById(R.id.rv_module_jxc);
        jxcList.setLayoutManager(new LinearLayoutManager(this));
        // Each adapter gets the plain string array from resources, so the listed features change
        // with the array, not with code.
        jxcList.setAdapter(new AdapterModuleJxcDetail(getResources().getStringArray(R.array.module_jxc_details)));
        RecyclerView posList = (RecyclerView) findViewById(R.id.rv_module_pos);
        posList.setLayoutManager(new LinearLayoutManager(this));
        posList.setAdapter(new AdapterModulePosDetail(getResources().getStringArray(R.array.module_pos_details)));
        findViewById(R.id.btn_module_jxc).setOnClickListener(this);
        findViewById(R.id.btn_module_pos).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks from views other than the two buttons fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.btn_module_jxc:
                // putExtras copies every extra of the intent that started this screen, so the
                // splash's extras reach the login unchanged.
                startActivity(new Intent(this, ActivityLogin.class).putExtras(getIntent()));
                break;
            case R.id.btn_module_pos:
                startActivity(new Intent(this, ActivityLoginPos.class).putExtras(getIntent()));
                break;
        }
    }
}
