/*
 * Lists cars with name, plate and phone, and reports taps on the row body, the edit button or the
 * delete button to listeners the caller sets. The caller supplies data through setDataList, which
 * swaps the list and redraws every row; until then, the empty starting list gives zero rows. Each
 * click listener captures the position from bind time. Edit and delete both report through
 * onItemDelClick, so the receiver gets the same call for either button.
 */
package com.belnofen.communityinfo.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.entity.MyCarInfo;

import java.util.ArrayList;
import java.util.List;

public class MyCarListAdapter extends RecyclerView.Adapter<MyCarListAdapter.SimpleViewHolder> {
    private Context mContext;
    /**
     * Starts empty rather than null, so counting works before setDataList is called.
     */
    private List<MyCarInfo> dataList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private OnItemDelClickListener mOnItemDelClickListener;

    /**
     * Keeps the caller's list by reference and rebinds all rows, which also refreshes the
     * positions the click listeners hold; a null list yields zero rows.
     */
    public void setDataList(List<MyCarInfo> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public MyCarListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SimpleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_car_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleViewHolder holder, final int position) {
        // Adding "" makes a null field show as the text null rather than an empty view.
        holder.carName.setText(dataList.get(position).getCname() + "");
        holder.carNumber.setText(dataList.get(position).getCarno() + "");
        holder.carPhone.setText(dataList.get(position).getLxdh() + "");
        // Listeners are set on every bind, replacing those of the item a recycled holder showed
        // before; if the listener field is null at click time, the tap does nothing.
        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
        // Edit reports through the delete listener, so an edit tap and a delete tap both arrive as
        // onItemDelClick with the same position.
        holder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemDelClickListener != null) {
                    mOnItemDelClickListener.onItemDelClick(position);
                }
            }
        });
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemDelClickListener != null) {
                    mOnItemDelClickListener.onItemDelClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows; otherwise the list size is returned.
        return dataList != null && dataList.size() > 0 ? dataList.size() : 0;
    }


    /**
     * Looks up each child view once when the holder is created, so binding only sets text and
     * listeners.
     */
    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout btnDelete;
        private LinearLayout tvContent;
        private TextView btnEdit;
        private TextView carName;
        private TextView carNumber;
        private TextView carPhone;

        /**
         * The field types require item_my_car_layout to use LinearLayout for the delete and content
         * views and TextView for the rest. A mismatch throws ClassCastException when the holder is
         * created.
         */
        public SimpleViewHolder(@NonNull View itemView) {
            super(itemView);
            btnDelete = itemView.findViewById(R.id.item_delete_btn);
            tvContent = itemView.findViewById(R.id.item_content);
            btnEdit = itemView.findViewById(R.id.item_edit_btn);
            carName = itemView.findViewById(R.id.car_name_tv);
            carNumber = itemView.findViewById(R.id.car_number_tv);
            carPhone = itemView.findViewById(R.id.car_phone_tv);

        }
    }

    /**
     * Receives the bind-time position of a tapped row body.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);//设置一个接口
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Receives the bind-time position when either the edit or the delete button is tapped.
     */
    public interface OnItemDelClickListener {
        void onItemDelClick(int position);//设置一个接口
    }

    public void setOnItemDelClickListener(OnItemDelClickListener mOnItemDelClickListener) {
        this.mOnItemDelClickListener = mOnItemDelClickListener;
    }
}
