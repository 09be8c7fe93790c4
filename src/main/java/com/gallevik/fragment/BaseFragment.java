package com.gallevik.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the older fragments. A subclass builds its view in onCreateViewLS (inflating with
 * inflater and handing the result to setContentView), loads it in initData, and hears through the
 * other LS hooks when it comes into sight (onFragmentStartLS: started and not hidden), goes out of
 * it (onFragmentStopLS), resumes, pauses and loses its view.
 */
public class BaseFragment extends Fragment {

    protected LayoutInflater inflater;
    private View contentView;
    private boolean isStarted;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        onCreateViewLS(savedInstanceState);
        initData();
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!isHidden()) {
            startLS();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopLS();
    }

    /**
     * The hosts switch their tabs by hiding and showing the fragments.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            stopLS();
        } else if (isResumed()) {
            startLS();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeLS();
    }

    @Override
    public void onPause() {
        super.onPause();
        onPauseLS();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onDestroyViewLS();
        contentView = null;
    }

    private void startLS() {
        if (!isStarted) {
            isStarted = true;
            onFragmentStartLS();
        }
    }

    private void stopLS() {
        if (isStarted) {
            isStarted = false;
            onFragmentStopLS();
        }
    }

    public void setContentView(View view) {
        contentView = view;
    }

    public Context getApplicationContext() {
        return getActivity().getApplicationContext();
    }

    protected void onCreateViewLS(Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    protected void onFragmentStartLS() {
    }

    protected void onFragmentStopLS() {
    }

    protected void onResumeLS() {
    }

    protected void onPauseLS() {
    }

    protected void onDestroyViewLS() {
    }
}
