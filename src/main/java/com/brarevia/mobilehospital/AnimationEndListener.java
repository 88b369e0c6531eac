/*
 * Ends the welcome screen: once the fade-in animation finishes, it launches HomeActivity and then
 * finishes WelcomeActivity, so the splash leaves the back stack. The start and repeat callbacks do
 * nothing.
 */
package com.brarevia.mobilehospital;

import android.view.animation.Animation;

import com.brarevia.mobilehospital.ui.main.HomeActivity;

final class AnimationEndListener implements Animation.AnimationListener
{
   final WelcomeActivity activity;

   AnimationEndListener(WelcomeActivity welcomeActivity)
   {
      this.activity = welcomeActivity;
   }

   @Override
   public final void onAnimationEnd(final Animation animation)
   {
      HomeActivity.launch(this.activity);
      this.activity.finish();
   }

   @Override
   public final void onAnimationRepeat(final Animation animation)
   {

   }

   @Override
   public final void onAnimationStart(final Animation animation)
   {

   }
}
