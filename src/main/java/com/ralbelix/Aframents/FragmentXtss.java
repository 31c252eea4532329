/*
 * Shows a page whose only action is a printer setting entry that opens PrinterSettingActivity. It
 * creates BlankPresenter for BaseFragment and calls init once the view exists, routes resource
 * messages and errors to the base class helpers, and shows plain strings as short toasts.
 */
package com.ralbelix.Aframents;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;
import android.view.ViewGroup;

import com.ralbelix.Activitys.PrinterSettingActivity;
import com.ralbelix.BaseClass.BaseFragment;
import com.ralbelix.R;
import com.ralbelix.view.PlaceholderView;
import com.ralbelix.presenter.BlankPresenter;

public class FragmentXtss extends BaseFragment<PlaceholderView, BlankPresenter> implements PlaceholderView,
        View.OnClickListener {

    private View printerSettingButton;
    private BlankPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_xtss, container, false);
    }

    @Override
    protected void initViews(View contentView) {
        // Kept as a plain View, so any widget type with this id can serve as the entry.
        printerSettingButton = contentView.findViewById(R.id.printer_setting_xtss);
        printerSettingButton.setOnClickListener(this);
    }

    @Override
    protected BlankPresenter createPresenter() {
        presenter = new BlankPresenter();
        return presenter;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.init();
    }

    @Override
    public void onClick(View v) {
        // Checks the id so this listener reacts to the printer setting entry alone.
        if (v.getId() == R.id.printer_setting_xtss) {
            // Started with startActivity rather than for a result, so no result comes back from
            // this screen.
            startActivity(new Intent(getContext(), PrinterSettingActivity.class));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only passes results on to the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void detachView() {
        onDetachView();
    }

    @Override
    public void showMessageResId(int resId) {
        showMessage(resId);
    }

    @Override
    public void showErrorResId(int resId) {
        showError(resId);
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateView() {
    }
}
