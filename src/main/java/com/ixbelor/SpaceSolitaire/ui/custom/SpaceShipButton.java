/*
 * A button whose background drawable and label come from one of three types, with white text.
 * Every constructor calls init, which applies the current type, so a new button starts as LOCK.
 * setButtonType can later switch the look and redraw the button.
 */
package com.ixbelor.SpaceSolitaire.ui.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.ixbelor.SpaceSolitaire.R;

/**
 * Custom Button whose look depends on its SpaceShipButtonType
 */
public class SpaceShipButton extends Button {

    public enum SpaceShipButtonType{
        LOCK,
        NOW,
        TAKE
    }

    /**
     * Field initializers run before the constructor body, so init reads LOCK here.
     */
    private SpaceShipButtonType type = SpaceShipButtonType.LOCK;

    public SpaceShipButton(Context context) {
        super(context);
        init();
    }

    public SpaceShipButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SpaceShipButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SpaceShipButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public SpaceShipButtonType getType() {
        return type;
    }

    private void init(){
        setButtonType(type);
    }

    /**
     * Returns this view so calls can be chained. The three cases cover every enum value, so
     * default is never reached for a non-null type, and a null type throws when the switch reads
     * it. invalidate asks for a redraw with the new background.
     */
    public View setButtonType(SpaceShipButtonType type) {
        this.type = type;
        setTextColor(Color.WHITE);
        switch (type) {
            case NOW:{
                setBackgroundResource(R.drawable.shape_rectangle_olive_button);
                setText(R.string.now);
                break;
            }
            case LOCK:{
                setBackgroundResource(R.drawable.shape_rectangle_lock_button);
                setText(R.string.lock);
                break;
            }
            case TAKE:{
                setBackgroundResource(R.drawable.shape_rectangle_take_button);
                setText(R.string.take);
                break;
            }
            default:{
                break;
            }
        }
        invalidate();
        return this;
    }
}
