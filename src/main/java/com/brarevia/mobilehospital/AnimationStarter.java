/*
 * Runnable that WelcomeActivity posts to its welcome view; running it starts the activity's
 * fade-in animation on that view.
 */
package com.brarevia.mobilehospital;

final class AnimationStarter implements Runnable
{
	final WelcomeActivity activity;


   AnimationStarter(WelcomeActivity welcomeActivity)
   {
	   this.activity = welcomeActivity;
   }

@Override
   public final void run()
   {
	activity.welcomeView.startAnimation(activity.fadeInAnimation);
   }
}
