package com.mivorio.dev173525.app180832;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Frame around a refreshable view whose first row is a PullToRefreshHeader. While the view shows
 * its top, a downward drag uncovers the header; released past the header's height it shows the
 * refreshing state and calls the listener, otherwise the header scrolls back out of sight.
 */
public abstract class PullToRefreshBase extends FrameLayout {

	private static final int PULL_TO_REFRESH = 0;
	private static final int RELEASE_TO_REFRESH = 1;
	private static final int REFRESHING = 2;

	final PullToRefreshHeader header;
	private final int headerHeight;
	private final int touchSlop;
	private final Handler handler = new Handler();
	private HeaderScrollRunnable scrollRunnable;
	private RefreshTrigger listener;
	private int state = PULL_TO_REFRESH;
	private int headerScroll;
	private float downY;
	private boolean pulling;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// Direction 1 gives the down arrow, which turns up once a release would refresh.
		header = new PullToRefreshHeader(context, 1, context.getString(R.string.pull_to_refresh_release_label),
				context.getString(R.string.pull_to_refresh_pull_label),
				context.getString(R.string.pull_to_refresh_refreshing_label));
		header.reset();
		// 0 is an unspecified measure spec, so the header takes its natural height.
		header.measure(0, 0);
		headerHeight = header.getMeasuredHeight();
		setHeaderScroll(0);
	}

	/**
	 * True when the refreshable view shows its very top, so a drag down pulls the header.
	 */
	protected abstract boolean isReadyForPull();

	public final void setOnRefreshListener(RefreshTrigger listener) {
		this.listener = listener;
	}

	/**
	 * 0 hides the header, -headerHeight shows all of it; lower values add space above it. The top
	 * padding moves the header's content up so only its lowest -y pixels show.
	 */
	public final void setHeaderScroll(int y) {
		headerScroll = y;
		header.setPadding(0, -headerHeight - y, 0, 0);
	}

	private void smoothScrollTo(int y) {
		if (scrollRunnable != null) {
			scrollRunnable.stop();
		}
		scrollRunnable = new HeaderScrollRunnable(this, handler, headerScroll, y);
		handler.post(scrollRunnable);
	}

	/**
	 * Shows the refreshing state without calling the listener.
	 */
	public final void setRefreshing() {
		state = REFRESHING;
		header.showRefreshing();
		smoothScrollTo(-headerHeight);
	}

	/**
	 * Refresh complete: back to the pull state with the header hidden.
	 */
	public final void onRefreshComplete() {
		state = PULL_TO_REFRESH;
		header.reset();
		smoothScrollTo(0);
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		// The child keeps the gesture until it moves down past the touch slop at the top.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && state != REFRESHING
				&& event.getY() - downY > touchSlop && isReadyForPull()) {
			pulling = true;
		}
		return pulling;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (!pulling) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			int pull = Math.max(Math.round(event.getY() - downY), 0);
			setHeaderScroll(-pull);
			if (state == PULL_TO_REFRESH && pull > headerHeight) {
				state = RELEASE_TO_REFRESH;
				header.showReleaseState();
			} else if (state == RELEASE_TO_REFRESH && pull <= headerHeight) {
				state = PULL_TO_REFRESH;
				header.showPullState();
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			pulling = false;
			if (state == RELEASE_TO_REFRESH) {
				setRefreshing();
				listener.trigger();
			} else {
				smoothScrollTo(0);
			}
		}
		return true;
	}
}
