/*
 * Backs a ListView with ContentEntity items, each shown in an other_item row as an icon, a name
 * and a description. getView reuses rows through an EntityViewHolder kept in the view tag. It
 * hands image loading to ImageLoader with an ImageLoadCallback for the row, and the icon's tag
 * holds the URL so a late callback can find the view.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.commonframework.module.ContentEntity;
import com.calbedor.tools.android.ImageLoader;

import java.util.List;

/**
 * Entity 列表适配器
 *
 */
public final class EntityListAdapter extends BaseAdapter {

	/**
	 * 数据source
	 */
	private List items = null;
	private LayoutInflater inflater = null;
	private ImageLoader imageLoader;
	/**
	 * Reassigned on every getView call, so it only refers to the row bound last.
	 */
	EntityViewHolder holder = null;
	private Context context;

	/***
	 * 构造函数
	 * @param context
	 * @param entities  Entity list
	 */
	public EntityListAdapter(Context context, List entities) {
		items = entities;
		this.context = context;
		inflater = LayoutInflater.from(context);
		imageLoader = new ImageLoader(AppConfig.imageCacheDir);
	}

	@Override
	public int getCount() {
		// A null list makes an empty adapter.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		if(items == null)
			return null;
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Unlike getCount, this assumes items is non-null and position is in range; an item that
		// is not a ContentEntity throws ClassCastException.
		ContentEntity ent = (ContentEntity) items.get(position);
		
		if (convertView == null) {
			holder = new EntityViewHolder(this);
			// Inflated without a parent, so layout params on the root of other_item are not
			// applied.
			convertView = inflater.inflate(R.layout.other_item,null);
			holder.icon = (ImageView) convertView.findViewById(R.id.entityImage);
			holder.title = (TextView) convertView.findViewById(R.id.entityTitle);
			holder.subtitle = (TextView) convertView.findViewById(R.id.entitySubTitle);
			
			convertView.setTag(holder);
		} else {
			holder = (EntityViewHolder) convertView.getTag();
		}
		
		if (ent.getImgUrl() != null && !ent.getImgUrl().equals("") ) {
			// The URL tag lets the callback find this icon; a recycled row gets the new URL, so an
			// older callback's lookup misses.
			holder.icon.setTag(ent.getImgUrl());
			Drawable d = null;
			if (ent.getImgUrl()!=null)
				d = imageLoader.loadDrawable(ent.getImgUrl(),new ImageLoadCallback(this,convertView));
			// With no drawable available from loadDrawable, the transparent placeholder is shown.
			if (d == null) {
				holder.icon.setImageResource(R.drawable.transparant);
			} else {
				holder.icon.setImageDrawable(d);
			}
		}else{
			// With no URL, the icon gets the placeholder and its background is cleared.
			holder.icon.setImageResource(R.drawable.transparant);
			holder.icon.setBackgroundDrawable(null);
		}

		holder.title.setText(ent.getName());
		holder.subtitle.setText(ent.getDescription());
		return convertView;
	}
}
