/*
 * A RelativeLayout that inflates the search_view layout into itself and hands out the EditText
 * found in it, so callers can read or watch the typed text; each of the three constructors ends in
 * the same setup.
 */
package com.lorvotro.memo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

public class SearchView extends RelativeLayout {
    private EditText text;
    
    public SearchView(Context context) {
        super(context, null);
        
        initView(context);
    }
    
    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        
        initView(context);
    }
    
    public SearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        initView(context);
    }
    
    private void initView(Context context) {
        LayoutInflater li = LayoutInflater.from(context);
        // Passing this as root attaches the inflated layout as children and returns this view, so
        // the lookup below searches inside it.
        View view = li.inflate(R.layout.search_view, this);
        text = (EditText)view.findViewById(R.id.text);
        
    }
    
    public EditText getEditText() {
        return text;
    }
}
