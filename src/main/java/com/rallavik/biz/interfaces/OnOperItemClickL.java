/*
 * Callback for an item click in an AdapterView, with the same arguments as a standard item-click
 * listener.
 */
package com.rallavik.biz.interfaces;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {
	
	 void onOperItemClick(AdapterView<?> parent, View view, final int position,long id);
	
}
