package com.dorvalia.countdownlife.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvalia.common.util.ImageLoader;
import com.dorvalia.common.util.OnMultiClickListener;
import com.dorvalia.common.widght.roundimage.RoundedImageView;
import com.dorvalia.countdownlife.R;
import com.dorvalia.countdownlife.db.bean.TodoBean;
import com.dorvalia.countdownlife.util.ResourceUtil;
import com.dorvalia.countdownlife.util.StringUtil;
import com.dorvalia.countdownlife.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class AdapterTodo extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private int todoStatus;

    /**
     * View type codes returned by getItemViewType; rows of type ITEM_TOP or ITEM_FOOT take the
     * full grid width in the span lookup.
     */
    private int ITEM_NORMAL = 0;
    private int ITEM_TOP = -1;
    private int ITEM_FOOT = 1;

    private List<TodoBean> dataList = new ArrayList<>();
    private ITodo iTodo;
    private ITodoUnComplete iTodoUnComplete;
    public static int TYPE_UNCOMPLETE = 0;
    public static int TYPE_COMPLETE = 1;
    /**
     * Record the view and date most recently passed to getCountDown.
     */
    private TextView countDownView;
    private String dateTime;

    public AdapterTodo(Context context, int todoStatus) {
        this.context = context;
        this.todoStatus = todoStatus;
    }

    /**
     * Keeps the caller's list object itself and rebinds every row. Click positions index into this
     * same list.
     */
    public void setDataList(List<TodoBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setITodoUnComplete(ITodoUnComplete iTodoUnComplete) {
        this.iTodoUnComplete = iTodoUnComplete;
    }

    public void setITodo(ITodo iTodo) {
        this.iTodo = iTodo;
    }

    /**
     * An unknown view type falls back to the card layout. Because the views are inflated without a
     * parent, the root's layout_ attributes from XML are not applied.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == ITEM_TOP) {
            return new TodoTopVH(LayoutInflater.from(context).inflate(R.layout.item_todo_top, null, false));
        } else if (viewType == ITEM_FOOT) {
            return new FootVH(LayoutInflater.from(context).inflate(R.layout.item_todo_foot, null, false));
        } else {//normal
            return new TodoVH(LayoutInflater.from(context).inflate(R.layout.item_todo_normal, null, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TodoTopVH) {
            TodoTopVH vh = (TodoTopVH) holder;

            StringUtil.changeFont(vh.tvContent);
            StringUtil.changeFont(vh.tvCountDown);

            // The number shown is 1-based, so position 0 displays "1".
            vh.tvNum.setText((position + 1) + "");
            vh.tvContent.setText(dataList.get(position).getTitle());

            // This local shadows the field of the same name; getCountDown stores it into the
            // field.
            String dateTime = dataList.get(position).getDateTime();

            // Each bind of the header starts a countdown through TimeUtil's shared instance.
            getCountDown(vh.tvCountDown, dateTime);

            // If both listeners are set, one tap calls onClickItem on each of them.
            vh.rlAll.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if (iTodo != null) {
                        iTodo.onClickItem(position);
                    }
                    if (iTodoUnComplete != null) {
                        iTodoUnComplete.onClickItem(position);
                    }
                }
            });

            ImageLoader.load(ResourceUtil.getDrawableResourceIdByName(dataList.get(position).getImgResName()), vh.ivBg);

            // Visibility is set in both branches because a recycled holder may still show the icon
            // from an earlier item.
            if (dataList.get(position).getStatus() == TodoBean.STATUS_COMPLETE_CONFIRM) {
                vh.ivComplete.setVisibility(View.VISIBLE);
            } else {
                vh.ivComplete.setVisibility(View.GONE);
            }

            // The confirm tap is reported only to ITodoUnComplete, not to ITodo.
            vh.ivComplete.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if (iTodoUnComplete != null) {
                        iTodoUnComplete.clickConfirm();
                    }
                }
            });
        } else if (holder instanceof FootVH) {
        } else {
            TodoVH vh = (TodoVH) holder;

            StringUtil.changeFont(vh.tvContent);
            StringUtil.changeFont(vh.tvCountDown);

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) vh.rlAll.getLayoutParams();
            // Parity is flipped between modes so that the cards line up after the header. In
            // uncomplete mode, position 1 gets false and the right-side x15 margin, and position 2
            // the left-side one. In complete mode, position 0 gets the right margin and position 1
            // the left.
            boolean gravity = todoStatus == AdapterTodo.TYPE_UNCOMPLETE ? (position % 2 == 0) : (position % 2 != 0);
            if (!gravity) {
                lp.setMargins(0, (int) context.getResources().getDimension(R.dimen.y50), (int) context.getResources().getDimension(R.dimen.x15), 0);
            } else {
                lp.setMargins((int) context.getResources().getDimension(R.dimen.x15), (int) context.getResources().getDimension(R.dimen.y50), 0, 0);
            }
            // The mutated params are set back so that the view picks up the new margins.
            vh.rlAll.setLayoutParams(lp);

            vh.rlAll.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if (iTodo != null) {
                        iTodo.onClickItem(position);
                    }
                    if (iTodoUnComplete != null) {
                        iTodoUnComplete.onClickItem(position);
                    }
                }
            });

            vh.tvNum.setText((position + 1) + "");

            StringUtil.changeFont(vh.tvContent, "font_song_bold.otf");
            vh.tvContent.setText(dataList.get(position).getTitle());

            ImageLoader.load(ResourceUtil.getDrawableResourceIdByName(dataList.get(position).getImgResName()), vh.ivBg);

            // The stored date goes through TimeUtil.getDay twice, first with the yyyy-MM-dd
            // pattern and then with yyyy-M月d, to build the caption.
            String countDownText = TimeUtil.getDay(TimeUtil.getDay(dataList.get(position).getDateTime(), "yyyy-MM-dd"), "yyyy-M月d");
            // Only STATUS_COMPLETE adds the "完成" suffix; any other status shows the date alone.
            // Text is set in both branches for recycled holders.
            if (dataList.get(position).getStatus() == TodoBean.STATUS_COMPLETE) {
                vh.tvCountDown.setText(countDownText + " 完成");
            } else {
                vh.tvCountDown.setText(countDownText);
            }
        }
    }

    /**
     * Starts TimeUtil's shared countdown and writes each tick into tvCountdown.
     */
    private void getCountDown(TextView tvCountdown, String dateTime) {
        // With no date, no countdown starts and the view's existing text is left as it was.
        if (dateTime == null) return;

        // The context's class is passed along with the date. Ticks are posted with runOnUiThread,
        // so the context must be an Activity or the cast throws.
        TimeUtil.getInstance().startCountDown(context.getClass(), dateTime, new TimeUtil.ICountDown() {
            @Override
            public void onCountingSec(int delay, String time) {
            }

            @Override
            public void onCounting(int delay, String time) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (tvCountdown != null) {
                            tvCountdown.setText(time);
                        }
                    }
                });
            }

            @Override
            public void onCountingArray(int delay, int[] time) {
            }

            // The end of the countdown is forwarded only to ITodoUnComplete.
            @Override
            public void onDelay() {
                if (iTodoUnComplete != null) {
                    iTodoUnComplete.onCountDownComplete();
                }
            }
        });
        this.countDownView = tvCountdown;
        this.dateTime = dateTime;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Only position 0 in uncomplete mode is the header. An empty list produces no rows, so it has
     * no header either.
     */
    @Override
    public int getItemViewType(int position) {
        if (todoStatus == TYPE_UNCOMPLETE) {
            if (position == 0) {
                return ITEM_TOP;
            } else {
                return ITEM_NORMAL;
            }
        } else {
            return ITEM_NORMAL;
        }
    }

    /**
     * The span lookup is installed only if a GridLayoutManager is already set when the adapter
     * attaches. With a span count of 2, the header takes 2 columns and each card takes 1, so two
     * cards share a row.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return (getItemViewType(position) == ITEM_TOP || getItemViewType(position) == ITEM_FOOT) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    public class FootVH extends RecyclerView.ViewHolder {
        public FootVH(View view) {
            super(view);
        }
    }

    public class TodoTopVH extends RecyclerView.ViewHolder {
        private TextView tvNum;
        private TextView tvContent;
        private TextView tvCountDown;
        private RelativeLayout rlAll;
        private RoundedImageView ivBg;
        private ImageView ivComplete;

        public TodoTopVH(View view) {
            super(view);
            ivBg = view.findViewById(R.id.ivBg);
            tvNum = view.findViewById(R.id.tvNum);
            tvContent = view.findViewById(R.id.tvContent);
            tvCountDown = view.findViewById(R.id.tvCountDown);
            rlAll = view.findViewById(R.id.rlAll);
            ivComplete = view.findViewById(R.id.ivComplete);
        }
    }

    public class TodoVH extends RecyclerView.ViewHolder {
        private TextView tvNum;
        private TextView tvContent;
        private TextView tvCountDown;
        private RelativeLayout rlAll;
        private RoundedImageView ivBg;

        public TodoVH(View view) {
            super(view);
            ivBg = view.findViewById(R.id.ivBg);
            tvNum = view.findViewById(R.id.tvNum);
            tvContent = view.findViewById(R.id.tvContent);
            tvCountDown = view.findViewById(R.id.tvCountDown);
            rlAll = view.findViewById(R.id.rlAll);
        }
    }

    /**
     * Because this extends ITodo, one object can be passed to both setters; it then receives
     * onClickItem twice per tap.
     */
    public interface ITodoUnComplete extends ITodo {
        void onCountDownComplete();

        void clickConfirm();
    }

    public interface ITodo {
        void onClickItem(int position);
    }
}
