/*
 * Base activity that installs the layout's actionbar_toolbar as the support action bar, blanks its
 * default title, gives it a back arrow that finishes the activity, and sends setTitle to a
 * toolbar_title TextView when the layout has one.
 */
package net.qualavex.android.yue.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualavex.hljy.R;

public class ToolbarActivity extends BaseActivity {

	Toolbar toolbar;

	/**
	 * Looked up lazily and cached; the lookup only finds the toolbar once a content view
	 * containing actionbar_toolbar has been set.
	 */
	Toolbar getToolbar() {
		if (toolbar == null) {
			toolbar = (Toolbar) findViewById(R.id.actionbar_toolbar);
			setSupportActionBar(toolbar);
		}
		return toolbar;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		// onPostCreate follows onCreate, so the subclass layout is in place before getToolbar
		// first searches it.
		super.onPostCreate(savedInstanceState);
		getToolbar().setTitle("");
		getToolbar().setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
		getToolbar().setNavigationOnClickListener(NavigationClickListener.create(this));
	}

	void closePage(View v) {
		this.finish();
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
	}

	@Override
	public void setTitle(CharSequence title) {
		TextView tv = (TextView) getToolbar().findViewById(R.id.toolbar_title);
		// Layouts without a toolbar_title view fall back to the platform title handling.
		if (tv != null) {
			tv.setText(title);
		} else {
			super.setTitle(title);
		}
	}
}
