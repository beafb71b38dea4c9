/*
 * Acts as a pass-through: onCreate shows its layout, sets the result and finishes at once, so the
 * caller gets the answer in onActivityResult with no user input.
 */
package com.cymelix.files.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cymelix.files.R;

//Returns the remove profile picture action as the result
public class RemoveProfileHandlerActivity extends Activity
{
   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_remove_action_handler);
      Intent intent = new Intent();
      intent.setAction("com.cymelix.files.remove_profile_pic");
      setResult(RESULT_OK, intent);
      finish();
   }
}
