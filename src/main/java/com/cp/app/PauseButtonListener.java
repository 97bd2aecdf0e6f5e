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
     if (MainActivity.access$2(activity) != null)
     {
       if (MainActivity.access$3(activity)) {
         MainActivity.access$2(activity).requestContinueDownload();
       }
       else {
         MainActivity.access$2(activity).requestPauseDownload();
       }
     }
     MainActivity.access$4(activity, !MainActivity.access$3(activity));
   }
}
