/*
 * Shows an expandable list of options from MenuExpandableAdapter with no group arrow icon.
 * MenuGroupExpandListener receives both the activity and the list, and MenuBackListener handles
 * the back button.
 */
package com.belberix.parqueelagua;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ExpandableListView;

import com.belberix.parqueelagua.menu.MenuExpandableAdapter;

public class ActivityMenu extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu_2);
		
        ExpandableListView expList = (ExpandableListView) findViewById(R.id.expandableListViewOpciones);
        expList.setAdapter(new MenuExpandableAdapter(this));
        // Passing null removes the default expand indicator drawn beside each group.
        expList.setGroupIndicator(null);
        
        expList.setOnGroupExpandListener(new MenuGroupExpandListener(this, expList));

        
        Button back = (Button)findViewById(R.id.button_mvolver);
    	back.setOnClickListener(new MenuBackListener(this));
	}
}
