/*
 * Keeps one presenter for the fragment's whole life, from onCreate to onDestroy. initViews runs
 * each time a view is created, which can happen more than once for a single presenter.
 */
package com.ralbelix.BaseClass;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

/**
 * MVP root of the fragments: creates the presenter and attaches this fragment as its view, hands
 * the created view to initViews, and detaches the presenter when the fragment goes.
 */
public abstract class BaseFragment<V, P extends ViewPresenter<V>> extends Fragment {
    private P presenter;

    protected abstract P createPresenter();

    protected abstract void initViews(View contentView);

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null presenter is allowed; attaching and detaching are then both skipped.
        presenter = createPresenter();
        if (presenter != null) {
            // The cast to V is unchecked, so a subclass must itself implement V. A mismatch shows
            // up only where the presenter uses its view.
            presenter.attachView((V) this);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onDestroy() {
        onDetachView();
        super.onDestroy();
    }

    protected void onDetachView() {
        if (presenter != null) {
            presenter.detachView();
        }
    }

    protected void showMessage(@StringRes int resId) {
        // Nothing is shown while the fragment is detached, because getContext() is then null.
        if (getContext() != null) Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    protected void showError(@StringRes int resId) {
        if (getContext() != null) Toast.makeText(getContext(), resId, Toast.LENGTH_LONG).show();
    }
}
