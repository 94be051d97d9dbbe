/*
 * Screen with a toolbar and a single button that cancels one posted notification, identified by
 * NOTIF_ID, through the system NotificationManager. The toolbar's up arrow returns to the main
 * screen rather than to the previous one.
 */
package com.solletor.med.amobilevir.filemanager;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.solletor.med.amobilevir.R;
import com.solletor.med.amobilevir.startup.MainActivityFragment;

public class Notification_cleaner extends AppCompatActivity {
    Button uninstall;
    Context context;
    int NOTIF_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uninstall);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Shows the up arrow that onOptionsItemSelected handles as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        uninstall = (Button) findViewById(R.id.uninstall);



        uninstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel removes only this app's notification with this id and does nothing if
                // none is showing.
                final NotificationManager nMgr = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
                nMgr.cancel(NOTIF_ID);

            }
        });

    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                Intent intent = new Intent(this, MainActivityFragment.class);
                // CLEAR_TOP removes any screens above an existing main screen in the task instead
                // of stacking a new copy over them, and finish closes this one.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                return true;
        }
        // Any other menu item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }


}
