package fule.com.picker.looper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖向排列的一列文字，中间一行是选中项。手指拖动、甩动后对齐到某一项，
 * 停稳后把选中下标告诉 LoopListener。默认首尾相接循环滚动，setNotLoop / setCyclic(false) 关闭。
 */
public class LoopView extends View {

    /** Rows shown: the selected one in the middle and three above and below it. */
    private static final int VISIBLE_ITEMS = 7;
    private static final int SELECTED_COLOR = Color.parseColor("#333333");
    private static final int OTHER_COLOR = Color.parseColor("#999999");

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final float textSize;
    private final int itemHeight;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;

    private List<String> items = new ArrayList<>();
    private String unit = "";
    private boolean loop = true;
    private LoopListener listener;

    /** Scroll position in pixels; item i is in the middle when it equals i * itemHeight. */
    private float scrollY;
    private boolean touching;
    /** Set by a drag or fling, cleared when it has settled and been reported. */
    private boolean userScrolled;

    /** One animation step of a fling or snap; settles once the scroller has finished. */
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                scrollY = scroller.getCurrY();
                invalidate();
            }
            if (scroller.isFinished()) {
                settle();
            } else {
                postOnAnimation(this);
            }
        }
    };

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics());
        itemHeight = (int) (textSize * 2.2f);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                userScrolled = true;
                scrollY = clampScroll(scrollY + distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                userScrolled = true;
                int min = loop ? Integer.MIN_VALUE / 2 : 0;
                int max = loop ? Integer.MAX_VALUE / 2 : maxScroll();
                scroller.fling(0, (int) scrollY, 0, (int) -velocityY, 0, 0, min, max);
                postOnAnimation(scrollStep);
                return true;
            }
        });
    }

    /**
     * Shows a copy of the list; the selected index is kept, clamped to the new list.
     */
    public void setArrayList(List<String> list) {
        int current = getCurrentItem();
        items = new ArrayList<>(list);
        setCurrentItem(current);
    }

    /**
     * Selects an index at once, clamped into the list, without telling the listener. Works before
     * layout: the row height comes from the text size, not from the laid-out view.
     */
    public void setCurrentItem(int index) {
        index = Math.max(0, Math.min(index, items.size() - 1));
        scroller.forceFinished(true);
        removeCallbacks(scrollStep);
        scrollY = index * itemHeight;
        invalidate();
    }

    /**
     * The index of the item in the middle, 0 for an empty list.
     */
    public int getCurrentItem() {
        int size = items.size();
        if (size == 0) {
            return 0;
        }
        int index = Math.round(scrollY / itemHeight);
        if (loop) {
            return (index % size + size) % size;
        }
        return Math.max(0, Math.min(index, size - 1));
    }

    /**
     * The text of the selected item, without the unit.
     */
    public String getCurrentItemValue() {
        return items.get(getCurrentItem());
    }

    public void setNotLoop() {
        setCyclic(false);
    }

    public void setCyclic(boolean cyclic) {
        setCurrentItem(getCurrentItem());
        loop = cyclic;
    }

    /**
     * Text drawn after every item, e.g. "年".
     */
    public void setUnit(String unit) {
        this.unit = unit;
        invalidate();
    }

    public void setListener(LoopListener listener) {
        this.listener = listener;
    }

    private int maxScroll() {
        return Math.max(0, items.size() - 1) * itemHeight;
    }

    private float clampScroll(float y) {
        return loop ? y : Math.max(0, Math.min(y, maxScroll()));
    }

    /**
     * After a drag or fling: snaps to the nearest item, and once it stands there reports it.
     */
    private void settle() {
        if (touching) {
            return;
        }
        int target = Math.round(scrollY / itemHeight) * itemHeight;
        if (scrollY != target) {
            int from = Math.round(scrollY);
            scroller.startScroll(0, from, 0, target - from, 150);
            scrollY = from;
            postOnAnimation(scrollStep);
            return;
        }
        // a looping wheel may have run past the ends; bring the position back into the list
        scrollY = getCurrentItem() * itemHeight;
        if (userScrolled) {
            userScrolled = false;
            if (listener != null) {
                listener.onItemSelect(getCurrentItem());
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
            scroller.forceFinished(true);
            removeCallbacks(scrollStep);
        }
        gestureDetector.onTouchEvent(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            if (scroller.isFinished()) {
                settle();
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = items.size();
        float centreY = getHeight() / 2f;
        canvas.drawLine(0, centreY - itemHeight / 2f, getWidth(), centreY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centreY + itemHeight / 2f, getWidth(), centreY + itemHeight / 2f, linePaint);
        if (size == 0) {
            return;
        }
        int first = (int) Math.floor(scrollY / itemHeight);
        int half = VISIBLE_ITEMS / 2;
        for (int i = first - half - 1; i <= first + half + 1; i++) {
            if (!loop && (i < 0 || i >= size)) {
                continue;
            }
            // distance from the middle in rows; rows further out are smaller and fainter
            float distance = (i * itemHeight - scrollY) / itemHeight;
            float away = Math.min(Math.abs(distance), half + 1);
            textPaint.setTextSize(textSize * (1 - 0.08f * away));
            textPaint.setColor(away < 0.5f ? SELECTED_COLOR : OTHER_COLOR);
            textPaint.setAlpha((int) (255 * (1 - away / (half + 1))));
            float y = centreY + distance * itemHeight;
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            canvas.drawText(items.get((i % size + size) % size) + unit, getWidth() / 2f,
                    y - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }
}
