/*
 * Builds the header shown above a pull-to-refresh list: it inflates a layout holding a label, an
 * arrow and a progress bar, and switches among three looks. showPullState and showReleaseState
 * swap the label and turn the arrow down or up with 150 ms linear rotations; showRefreshing hides
 * the arrow and shows progress; reset returns to the idle pull look. The label setters only store
 * text, so a new label appears at the next state change.
 */
package com.mivorio.dev173525.app180832;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class PullToRefreshHeader extends FrameLayout {

	private final TextView titleText;
	private final ImageView arrowImage;
	private final ProgressBar progressBar;

	private final Animation rotateUpAnimation;
	private final Animation rotateDownAnimation;

	private String refreshingLabel;
	private String releaseLabel;
	private String pullLabel;

	public PullToRefreshHeader(Context context, int arrowDirection, String releaseLabel, String pullLabel, String refreshingLabel) {
		super(context);

		// Inflating with this as root attaches the layout's children to the frame, so the
		// findViewById calls below search them.
		ViewGroup framelayout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this);
		titleText = (TextView) framelayout.findViewById(R.id.pull_to_refresh_text);
		arrowImage = (ImageView) framelayout.findViewById(R.id.pull_to_refresh_image);
		progressBar = (ProgressBar) framelayout.findViewById(R.id.pull_to_refresh_progress);

		final LinearInterpolator linearinterpolator = new LinearInterpolator();
		// The pivot is relative to the arrow itself, so it turns about its own centre; 0 to -180
		// degrees points it the other way.
		rotateUpAnimation = new RotateAnimation(0.0F, -180F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		rotateUpAnimation.setInterpolator(linearinterpolator);
		rotateUpAnimation.setDuration(150L);
		// setFillAfter keeps the arrow at its final angle once the rotation ends, so it stays
		// flipped until the opposite rotation runs.
		rotateUpAnimation.setFillAfter(true);
		rotateDownAnimation = new RotateAnimation(-180F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		rotateDownAnimation.setInterpolator(linearinterpolator);
		rotateDownAnimation.setDuration(150L);
		rotateDownAnimation.setFillAfter(true);

		this.releaseLabel = releaseLabel;
		this.pullLabel = pullLabel;
		this.refreshingLabel = refreshingLabel;

		// Direction 2 selects the up arrow; any other value falls to the default and uses the down
		// arrow.
		switch (arrowDirection) {
		default:
			arrowImage.setImageResource(R.drawable.pulltorefresh_down_arrow);
			break;

		case 2:
			arrowImage.setImageResource(R.drawable.pulltorefresh_up_arrow);
			break;
		}
	}

	/**
	 * Back to the idle look: pull label, arrow visible and progress bar gone.
	 */
	public final void reset() {
		titleText.setText(pullLabel);
		arrowImage.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
	}

	public final void showReleaseState() {
		titleText.setText(releaseLabel);
		// Clearing first stops a rotation still in progress, so the new one starts cleanly from
		// its own start angle.
		arrowImage.clearAnimation();
		arrowImage.startAnimation(rotateUpAnimation);
	}

	public final void setPullLabel(String pullLabel) {
		this.pullLabel = pullLabel;
	}

	public final void showRefreshing() {
		titleText.setText(refreshingLabel);
		arrowImage.clearAnimation();
		// INVISIBLE rather than GONE, so the arrow keeps its space and the label does not shift
		// while the progress bar shows.
		arrowImage.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.VISIBLE);
	}

	public final void setRefreshingLabel(String refreshingLabel) {
		this.refreshingLabel = refreshingLabel;
	}

	public final void setReleaseLabel(String releaseLabel) {
		this.releaseLabel = releaseLabel;
	}

	public final void showPullState() {
		titleText.setText(pullLabel);
		arrowImage.clearAnimation();
		arrowImage.startAnimation(rotateDownAnimation);
	}

	public final void setTextColor(int color) {
		titleText.setTextColor(color);
	}
}
