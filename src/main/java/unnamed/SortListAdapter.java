/*
 * Backs an ExpandableListView with SortEntity groups and per-group child lists, each row showing a
 * name and an icon loaded through ImageLoader. groups is indexed by group position, and children
 * holds at the same index one List for that group. Rows are recycled through SortViewHolder
 * objects kept in view tags. Each icon is tagged with its URL so GroupImageCallback or
 * ChildImageCallback can find it when a load finishes. Lookups catch out-of-range and cast errors
 * and return null or zero.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.commonframework.module.SortEntity;
import com.calbedor.tools.android.ImageLoader;

import java.util.List;

/**
 * Sort Listview Adapter继承自Base ExpandableList Adapter，同样的提供图标和文字功能
 *
 */
public final class SortListAdapter extends BaseExpandableListAdapter{
	
	private List groups = null;
	/**
	 * Entry g must be a List of SortEntity for group g; if the outer list is shorter, the later
	 * groups get zero children.
	 */
	private List children = null;
	
	private LayoutInflater inflater = null;
	
	/**
	 * These always point at the holder bound most recently.
	 */
	SortViewHolder groupHolder;
	SortViewHolder childHolder;
	
	private ImageLoader imageLoader;
	
	public SortListAdapter(Context context, List groups,List children) {
		inflater = LayoutInflater.from(context);
		this.groups = groups;
		this.children = children;
		imageLoader = new ImageLoader(AppConfig.imageCacheDir);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		Object result = null;
		
		if(children != null) {
			try {
				// An out-of-range index or a non-List entry is caught and yields null.
				result = ((List)children.get(groupPosition)).get(childPosition);
			} catch(Exception e) {
				e.printStackTrace();
			}
			
		}
		return result;
	}
 
	 @Override
	 public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}
 
	 @Override
	 public View getChildView(int groupPosition, int childPosition,boolean isLastChild, View convertView, ViewGroup parent) {
		// When no child exists at these positions, convertView is returned as received, without
		// binding.
		SortEntity entity = (SortEntity) getChild(groupPosition, childPosition);
		if (entity != null) {
			if (convertView == null) {
				childHolder = new SortViewHolder(this); 
				// Inflated without a parent, so root layout params of the child layout are not
				// applied.
				convertView = inflater.inflate(R.layout.other_item_column_child,null);
				childHolder.label = (TextView) convertView.findViewById(R.id.childText);
				childHolder.icon = (ImageView) convertView.findViewById(R.id.childImage);
				
				convertView.setTag(childHolder);
				
			} else {
				childHolder = (SortViewHolder) convertView.getTag();
			}

			
			String imageUrl = entity.getImgUrl();
			// With a null URL the icon keeps whatever image and tag the recycled row already had.
			if (imageUrl != null)
			{
				// The URL tag lets ChildImageCallback find this icon; a recycled row gets the new
				// URL, so an earlier callback's lookup misses.
				childHolder.icon.setTag(imageUrl);
				Drawable d = imageLoader.loadDrawable(imageUrl, new ChildImageCallback(this,convertView));
				if (d != null){
					childHolder.icon.setImageDrawable(d);
				} else{
					// The child indicator image shows while no drawable is available.
					childHolder.icon.setImageResource(R.drawable.tree_item_child_indicator);
				}
			}
			childHolder.label.setText(entity.getName());
		}
		return convertView;

	}

	 @Override
	 public int getChildrenCount(int groupPosition) {
		int result = 0;
		if(children == null) {
			result = 0;
		} else {
			try{
				// Same fallback as getChild: an error gives zero children.
				result = ((List)children.get(groupPosition)).size();
			} catch(Exception e){
				 result = 0;
				 e.printStackTrace();
			}
			 
		}
		return result;
	}

	 @Override
	 public Object getGroup(int groupPosition) {
		Object result=null;
		if(groups != null){
			try{
				result=groups.get(groupPosition);
			}catch(Exception e){
				e.printStackTrace();
			}
			
		}
		return result;
	}

	 @Override
	 public int getGroupCount() {
		int result = 0;
		if(groups == null) {
			result = 0;
		} else {
			result = groups.size();
		}
		return result;
	}

	 @Override
	 public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	 @Override
	 public View getGroupView(int groupPosition, boolean isExpanded,View convertView, ViewGroup parent) {
		SortEntity entity = (SortEntity) getGroup(groupPosition);
		if (entity != null) {
			if (convertView == null) {
				groupHolder = new SortViewHolder(this); 
				convertView = inflater.inflate(R.layout.other_item_column,null);
				groupHolder.label = (TextView) convertView.findViewById(R.id.divText);
				groupHolder.icon = (ImageView) convertView.findViewById(R.id.divImage);
				
				convertView.setTag(groupHolder);
			} else {
				groupHolder = (SortViewHolder) convertView.getTag();
			}

			
			String imageUrl = entity.getImgUrl();
			if (imageUrl != null)
			{
				// A group with a URL is forced visible; without one, the icon's visibility is left
				// as the row had it.
				groupHolder.icon.setVisibility(View.VISIBLE);
				groupHolder.icon.setTag(imageUrl);
				Drawable d = imageLoader.loadDrawable(imageUrl, new GroupImageCallback(this,convertView));
				// Unlike child rows, no placeholder is set here, so the icon keeps its current
				// image until a drawable arrives.
				if (d != null){
					groupHolder.icon.setImageDrawable(d);
				} 
			}
			groupHolder.label.setText(entity.getName());
		}
		return convertView;

	}

	 @Override
	 public boolean hasStableIds() {
		return true;
	}

	 @Override
	 public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child row is selectable.
		return true;
	}
	

}
