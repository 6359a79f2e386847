/*
 * Adapter that shows each element of a list as one store_item row, with the entity's name as title
 * and its URI as subtitle. getView inflates a row only when no recycled view is passed. It keeps
 * the row's two text views in a TextViewHolder stored as the view's tag, so recycled rows skip the
 * lookups.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calbedor.etour.module.entity.StoreEntity;

import java.util.List;

/**
 * 收藏(0)与历史(1)列表的适配器，每行显示名称和地址
 */
public final class ViewHolderOwner extends BaseAdapter {
	private LayoutInflater inflater;
	private List items;

	public ViewHolderOwner(Context context, List items, int type) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows its row only while the list order stays
		// the same.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.store_item, null);
			holder = new TextViewHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.storeItemTitle);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.storeItemSubtitle);
			convertView.setTag(holder);
		} else {
			holder = (TextViewHolder) convertView.getTag();
		}
		// Every element must be a StoreEntity; any other type throws ClassCastException here.
		StoreEntity entity = (StoreEntity) items.get(position);
		holder.titleView.setText(entity.getName());
		holder.subtitleView.setText(entity.getUri());
		return convertView;
	}
}
