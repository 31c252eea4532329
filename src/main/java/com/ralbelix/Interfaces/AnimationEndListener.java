/*
 * Adapts Animation.AnimationListener to a one-method callback. Only the end event is forwarded;
 * start and repeat are ignored, and a null callback makes the listener do nothing.
 */
package com.ralbelix.Interfaces;

import android.view.animation.Animation;

public class AnimationEndListener implements Animation.AnimationListener
{
	public interface AnimationCallback
	{
		void onAnimationFinished(Animation animation);
	}
	
	private AnimationCallback callback;
	public AnimationEndListener(AnimationCallback callback)
	{
		this.callback=callback;
	}
	@Override
	public void onAnimationEnd(Animation animation)
	{
		if(callback!=null)
			callback.onAnimationFinished(animation);
	}
	@Override
	public void onAnimationRepeat(Animation animation)
	{

	}

	@Override
	public void onAnimationStart(Animation animation)
	{

	}

}
