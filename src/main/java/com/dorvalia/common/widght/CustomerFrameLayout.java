package com.dorvalia.common.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * Tab holder: keeps the Fragment class the tab opens and, once created, its instance.
 */
public class CustomerFrameLayout extends FrameLayout {

    private Fragment mFragment;
    private Class<?> mClass;

    public CustomerFrameLayout(Context context) {
        super(context);
    }

    public CustomerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @return the tab's fragment, null until it is first created
     */
    public Fragment getmFragment() {
        return mFragment;
    }

    public void setmFragment(Fragment mFragment) {
        this.mFragment = mFragment;
    }

    public Class<?> getmClass() {
        return mClass;
    }

    public void setmClass(Class<?> mClass) {
        this.mClass = mClass;
    }
}
