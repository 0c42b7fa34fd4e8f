/*
 * Builds a FrameLayout that holds the inflated progress dialog layout and shows the given title in
 * its tvTitle view; all setup happens in the constructor.
 */
package velvarel.quickreboot.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import velvarel.quickreboot.R;

public class ProgressView extends FrameLayout{

	Context context;

	public ProgressView(Context context, String title) {
		super(context);
		this.context = context;
		initView(title);
	}


	@SuppressLint("InflateParams")
	private void initView(String title) {
		// Inflated without a parent, which the SuppressLint above allows, then added as this
		// frame's only child.
		View rootView =  LayoutInflater.from(context).inflate(R.layout.layout_progress_dialog_all, null);
		addView(rootView);
		TextView tv = (TextView) rootView.findViewById(R.id.tvTitle);
		tv.setText(title);
	}
}
