/*
 * RecyclerView adapter for a row of statement dates. Each item shows its date text and one of two
 * images, chosen by whether the date is selected. A tap passes the shown date, reformatted and
 * parsed as an int, to the OnDateClickListener.
 */
package com.raltalia.pay.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltalia.pay.R;
import com.raltalia.pay.common.util.image.ImageUrlUtil;
import com.raltalia.pay.moudle.model.StatementDate;

import java.util.ArrayList;
import java.util.List;

public class DateAdapter extends RecyclerView.Adapter{
	private Context mContext;
	private LayoutInflater inflater;
	private List<StatementDate> dates;
	private OnDateClickListener listener;

	public DateAdapter(Context context, List<StatementDate> datas) {
		// A null list becomes an empty one, so dates is non-null from here on.
		if (datas == null) {
			this.dates = new ArrayList<>();
		} else {
			this.dates = datas;
		}

		this.mContext = context;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return createDateViewHolder(viewGroup, i);
	}

	public DateViewHolder createDateViewHolder(ViewGroup viewGroup, int i) {
		View view = inflater.inflate(R.layout.item_date, viewGroup, false);
		return new DateViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because createDateViewHolder is the only path that builds holders here.
		bindDate((DateViewHolder) holder, position);
	}

	public void bindDate(final DateViewHolder holder, final int
			position) {
		holder.dateText.setText(dates.get(position).getDate());
		if (dates.get(position).getIsSelect()) {
			holder.item_img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.zhangdanri_01));
		} else {
			holder.item_img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.zhangdanri_02));
		}
		holder.itemLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The value comes from the text on screen rather than from the list entry;
				// parseInt throws NumberFormatException unless the formatted text is a plain
				// integer.
				String date = ImageUrlUtil.format(holder.dateText.getText().toString(),0);
				listener.onDateClick(Integer.parseInt(date));
			}
		});
	}

	@Override
	public int getItemCount() {
		return dates == null ? 0 :dates.size();
	}

	public interface OnDateClickListener {
		void onDateClick(int value);
	}

	public void setOnDateClickListener(OnDateClickListener listener) {
		this.listener = listener;
	}
}
