/*
 * Shows and hides views with fade animations. A fade-in sets the view to VISIBLE before it starts,
 * and a fade-out sets it to GONE when it ends. Every method ignores a null view. Four static
 * flags, raised in an animation's start callback and cleared in its end callback, stop a second
 * animation of the same kind from starting while one runs. Because the flags are static, a fade
 * running on one view blocks the same kind of fade on any other view. The many fade-in entry
 * points differ mainly in delay and in which animation resource they load.
 */
package com.ralbelix.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ralbelix.R;

public class ViewAnimator {
    /**
     * Each flag belongs to one family: callback fade-in, callback fade-out, delayed fade-out and
     * hideWithAnimation. The plain fade-in methods touch none of them.
     */
    private static boolean fadeInCallbackRunning;
    private static boolean fadeOutCallbackRunning;
    private static boolean fadeOutRunning;
    private static boolean hideRunning;

    /**
     * Invoked when a fade animation ends. For fade-outs, the view is already GONE and its
     * clickability restored by then.
     */
    public interface AnimationEndCallback {
        void onFinished();
    }

    public static void fadeIn(final View view) {
        if (view == null) {
            return;
        }
        view.setVisibility(0);
        // Unlike the other fade-ins, this one loads a platform animation resource by id instead of
        // the app's view_fade_in, and it takes no delay.
        view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), 17432576));
    }

    public static void fadeInDelayed(final View view, long delay) {
        if (view == null) {
            return;
        }
        Animation anim = AnimationUtils.loadAnimation(view.getContext(), R.anim.view_fade_in);
        anim.setStartOffset(delay);
        view.setVisibility(0);
        view.startAnimation(anim);
    }

    public static void fadeInImmediately(final View view) {
        // Same as calling fadeInAfter with no delay; fadeInDelayed, animateInAfter and showAfter
        // run identical code.
        fadeInAfter(view, 0L);
    }

    public static void fadeInAfter(final View view, long delay) {
        if (view == null) {
            return;
        }
        Animation anim = AnimationUtils.loadAnimation(view.getContext(), R.anim.view_fade_in);
        anim.setStartOffset(delay);
        view.setVisibility(0);
        view.startAnimation(anim);
    }

    public static void fadeOut(final View view) {
        // Uses the callback fade-out, so it shares that family's static flag and its platform
        // animation.
        fadeOutWithCallback(view, null);
    }

    public static void animateInAfter(final View view, long delay) {
        if (view == null) {
            return;
        }
        Animation anim = AnimationUtils.loadAnimation(view.getContext(), R.anim.view_fade_in);
        anim.setStartOffset(delay);
        view.setVisibility(0);
        view.startAnimation(anim);
    }

    public static void showAfter(final View view, long delay) {
        if (view == null) {
            return;
        }
        Animation anim = AnimationUtils.loadAnimation(view.getContext(), R.anim.view_fade_in);
        anim.setStartOffset(delay);
        view.setVisibility(0);
        view.startAnimation(anim);
    }

    public static void fadeOutNow(final View view) {
        // Uses the delayed fade-out with no delay, sharing its flag and the app's view_fade_out
        // resource.
        fadeOutAfter(view, 0L);
    }

    public static void showNow(final View view) {
        showAfter(view, 0L);
    }

    public static void fadeInWithCallback(final View view) {
        // Still goes through the callback fade-in, so it sets and obeys that family's flag even
        // without a callback.
        fadeInAfterWithCallback(view, 0L, null);
    }

    public static void fadeInAfterWithCallback(final View view, long delay, final AnimationEndCallback callback) {
        if (view == null) {
            return;
        }
        Animation anim = AnimationUtils.loadAnimation(view.getContext(), R.anim.view_fade_in);
        anim.setStartOffset(delay);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override // android.view.animation.Animation.AnimationListener
            public void onAnimationStart(Animation animation) {
                ViewAnimator.fadeInCallbackRunning = true;
            }

            @Override // android.view.animation.Animation.AnimationListener
            public void onAnimationEnd(Animation animation) {
                AnimationEndCallback animationEndCallback = callback;
                if (animationEndCallback != null) {
                    animationEndCallback.onFinished();
                }
                ViewAnimator.fadeInCallbackRunning = false;
            }

            @Override // android.view.animation.Animation.AnimationListener
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Visibility is set even when the animation is skipped, so a call made during a running
        // fade-in shows the view at once with no fade.
        view.setVisibility(0);
        // The flag is raised only when an animation actually starts, so two calls made before the
        // first frame both start.
        if (!fadeInCallbackRunning) {
            view.startAnimation(anim);
        }
    }

    public static void fadeOutWithCallback(final View view, final AnimationEndCallback callback) {
        if (view == null) {
            return;
        }
        // Only a VISIBLE view is faded. An INVISIBLE or GONE view is left as it is, and the
        // callback is not called.
        if (view.getVisibility() == 0) {
            // The clickable state is saved before clicks are turned off for the fade, and the end
            // callback restores it after hiding the view.
            final boolean isOldClickable = view.isClickable();
            if (isOldClickable && !fadeOutCallbackRunning) {
                view.setClickable(false);
            }
            Animation anim = AnimationUtils.loadAnimation(view.getContext(), 17432577);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override // android.view.animation.Animation.AnimationListener
                public void onAnimationStart(Animation animation) {
                    ViewAnimator.fadeOutCallbackRunning = true;
                }

                @Override // android.view.animation.Animation.AnimationListener
                public void onAnimationEnd(Animation animation) {
                    view.setVisibility(8);
                    view.setClickable(isOldClickable);
                    AnimationEndCallback animationEndCallback = callback;
                    if (animationEndCallback != null) {
                        animationEndCallback.onFinished();
                    }
                    ViewAnimator.fadeOutCallbackRunning = false;
                }

                @Override // android.view.animation.Animation.AnimationListener
                public void onAnimationRepeat(Animation animation) {
                }
            });
            // While another callback fade-out runs on any view, this animation is not started. Its
            // listener then never fires, the view stays visible and this callback is dropped.
            if (!fadeOutCallbackRunning) {
                view.startAnimation(anim);
            }
        }
    }

    public static void fadeOutAfter(final View view, long delay) {
        if (view == null) {
            return;
        }
        if (view.getVisibility() == 0) {
            final boolean isOldClickable = view.isClickable();
            if (isOldClickable && !fadeOutRunning) {
                view.setClickable(false);
            }
            Animation anim = AnimationUtils.loadAnimation(view.getContext(), R.anim.view_fade_out);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override // android.view.animation.Animation.AnimationListener
                public void onAnimationStart(Animation animation) {
                    ViewAnimator.fadeOutRunning = true;
                }

                @Override // android.view.animation.Animation.AnimationListener
                public void onAnimationEnd(Animation animation) {
                    view.setVisibility(8);
                    view.setClickable(isOldClickable);
                    ViewAnimator.fadeOutRunning = false;
                }

                @Override // android.view.animation.Animation.AnimationListener
                public void onAnimationRepeat(Animation animation) {
                }
            });
            // During the delay the view is already non-clickable if clicks were turned off above,
            // and the end callback restores them.
            anim.setStartOffset(delay);
            if (!fadeOutRunning) {
                view.startAnimation(anim);
            }
        }
    }

    public static void fadeInIfHidden(View view) {
        if (view == null) {
            return;
        }
        // Only GONE or INVISIBLE views are faded in, so calling this on a visible view does not
        // restart its animation.
        if (view.getVisibility() == 8 || view.getVisibility() == 4) {
            view.setVisibility(0);
            Animation anim = AnimationUtils.loadAnimation(view.getContext(), R.anim.view_fade_in);
            view.startAnimation(anim);
        }
    }

    /**
     * Works like fadeOutAfter with no delay, but it leaves clickability alone and uses its own
     * flag.
     */
    public static void hideWithAnimation(final View v) {
        if (v == null) {
            return;
        }
        if (v.getVisibility() == 0) {
            Animation hide = AnimationUtils.loadAnimation(v.getContext(), R.anim.view_fade_out);
            hide.setAnimationListener(new Animation.AnimationListener() {
                @Override // android.view.animation.Animation.AnimationListener
                public void onAnimationStart(Animation animation) {
                    ViewAnimator.hideRunning = true;
                }

                @Override // android.view.animation.Animation.AnimationListener
                public void onAnimationEnd(Animation animation) {
                    v.setVisibility(8);
                    ViewAnimator.hideRunning = false;
                }

                @Override // android.view.animation.Animation.AnimationListener
                public void onAnimationRepeat(Animation animation) {
                }
            });
            // A call made while another hide animation runs leaves this view visible.
            if (!hideRunning) {
                v.startAnimation(hide);
            }
        }
    }
}
