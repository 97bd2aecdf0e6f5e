/*
 * Toggles the download between paused and running on each click, telling the service whenever its
 * proxy exists.
 */
package com.cp.app;

import android.view.View;

class PauseButtonListener implements View.OnClickListener
{
   final MainActivity activity;

   PauseButtonListener(MainActivity activity)
   {
     this.activity = activity;
   }

   public void onClick(View view)
   {
     if (MainActivity.remoteService(activity) != null)
     {
       if (MainActivity.isPaused(activity)) {
         MainActivity.remoteService(activity).requestContinueDownload();
       }
       else {
         MainActivity.remoteService(activity).requestPauseDownload();
       }
     }
     // The paused flag flips even when no proxy exists yet; no request is sent in that case.
     MainActivity.setPaused(activity, !MainActivity.isPaused(activity));
   }
}
