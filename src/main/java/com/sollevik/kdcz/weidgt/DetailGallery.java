/*
 * Gallery whose fling steps one item at a time and wraps at the ends. A horizontal drag over 20
 * pixels picks the direction; stepping back from the first item jumps to the last, and forward
 * from the last jumps to the first.
 */
package com.sollevik.kdcz.weidgt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class DetailGallery extends Gallery {  
      
    public DetailGallery(Context context, AttributeSet attrs) {  
        super(context, attrs);  
    }  
      
    private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {  
        // True when the finger moved right by over 20 pixels, e.g. x 100 to 130, which steps back
        // one item.
        return e2.getX() - e1.getX() > 20;  
    }  
      
    private boolean isScrollingRight(MotionEvent e1, MotionEvent e2) {  
        return e1.getX() - e2.getX() > 20;  
    }  
      
    @Override  
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,  
            float velocityY) {  
        int position = getSelectedItemPosition();
        if (isScrollingLeft(e1, e2)) {   
            // 向左滑掉  
            // Check if scrolling left  
            if(position==0){
            	setSelection(getCount()-1);
            }else{
            	// A synthetic D-pad key moves the selection by one item, passed with a null event.
            	onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
            }
        }else if (isScrollingRight(e1, e2)) { 
            // Otherwise scrolling to the right    
        	if(position==getCount()-1){
            	setSelection(0);
            }else{
            	onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);  
            }
        }else  
            return false;  
        return true;  
    }  
}
