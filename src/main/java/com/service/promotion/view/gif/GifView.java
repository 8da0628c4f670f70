/*
 * Decodes the file into a Movie, then on each draw picks the frame from elapsed uptime modulo the
 * duration and schedules the next draw.
 */
package com.service.promotion.view.gif;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plays a GIF file in a loop, scaled to fit the view.
 */
public class GifView extends View {

	private Movie mMovie;
	private long mStartTime;

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setGifFile(String path) {
		mMovie = Movie.decodeFile(path);
		// Resetting to 0 makes the next draw restart the animation from its first frame.
		mStartTime = 0;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mMovie == null || mMovie.width() <= 0 || mMovie.height() <= 0) {
			return;
		}
		long now = SystemClock.uptimeMillis();
		if (mStartTime == 0) {
			mStartTime = now;
		}
		int duration = mMovie.duration();
		mMovie.setTime(duration > 0 ? (int) ((now - mStartTime) % duration) : 0);
		// Uniform scale by the tighter axis, e.g. a 100x50 GIF in a 300x300 view scales by 3,
		// drawn from the top-left.
		float scale = Math.min(getWidth() / (float) mMovie.width(), getHeight() / (float) mMovie.height());
		canvas.save();
		canvas.scale(scale, scale);
		mMovie.draw(canvas, 0, 0);
		canvas.restore();
		// Invalidating every frame keeps the animation running while the view is shown.
		invalidate();
	}
}
