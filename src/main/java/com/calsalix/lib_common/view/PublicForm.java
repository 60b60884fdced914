/*
 * A form row view with an optional right-hand label and a separate click target. Callers fill the
 * public rightTextView and clickView fields, then call setRightText and setItemOnClickListener to
 * act on them.
 */
package com.calsalix.lib_common.view;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.base.ViewClickUtils;

public final class PublicForm extends ConstraintLayout{
    public TextView rightTextView;
    public View clickView;

    public void setRightText(String text){
        // Null or empty text is ignored, so the label keeps its previous text and visibility.
        if(!(text==null||text.length()==0)){
            if(rightTextView!=null)rightTextView.setVisibility(VISIBLE);
            if(rightTextView!=null)rightTextView.setText(text);
        }
    }
    public TextView getRightText(){
        return rightTextView;
    }
    public void setItemOnClickListener(OnClickListener listener) {
        // attach the click effect to the clickable item view
        ViewClickUtils.cancelAnimation(clickView);
        // The listener always receives clickView rather than the tapped view; with no clickView,
        // nothing is attached.
        if(clickView!=null)clickView.setOnClickListener(view -> listener.onClick(clickView));
    }

    protected PublicForm() {
        super(null);
    }
}
