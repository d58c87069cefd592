/*
 * Shows a list of example strings as tappable text rows and reports the tapped position to
 * IExample. Every row gets the same leading margin, and the list is swapped wholesale through
 * setDataList.
 */
package com.dorvalia.countdownlife.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvalia.common.util.OnMultiClickListener;
import com.dorvalia.countdownlife.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterTodoExample extends RecyclerView.Adapter<AdapterTodoExample.ExampleVH> {
    private Context context;
    private List<String> dataList = new ArrayList<>();
    private IExample iExample;

    public AdapterTodoExample(Context context) {
        this.context = context;
    }

    public void setDataList(List<String> dataList) {
        this.dataList = dataList;

        notifyDataSetChanged();
    }

    public void setIExample(IExample iExample) {
        this.iExample = iExample;
    }

    @Override
    public ExampleVH onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The single-argument inflate has no parent, so the root's XML layout_ attributes are not
        // applied.
        return new ExampleVH(LayoutInflater.from(context).inflate(R.layout.item_todo_example, null));
    }

    @Override
    public void onBindViewHolder(ExampleVH vh, final int position) {
        // The x35 left margin is reapplied on every bind, so all rows stay aligned the same way.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) vh.tvContent.getLayoutParams();
        lp.setMargins((int) context.getResources().getDimension(R.dimen.x35), 0, 0, 0);
        vh.tvContent.setLayoutParams(lp);

        vh.tvContent.setText(dataList.get(position));
        // Only the position is reported; the listener looks up the string in the list it passed to
        // setDataList.
        vh.tvContent.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (iExample != null) {
                    iExample.clickItem(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ExampleVH extends RecyclerView.ViewHolder {
        private TextView tvContent;

        public ExampleVH(View view) {
            super(view);
            tvContent = view.findViewById(R.id.tvContent);
        }
    }

    public interface IExample {
        void clickItem(int position);
    }
}
