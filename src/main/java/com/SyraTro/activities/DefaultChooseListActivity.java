/*
 * Runs only the base class setup on creation and sets no layout of its own.
 */
package com.SyraTro.activities;

import android.os.Bundle;

import com.SyraTro.Base.BaseActivity;

public class DefaultChooseListActivity extends BaseActivity {

	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
	
}
