/*
 * Event detail screen whose onCreate adds nothing to BaseActivity's setup.
 */
package com.eltetor.ui;

import android.os.Bundle;

import com.eltetor.base.BaseActivity;

/**
 * 活动详情
 */
public class EventDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
